/*
 * Fragment base that forwards every UI helper call to the hosting activity, cast to BaseActivity,
 * and leaves two result hooks empty for subclasses. Each forwarding call needs the fragment to be
 * attached to a BaseActivity: a detached fragment has no activity and fails on a null dereference,
 * and any other kind of host fails the cast.
 */
package com.rennolio.commlib.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public void showToast(String msg) {

        ((BaseActivity) getActivity()).showToast(msg);
    }

    public void showLoadingDialog(String msg) {
        ((BaseActivity) getActivity()).showLoadingDialog(msg);
    }

    public void showErrorDialog(String msg) {
        ((BaseActivity) getActivity()).showErrorDialog(msg);
    }

    public void cancleLoadingDialog() {
        ((BaseActivity) getActivity()).cancleLoadingDialog();
    }

    public void finishActivity() {
        ((BaseActivity) getActivity()).finish();
    }

    public void showEmptyView(int type) {
        ((BaseActivity) getActivity()).showEmptyView(type);
    }

    public void showEmptyView(int type, String text) {
        ((BaseActivity) getActivity()).showEmptyView(type, text);
    }

    public void showNormalView() {
        ((BaseActivity) getActivity()).showNormalView();
    }

    public void showEmptyView() {
        ((BaseActivity) getActivity()).showEmptyView();
    }

    public void showEmptyView(String msg) {
        ((BaseActivity) getActivity()).showEmptyView(msg);
    }

    public void finishWithRefresh() {
        ((BaseActivity) getActivity()).finishWithRefresh();
    }


    /**
     * Empty hooks that match BaseSync's result callbacks; subclasses override the ones they need.
     */
    public void onGetSuccess(Object obj) {}


    public void onSubmitSuccess(Object obj) {}
}
