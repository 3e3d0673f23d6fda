/*
 * Presenter contract for the order list: loading by status with load-more, deleting, cancelling
 * and continuing car allocation.
 */
package com.prinorex.jdistribution.ui.order.presenter;

/**
 * Describe:订单列表界面P层表
 */

public interface OrderListPresenter {
    void getOrderList(String orderStatus, boolean isLoadMore);
    void delOrder(String orderId);
    void cancelOrder(String orderId);
    void continueAllocationCar(String orderId);
}
