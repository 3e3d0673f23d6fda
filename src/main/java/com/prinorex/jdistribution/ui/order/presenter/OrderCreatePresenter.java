package com.prinorex.jdistribution.ui.order.presenter;

import android.app.Activity;
import android.view.View;

import com.prinorex.jdistribution.ui.order.entity.OrderParams;

public interface OrderCreatePresenter {
    void getChargeExplainStr();
    void orderWaybill(OrderParams orderParams);
    void getCarryPrice(String stId,OrderParams.OrderCarry orderCarry);
    void getCarryList();
    /**
     * Payment needs the hosting Activity plus the order id, total and button view.
     */
    void payOrder(Activity activity,String foId, String total, View btn_order_place);
}
