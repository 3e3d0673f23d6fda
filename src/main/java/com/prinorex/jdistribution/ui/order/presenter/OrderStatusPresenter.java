/*
 * Presenter contract for the order status screen, implemented by OrderStatusPresenterImp, where
 * each method sends one HTTP request and reports the result through OrderStatusSync.
 */
package com.prinorex.jdistribution.ui.order.presenter;

import com.prinorex.jdistribution.ui.order.entity.OrderInfo;

/**
 * 描述：订单状态
 */

public interface OrderStatusPresenter {
    void allocationCar(String foid, String useCarTime);
    void getDriverLocation(String foid);
    void getNearDrivers(OrderInfo orderInfo);
    public void like(String fdiId);
    public void continueAllocationCar(String foid);
    public void orderDetail(String foId);
    public void orderCancel(String foId, String cause);
}
