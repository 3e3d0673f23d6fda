/*
 * Presenter for an order's detail screen. Each method posts one xUtils request keyed by an order
 * id (foId) or a driver id (fdiId), and hands successful data to the OrderDetailSync view. The
 * methods are independent and share only the sync field, and nothing is cached between calls. Only
 * orderUpdate shows a loading dialog, which is closed in onFinished so it goes away after success,
 * error or cancellation. Error callbacks leave the view as it was.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.DriverLocation;
import com.prinorex.jdistribution.ui.order.entity.OrderDetail;
import com.prinorex.jdistribution.ui.order.presenter.OrderDetailPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderDetailSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class OrderDetailPresenterImp implements OrderDetailPresenter {
    /**
     * This is the only state in the class; every callback reports to this view.
     */
    private OrderDetailSync sync;

    public OrderDetailPresenterImp(OrderDetailSync sync) {
        this.sync = sync;
    }

    @Override
    public void orderDetail(String foId) {

        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_ORDERDETAIL);
        builder.addBodyParameterJSON("foId", foId);
        x.http().post(builder,new Callback.CommonCallback<Result<OrderDetail>>() {
           
            @Override
            public void onSuccess(Result<OrderDetail> result) {
                if (result.isSuccess()){
                    // The whole OrderDetail is passed to showDriverInfo. A rejected response
                    // leaves the screen unchanged and shows no message.
                    sync.showDriverInfo(result.getData());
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
    public void collectDriver(String fdiId) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_COLLECTDRIVER);
        builder.addBodyParameterJSON("fdiId", fdiId);
        x.http().post(builder,new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()){
                    // The toast and onCollectDriverSuccess happen only when the server accepts; a
                    // rejected collect gives the user no feedback.
                    sync.showToast("收藏成功");
                    sync.onCollectDriverSuccess();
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
    public void orderCancel(final String foId, final String cancelCause) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CANCEL);
        builder.addBodyParameterJSON("foId", foId);
        builder.addBodyParameterJSON("cancelCauseType", cancelCause);
        // The same cancelCause value is sent both as the cancel type and as the cause text.
        builder.addBodyParameterJSON("cancelCause", cancelCause);
        x.http().post(builder,new Callback.CommonCallback<Result>(){
            
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()){
                    sync.onOrderCancelSuccess();
                }
                // The server message is shown whether or not the cancellation succeeded.
                // onOrderCancelSuccess is called only on success.
                sync.showToast(result.getMessage());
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
    public void getDriverLocation(String foId) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_FINDORDERDRIVERGPS);
        // Each call makes a single request for the driver's GPS position. Any repeated polling has
        // to be driven by the caller.
        builder.addBodyParameterJSON("foId", foId);
        x.http().post(builder,new Callback.CommonCallback<Result<DriverLocation>>(){

            @Override
            public void onSuccess(Result<DriverLocation> result) {
                if (result.isSuccess()){
                    sync.showDriverLocation(result.getData());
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
    public void orderUpdate(String foId, String consigneeName, String consigneeTele) {
        // The dialog is shown before the request and closed only in onFinished, which runs on
        // every outcome.
        sync.showLoadingDialog("加载中...");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_UPDATEORDER);
        builder.addBodyParameterJSON("foId", foId);
        builder.addBodyParameterJSON("consigneeName", consigneeName);
        builder.addBodyParameterJSON("consigneeTele", consigneeTele);
        x.http().post(builder,new Callback.CommonCallback<Result>(){

            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()){
                    // Only a success triggers onUpdateSuccess. A rejected update just closes the
                    // dialog, with no message.
                    sync.onUpdateSuccess();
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
                sync.cancleLoadingDialog();
            }
        });
    }

}
