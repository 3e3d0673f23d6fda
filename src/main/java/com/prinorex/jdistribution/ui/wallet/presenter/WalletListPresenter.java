/*
 * Presenter contract for the bank card list: load it, delete by record_id, add.
 */
package com.prinorex.jdistribution.ui.wallet.presenter;

/**
 * 银行卡列表
 */
public interface WalletListPresenter {
    void getList();

    void del(String record_id);

    void add();
}
