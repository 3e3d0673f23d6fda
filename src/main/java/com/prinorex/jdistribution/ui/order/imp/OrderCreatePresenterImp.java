/*
 * Presenter for creating an order: it sends xUtils HTTP posts and reports each result back through
 * the OrderCreateSync held in the sync field. Building the presenter starts the carry-option
 * request at once, and expandData parses that raw JSON off the UI thread before the view receives
 * it. orderWaybill submits the order behind a loading dialog, and payOrder shows a payment picker,
 * then sends the chosen channel either to a balance payment or to Pingpp. getCarryPrice and
 * getChargeExplainStr fetch a price and a text. Of these calls, only orderWaybill and payOrder
 * tell the user when a request fails.
 */
package com.prinorex.jdistribution.ui.order.imp;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.CarryData;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.presenter.OrderCreatePresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderCreateSync;
import com.prinorex.jdistribution.utils.MToast;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.pay.PayParams;
import com.rennolio.commlib.utils.pay.PayUtils;
import com.rennolio.commlib.utils.pay.PayView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.x;

public class OrderCreatePresenterImp implements OrderCreatePresenter {
    /**
     * Every callback in this class reports through this view, so it is assigned in the constructor
     * before the first request is sent.
     */
    OrderCreateSync sync;

    public OrderCreatePresenterImp(OrderCreateSync sync) {
        this.sync = sync;
        // The carry list is requested at construction, so the view must be able to accept
        // onGetSuccess at any point after it creates the presenter.
        getCarryList();
    }




    @Override
    public void payOrder(Activity activity,String foId,String earnestMoney,View view) {
        // The label shows earnestMoney followed by 元. The lambda runs only after the user picks a
        // channel, so nothing below it happens until then.
        PayView.getInstance().showPayViewPrice(activity, earnestMoney + "元", view, channel -> {



        PayParams params = new PayParams();
        params.setChannel(channel);
        params.setSubject(foId);
        params.setEarnestMoney(earnestMoney);
        params.setCurrency("cny");
        // The dialog is closed in onSuccess and in onError, so it never outlives the payment
        // attempt.
        sync.showLoadingDialog("支付中...");

        PayUtils.getInstance().pay(activity, params, new PayUtils.PayListener() {
            @Override
            public void onSuccess(String json) {
                sync.cancleLoadingDialog();
                // A balance payment is finished once the server accepts it, so success is shown
                // here. For any other channel, the returned JSON is a charge object that
                // Pingpp.createPayment hands to the third-party payment flow, whose outcome is not
                // handled in this method.
                if (params.getChannel().equals("balance")) {//使用余额的支付
                    MToast.getInstance().showSuccess(activity);
                    sync.onPayMergeSuccess();
                } else {
                    Pingpp.createPayment(activity, json);//使用第三方的支付接口支付
                }
                // The picker is dismissed after any successful request, whatever the channel.
                PayView.getInstance().dismiss();
            }

            @Override
            public void onError(String error) {
                // onError does not call dismiss, so the picker stays up. Only balance payments
                // show an error toast; other channels just lose the loading dialog.
                if (params.getChannel().equals("balance")) {//使用余额的支付
                    MToast.getInstance().showError(activity);
                }
                sync.cancleLoadingDialog();
            }
        });

        });
    }

    @Override
    public void orderWaybill(OrderParams params) {

        // Merge details are cleared when isMerge is false, so a non-merged order is sent without
        // any mergeInfo left on the params object.
        if (!params.isMerge()) {
            params.setMergeInfo(null);
        }
        sync.showLoadingDialog("下单中...");
        ParamsJSONBuilder builder=new ParamsJSONBuilder(APIPrivate.ORDER_WAYBILL);
        // The timeout is 30000 ms, which is 30 seconds.
        builder.setConnectTimeout(30000);//设置超时时间
        builder.addBodyParameterJSON(params);
        x.http().post(builder,new Callback.CommonCallback<Result<OrderInfo>>(){

            @Override
            public void onSuccess(Result<OrderInfo> result) {
                if (result.isSuccess()){
                    sync.onSubmitSuccess(result.getData());
                }
                // The server's message is shown whether the order was accepted or rejected.
                // onSubmitSuccess receives the OrderInfo only on acceptance.
                sync.showToast(result.getMessage());
                sync.cancleLoadingDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.cancleLoadingDialog();
                sync.showToast("下单错误");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess, onError or onCancelled, so the dialog
                // also closes when the request is cancelled.
                sync.cancleLoadingDialog();
            }
        });
    }



    @Override
    public void getCarryList() {
        // The response is taken as a plain String rather than a Result because expandData parses
        // its nested data array by hand.
        ParamsJSONBuilder builder=new ParamsJSONBuilder(APIPrivate.ORDER_MOBILE_QUERYCARRYBASELIST);
        x.http().post(builder, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                expandData(s);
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
    public void getCarryPrice(String fctId, OrderParams.OrderCarry carry) {
        ParamsJSONBuilder builder=new ParamsJSONBuilder(APIPrivate.ORDER_CARRYMONEY);
        builder.addBodyParameterJSON("fctId",fctId);
        builder.addBodyParameterJSON("carryBaseId",carry.getCarryBaseId());
        builder.addBodyParameterJSON("carryFloorId",carry.getCarryFloorId());
        builder.addBodyParameterJSON("carryElevatorValue",carry.getCarryElevatorValue());
        x.http().post(builder,new Callback.CommonCallback<Result<String>>(){

            @Override
            public void onSuccess(Result<String> result) {
                if (result.isSuccess()){
                    sync.onCarryPricesSuccess(result.getData());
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


    /**
     * Turns the carry-list response into a CarryData on a background task. The data field must be
     * an array of arrays of item objects. For example, data [[A,B],[C]] yields lists [[A,B],[C]]
     * and stringLists [[nameA,nameB],[nameC]]. The two lists have the same shape, so index i,j in
     * the name list picks the item at i,j.
     */
    void expandData(String result){
        x.task().start(new AbsTask<CarryData>() {
            @Override
            protected CarryData doBackground() throws Throwable {

                JSONObject jsonObject=new JSONObject(result);
                // getString also accepts an array value and returns its JSON text, which is then
                // re-parsed as a JSONArray.
                String data=jsonObject.getString("data");
                CarryData carryData=new CarryData();

                Gson gson = new Gson();
                List<List<CarryData.CarryItem>> lists=new ArrayList<>();
                List<List<String>> stringLists=new ArrayList<>();
                JSONArray rows=new JSONArray(data);
                for (int i=0;i<rows.length();i++){
                    JSONArray row=rows.getJSONArray(i);
                    List<CarryData.CarryItem> list=new ArrayList<>();
                    List<String> strList=new ArrayList<>();
                    for (int j=0;j<row.length();j++){
                        // Each element is read back as JSON text and mapped by Gson onto
                        // CarryItem. Only its base name goes into the parallel string list.
                        String item=row.getString(j);
                        CarryData.CarryItem carryItem = gson.fromJson(item,
                                CarryData.CarryItem.class);
                        list.add(carryItem);
                        strList.add(carryItem.getCarryBaseName());
                    }
                    stringLists.add(strList);
                    lists.add(list);
                }
                carryData.setLists(lists);
                carryData.setStringList(stringLists);

                return carryData;
            }

            @Override
            protected void onSuccess(CarryData carryData) {
                // AbsTask delivers this after doBackground returns. A missing data key or a
                // non-array row throws and ends in onError instead, and the view is never called.
                sync.onGetSuccess(carryData);

            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {

            }
        });
    }

    @Override
    public void getChargeExplainStr() {

        ParamsJSONBuilder builder=new ParamsJSONBuilder(APIPrivate.CHARGE_EXPLAINSTR);
        x.http().post(builder,new Callback.CommonCallback<Result<ArrayList<String>>>(){

            @Override
            public void onSuccess(Result<ArrayList<String>> result) {
                if (result.isSuccess()){
                    // Only the first string of the list is passed on, so a successful response
                    // must carry at least one element.
                    String str=result.getData().get(0);
                    sync.onChargeExplainSuccess(str);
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
}
