package com.prinorex.jdistribution.ui.order.presenter;

import android.view.View;

import com.prinorex.jdistribution.ui.order.entity.OrderParams;

public interface NewOrderMergePresenter {
    void orderWaybill(OrderParams orderParams);

    /**
     * Takes the place-order button view along with two string arguments.
     */
    void payOrder(String o, String s, View btn_order_place);

    void allocationCar(String foId, String remark);
}
