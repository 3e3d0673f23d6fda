/*
 * Cancels one waybill by foId with a cancel cause and reports back to the OrderCancelSync.
 * onCancelSuccess is called only when the result succeeds, but the server message is shown
 * whatever the result. Network errors give no feedback.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.presenter.OrderCancelPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderCancelSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class OrderCancelPresenterImp implements OrderCancelPresenter {
    private OrderCancelSync sync;

    public OrderCancelPresenterImp(OrderCancelSync sync) {
        this.sync = sync;
    }

    @Override
    public void waybillCancel(String foId, String cancelCauseType) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_CANCEL);
        paramsJSONBuilder.addBodyParameterJSON("foId",foId);
        paramsJSONBuilder.addBodyParameterJSON("cancelCauseType",cancelCauseType);
        // The same cancelCauseType value fills both the cancelCauseType and the cancelCause
        // fields.
        paramsJSONBuilder.addBodyParameterJSON("cancelCause",cancelCauseType);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()){
                    sync.onCancelSuccess();
                }
                // The toast comes after onCancelSuccess, so on success the message appears once
                // the sync has already reacted.
                sync.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
