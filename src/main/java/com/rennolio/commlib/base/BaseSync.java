/*
 * View-side contract that a presenter drives: dialogs and toasts, closing the screen, switching
 * between empty and normal content, and success callbacks for fetch and submit results.
 */
package com.rennolio.commlib.base;

public interface BaseSync {
    void showErrorDialog(String msg);

    void showLoadingDialog(String msg);

    void showToast(String text);

    void cancleLoadingDialog();

    void finishActivity();

    void showEmptyView(int type);

    void showNormalView();

    void showEmptyView();

    void showEmptyView(String text);

    void finishWithRefresh();

    void showEmptyView(int type, String desc);

    void onGetSuccess(Object object);

    void onSubmitSuccess(Object object);

}
