/*
 * Drives the merged new-order screen: submitting a waybill, paying through a channel picked in a
 * pay view, and asking for a car to be allocated. Each step reports to the sync. payOrder needs
 * the Activity both to show the pay view and to start payment. Non-balance payments are handed to
 * Ping++ with the data PayUtils returns, while the balance channel shows a toast here instead.
 */
package com.prinorex.jdistribution.ui.order.imp;

import android.app.Activity;
import android.view.View;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.presenter.NewOrderMergePresenter;
import com.prinorex.jdistribution.ui.order.sync.NewOrderMergeSync;
import com.prinorex.jdistribution.utils.MToast;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.pay.PayParams;
import com.rennolio.commlib.utils.pay.PayUtils;
import com.rennolio.commlib.utils.pay.PayView;

import org.xutils.common.Callback;
import org.xutils.x;

public class NewOrderMergePresenterImp implements NewOrderMergePresenter {
    Activity activity;
    NewOrderMergeSync sync;

    public NewOrderMergePresenterImp(Activity activity, NewOrderMergeSync sync) {
        this.activity = activity;
        this.sync = sync;

    }

    @Override
    public void orderWaybill(OrderParams params) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_WAYBILL);
        // The whole OrderParams object is serialized as the request body.
        paramsJSONBuilder.addBodyParameterJSON(params);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<OrderInfo>>() {
            @Override
            public void onSuccess(Result<OrderInfo> result) {
                // Only a successful result reaches onSubmitSuccess. Failures and errors show
                // nothing, and only the dialog closes in onFinished.
                if (result.isSuccess()) {
                    sync.onSubmitSuccess(result.getData());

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
                sync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void payOrder(String subject, String earnestMoney, View view) {
        // The pay view shows earnestMoney, the amount put into the pay params.
        PayView.getInstance().showPayViewPrice(activity, earnestMoney + "元", view, channel -> {
            // This lambda runs only once the user picks a channel, so the loading dialog and the
            // payment start after that choice.
            PayParams params = new PayParams();
            params.setChannel(channel);
            params.setSubject(subject);
            params.setEarnestMoney(earnestMoney);
            params.setCurrency("cny");
            sync.showLoadingDialog("支付中...");
            PayUtils.getInstance().pay(activity, params, new PayUtils.PayListener() {
                @Override
                public void onSuccess(String data) {
                    sync.cancleLoadingDialog();
                    // allocationCarSuccess is reported as soon as PayUtils succeeds, before
                    // Pingpp.createPayment is started for non-balance channels.
                    sync.allocationCarSuccess();
                    // The balance channel shows a success toast and leaves data unused; every
                    // other channel passes data to Pingpp.createPayment.
                    if (params.getChannel().equals("balance")) {
                        MToast.getInstance().showSuccess(activity);
                    } else {
                        Pingpp.createPayment(activity, data);
                    }
                    PayView.getInstance().dismiss();
                }

                @Override
                public void onError(String errorMsg) {
                    // Only the balance channel shows an error toast. On any failure the pay view
                    // is not dismissed, because dismiss is reached only on success.
                    if (params.getChannel().equals("balance")) {
                        MToast.getInstance().showError(activity);
                    }
                    sync.cancleLoadingDialog();
                }
            });

        });
    }

    @Override
    public void allocationCar(String foid, String useCarTime) {
        sync.showLoadingDialog("下单中...");
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_ALLOCATIONCAR);
        paramsJSONBuilder.addBodyParameterJSON("foid", foid);
        paramsJSONBuilder.addBodyParameterJSON("useCarTime", useCarTime);
        paramsJSONBuilder.addBodyParameterJSON("pushScope", "1");
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A failed result shows no message, and the dialog still closes in onFinished.
                if (result.isSuccess()) {
                    sync.allocationCarSuccess();

                }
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

}
