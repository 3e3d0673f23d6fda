/*
 * Submits a new waybill and loads the drivers for a fctId, passing results to the NewOrderSync.
 * The same sync is also handed to the BaseImp constructor. orderWaybill opens its own loading
 * dialog and closes it again in its success, error and finish callbacks.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.collection.entity.Driver;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.presenter.NewOrderPresenter;
import com.prinorex.jdistribution.ui.order.sync.NewOrderSync;
import com.rennolio.commlib.base.BaseImp;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class NewOrderPresenterImp extends BaseImp implements NewOrderPresenter {
    private NewOrderSync sync;

    public NewOrderPresenterImp(NewOrderSync sync) {
        super(sync);
        // The sync is kept here with its NewOrderSync type, because the callbacks below need its
        // order-specific methods.
        this.sync = sync;
    }

    @Override
    public void orderWaybill(OrderParams orderParams) {
        sync.showLoadingDialog("下单中...");
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_WAYBILL);
        // The whole OrderParams object is serialized as the request body.
        paramsJSONBuilder.addBodyParameterJSON(orderParams);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<OrderInfo>>() {
            @Override
            public void onSuccess(Result<OrderInfo> result) {
                if (result.isSuccess()) {
                    sync.onSubmitSuccess(result.getData());
                } else {
                    sync.showToast(result.getMessage());

                }
                sync.showToast(result.getMessage());
                sync.cancleLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.cancleLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void getDriverList(String fctId) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.QUERYCOLLECTDRIVER);
        // Drivers are queried by fctId alone. Only a successful result reaches
        // onGetDriverListSuccess, and errors are ignored.
        paramsJSONBuilder.addBodyParameterJSON("fctId", fctId);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<List<Driver>>>() {
            @Override
            public void onSuccess(Result<List<Driver>> result) {
                if (result.isSuccess()) {
                    sync.onGetDriverListSuccess(result.getData());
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

            }
        });
    }

}
