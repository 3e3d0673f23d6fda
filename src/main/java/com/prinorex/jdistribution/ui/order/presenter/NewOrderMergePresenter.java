package com.prinorex.jdistribution.ui.order.presenter;

import android.view.View;

import com.prinorex.jdistribution.ui.order.entity.OrderParams;

public interface NewOrderMergePresenter {
    void orderWaybill(OrderParams orderParams);

    /**
     * Takes the place-order button view along with the pay subject and deposit.
     */
    void payOrder(String subject, String earnestMoney, View view);

    void allocationCar(String foId, String useCarTime);
}
