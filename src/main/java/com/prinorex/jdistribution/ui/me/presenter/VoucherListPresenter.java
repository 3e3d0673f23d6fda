/*
 * Declares the voucher screen's single action, requesting the voucher list.
 */
package com.prinorex.jdistribution.ui.me.presenter;

public interface VoucherListPresenter {
    void getList();
}
