package com.prinorex.jdistribution.ui.order.presenter;

import com.prinorex.jdistribution.ui.order.entity.OrderParams;

public interface HandlingPricePresenter {

    /**
     * Quotes the carry price for fctId from the given OrderCarry options.
     */
    void getPrice(String fctId, OrderParams.OrderCarry orderCarry);

    void getHandingList();

    void getCarInfo();

    void getRegular();
}
