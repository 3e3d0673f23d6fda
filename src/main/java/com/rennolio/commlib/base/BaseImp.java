/*
 * Presenter base that relays BasePresenter's four dialog and toast calls to a BaseSync view. When
 * it is built with the no-argument constructor, or given null, baseSync stays null and every
 * relayed call does nothing.
 */
package com.rennolio.commlib.base;

public abstract class BaseImp implements BasePresenter {
    private BaseSync baseSync;

    public BaseImp(BaseSync baseSync) {
        this.baseSync = baseSync;
    }

    public BaseImp() {

    }

    @Override
    public void cancleLoadingDialog() {
        if (baseSync != null)
            baseSync.cancleLoadingDialog();
    }


    @Override
    public void showErrorDialog(String msg) {
        if (baseSync != null)
            baseSync.showErrorDialog(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (baseSync != null)
            baseSync.showLoadingDialog(msg);
    }

    @Override
    public void showToast(String text) {
        if (baseSync != null)
            baseSync.showToast(text);
    }
}
