/*
 * Loads the order list for one status and deletes single orders by foId, handing results back to
 * the list's sync. Both methods post JSON through xUtils and answer on its callbacks. A list load
 * always ends by stopping the refresh, and a delete always ends by closing the loading dialog.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.CorderItem;
import com.prinorex.jdistribution.ui.order.presenter.CorderLisPresenter;
import com.prinorex.jdistribution.ui.order.sync.CorderLisSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class CorderLisPresenterImp implements CorderLisPresenter {
    /**
     * Every callback in this class reports through this sync, which owns the list, refresh
     * indicator, dialog and toasts.
     */
    private CorderLisSync lisSync;

    public CorderLisPresenterImp(CorderLisSync lisSync) {
        this.lisSync = lisSync;
    }

    @Override
    public void queryHtmlOrderListV2(String status) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_QUERYHTMLORDERLISTV2);
        // All rows are requested in one page: limit 100000 with page 0, so no further pages are
        // ever fetched.
        paramsJSONBuilder.addBodyParameterJSON("limit", "100000");
        paramsJSONBuilder.addBodyParameterJSON("page", "0");
        // The status string is passed through unchanged, and the server decides which orders match
        // it.
        paramsJSONBuilder.addBodyParameterJSON("status", status);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<CorderItem>>() {
            @Override
            public void onSuccess(Result<CorderItem> result) {
                // Only a successful result reaches the list. A failure shows the server's message,
                // a network error its own, and the shown list stays as it was.
                if (result.isSuccess()) {
                    lisSync.showList(result.getData());
                } else {
                    lisSync.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure shows the exception's own message as the toast.
                lisSync.showToast(throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // The refresh indicator stops whatever the outcome.
                lisSync.finishWithRefresh();
            }
        });
    }

    @Override
    public void delOrder(String foId) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_DELETE);
        paramsJSONBuilder.addBodyParameterJSON("foId", foId);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only a successful delete is reported: the server message is shown, then
                // onGetSuccess("") lets the sync react. A failed result or a network error shows
                // nothing, and only the dialog closes.
                if (result.isSuccess()) {
                    lisSync.showToast(result.getMessage());
                    lisSync.onGetSuccess("");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // The dialog closes here whatever the result, so callers can open it before
                // calling delOrder.
                lisSync.cancleLoadingDialog();
            }
        });
    }
}
