/*
 * Presenter contract for an order list: query by status and delete orders.
 */
package com.prinorex.jdistribution.ui.order.presenter;

public interface CorderLisPresenter {
    void queryHtmlOrderListV2(String status);
    void delOrder(String foId);
}
