/*
 * Presenter contract for the order detail page: collecting a driver, driver location, loading,
 * cancelling and updating consignee contact.
 */
package com.prinorex.jdistribution.ui.order.presenter;

/**
 * Describe:订单详情页面P层接口
 */

public interface OrderDetailPresenter {
    void collectDriver(String fdiId);

    void getDriverLocation(String foId);

    void orderDetail(String foId);

    void orderCancel(String orderId, String cancelCause);

    void orderUpdate(String foId, String consigneeName, String consigneeTele);
}
