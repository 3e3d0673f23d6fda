/*
 * Dialog, loading and toast calls that a presenter exposes, implemented by BaseImp.
 */
package com.rennolio.commlib.base;

public interface BasePresenter {
    void showErrorDialog(String msg);

    void showLoadingDialog(String msg);

    void showToast(String text);

    void cancleLoadingDialog();
}
