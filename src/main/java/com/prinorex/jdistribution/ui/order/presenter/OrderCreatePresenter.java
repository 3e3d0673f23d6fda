package com.prinorex.jdistribution.ui.order.presenter;

import android.app.Activity;
import android.view.View;

import com.prinorex.jdistribution.ui.order.entity.OrderParams;

public interface OrderCreatePresenter {
    void getChargeExplainStr();
    void orderWaybill(OrderParams orderParams);
    void getCarryPrice(String fctId,OrderParams.OrderCarry orderCarry);
    void getCarryList();
    /**
     * Payment needs the hosting Activity plus the order id, deposit and button view.
     */
    void payOrder(Activity activity,String foId, String earnestMoney, View view);
}
