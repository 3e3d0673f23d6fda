/*
 * Drives the order status screen by turning each view request into an asynchronous JSON POST to an
 * APIPrivate endpoint, built with ParamsJSONBuilder and sent through x.http().post. Results flow
 * back only through the OrderStatusSync passed to the constructor, which is the sole shared
 * collaborator. Most callbacks act only when the Result reports success. The exceptions are
 * continueAllocationCar, orderDetail and submit, which forward or toast whatever the server
 * returns. allocationCar goes through the private submit so that the pushScope field is added to
 * the allocation request.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.DriverLocation;
import com.prinorex.jdistribution.ui.order.entity.Opportunity;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderStatusDetail;
import com.prinorex.jdistribution.ui.order.presenter.OrderStatusPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderStatusSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 描述：订单状态页presenter
 */

public class OrderStatusPresenterImp implements OrderStatusPresenter {

    /**
     * Receives every result and UI action from the callbacks below; assigned once in the
     * constructor and never replaced.
     */
    private OrderStatusSync orderStatusSync;
    private Result mResult;

    /**
     * Sent with every allocation request built in submit; nothing in this class reassigns it, so
     * the value sent is always "1".
     */
    private int pushScope = 1;
    private boolean isSubmit = true;
    private int maxOrderCount = 1;

    public OrderStatusPresenterImp(OrderStatusSync orderStatusSync) {
        this.orderStatusSync = orderStatusSync;
    }

    @Override
    public void allocationCar(String foId, String useCarTime) {
        // Delegates so that the request body also carries pushScope.
        submit(foId, useCarTime);
    }

    @Override
    public void getDriverLocation(String foId) {
        ParamsJSONBuilder params =new ParamsJSONBuilder(APIPrivate.ORDER_FINDORDERDRIVERGPS);
        params.addBodyParameterJSON("foId",foId);
        x.http().post(params, new Callback.CommonCallback<Result<DriverLocation>>() {
            @Override
            public void onSuccess(Result<DriverLocation> result) {
                // Results that are not successful are dropped without telling the view.
                if (result.isSuccess()){
                    orderStatusSync.showDriverLocation(result.getData());//显示司机位置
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
    public void getNearDrivers(OrderInfo orderInfo) {
        ParamsJSONBuilder params =new ParamsJSONBuilder(APIPrivate.ORDER_GETNEARDRIVERS);
        // The search is centred on the order's start location, with latitude and longitude taken
        // from OrderInfo, and is narrowed by its fctId.
        params.addBodyParameterJSON("latitude",orderInfo.getStartLocaLatitude());
        params.addBodyParameterJSON("longitude",orderInfo.getStartLocaLongitude());
        params.addBodyParameterJSON("fctId",orderInfo.getFctId());
        x.http().post(params, new Callback.CommonCallback<Result<List<Opportunity>>>() {
            @Override
            public void onSuccess(Result<List<Opportunity>> result) {
                if (result.isSuccess()){
                    // The whole Result is handed over, not just its data as in showDriverLocation,
                    // so the view reads the list from it.
                    orderStatusSync.showOpportunity(result);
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
    public void like(String fdiId) {
        ParamsJSONBuilder params =new ParamsJSONBuilder(APIPrivate.MERCHANT_COLLECTDRIVER);
        params.addBodyParameterJSON("fdiId",fdiId);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The toast is shown first, then the view is told the driver was collected; on
                // failure neither happens.
                if (result.isSuccess()){
                    orderStatusSync.showToast("收藏成功");
                    orderStatusSync.onCollectDriverSuccess();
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
    public void continueAllocationCar(String foId) {
        ParamsJSONBuilder params =new ParamsJSONBuilder(APIPrivate.ORDER_CONTINUE);
        params.addBodyParameterJSON("foId",foId);
        x.http().post(params, new Callback.CommonCallback<Result<List<Opportunity>>>() {
            @Override
            public void onSuccess(Result<List<Opportunity>> result) {
                // The server message is toasted whether or not the request succeeded, and the
                // returned list is not used.
                orderStatusSync.showToast(result.getMessage());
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
    public void orderDetail(String foId) {
        // Shown before the request so the screen is blocked while loading; onFinished dismisses it
        // after success, error or cancellation alike.
        orderStatusSync.showLoadingDialog("加载中...");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_ORDERDETAIL);
        builder.addBodyParameterJSON("foId",foId);
        x.http().post(builder, new Callback.CommonCallback<Result<OrderStatusDetail>>() {
            @Override
            public void onSuccess(final Result<OrderStatusDetail> result) {
                // Forwarded without checking isSuccess, so showDriverInfo must cope with a failed
                // Result itself.
                orderStatusSync.showDriverInfo(result);//显示车辆
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                orderStatusSync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void orderCancel(String foId, String cancelCause) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CANCEL);
        builder.addBodyParameterJSON("foId",foId);
        // The cause type is always sent as the string "0"; only the free-text cause varies per
        // call.
        builder.addBodyParameterJSON("cancelCauseType","0");
        builder.addBodyParameterJSON("cancelCause",cancelCause);
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The view's cancel-success hook runs only on success, but the server message is
                // toasted in both cases.
                if (result.isSuccess()){
                    orderStatusSync.onOrderCancelSuccess();
                }
                orderStatusSync.showToast(result.getMessage());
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

    /**
     * Builds and posts the car-allocation request behind allocationCar, adding pushScope to the
     * order id and use time.
     */
    private void submit(String foid, String useCarTime) {
        ParamsJSONBuilder builder =new ParamsJSONBuilder(APIPrivate.ORDER_ALLOCATIONCAR);
        // The order id is sent under the lower-case key "foid".
        builder.addBodyParameterJSON("foid",foid);
        builder.addBodyParameterJSON("useCarTime",useCarTime);
        // Concatenation with an empty string turns the int into text, e.g. 1 becomes "1".
        builder.addBodyParameterJSON("pushScope",""+pushScope);
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Toasts the server message whether allocation succeeded or not.
                orderStatusSync.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Of all the requests in this class, this is the only one whose network failure
                // reaches the user, through the exception's message.
                orderStatusSync.showToast(ex.getMessage());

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
