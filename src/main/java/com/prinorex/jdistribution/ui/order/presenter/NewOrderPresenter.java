/*
 * Presenter contract, on top of BasePresenter, for submitting a waybill order and listing drivers
 * by fctId.
 */
package com.prinorex.jdistribution.ui.order.presenter;

import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.rennolio.commlib.base.BasePresenter;

public interface NewOrderPresenter extends BasePresenter {
    void orderWaybill(OrderParams orderParams);
    void getDriverList(String fctId);
}
