/*
 * Presenter contract that cancels a waybill by order id and cause.
 */
package com.prinorex.jdistribution.ui.order.presenter;

public interface OrderCancelPresenter {
    void waybillCancel(String foId, String cause);
}
