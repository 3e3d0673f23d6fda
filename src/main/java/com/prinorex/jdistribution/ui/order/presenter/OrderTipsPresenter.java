/*
 * Presenter contract that fetches the charge explanation text for order tips.
 */
package com.prinorex.jdistribution.ui.order.presenter;

public interface OrderTipsPresenter {
    void  getChargeExplainStr();
}
