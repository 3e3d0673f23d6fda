/*
 * Sends the three requests behind an order's reject choices and reports back through
 * OrderRejectSync: the driver list, cancelling the order, and dispatching it again. Each request
 * posts a JSON body with xUtils, and each success callback checks isSuccess. Cancel and
 * re-dispatch toast the server message on either outcome, and toast the exception message on a
 * network error. The driver list request reports nothing on failure.
 */
package com.prinorex.jdistribution.ui.common.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.collection.entity.Driver;
import com.prinorex.jdistribution.ui.common.presenter.OrderRejectPresenter;
import com.prinorex.jdistribution.ui.common.sync.OrderRejectSync;
import com.rennolio.commlib.entity.OrderRejectMessage;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * The choices of OrderRejectDialog: the drivers of the order's car type, cancel, dispatch again.
 */
public class OrderRejectPresenterImp implements OrderRejectPresenter {
    private OrderRejectSync sync;

    public OrderRejectPresenterImp(OrderRejectSync sync) {
        this.sync = sync;
    }

    @Override
    public void getDriverList(String fctId) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.QUERYCOLLECTDRIVER);
        // The query goes to the collected-driver endpoint, keyed here only by fctId.
        paramsJSONBuilder.addBodyParameterJSON("fctId", fctId);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<List<Driver>>>() {
            @Override
            public void onSuccess(Result<List<Driver>> result) {
                // Needs both the success flag and non-null data, so the sync never receives null.
                // A failed answer, or one without data, is dropped without notice; an empty list
                // still passes.
                if (result.isSuccess() && result.getData() != null) {
                    sync.onGetDriverListSuccess(result.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void cancelOrder(String foId) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CANCEL);
        builder.addBodyParameterJSON("foId", foId);
        // The raw Result type is used because only the success flag and the message are read.
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The sync hears of success first, and the server message is then shown in both
                // cases.
                if (result.isSuccess()) {
                    sync.onCancelSuccess();
                }
                sync.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures only toast the exception message.
                sync.showToast(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The message goes whole as the body: foId, useCarTime, again, pushScope and, for a chosen
     * driver, speedInfo.foPurposeDriverId.
     */
    @Override
    public void orderAllocationCar(OrderRejectMessage orderRejectMessage) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_ALLOCATIONCAR);
        builder.addBodyParameterJSON(orderRejectMessage);
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    sync.onAllocationCarSuccess();
                }
                // Shown on both outcomes, after onAllocationCarSuccess when the server accepts the
                // dispatch.
                sync.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.showToast(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
