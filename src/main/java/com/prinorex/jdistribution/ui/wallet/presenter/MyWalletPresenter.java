/*
 * Presenter contract for the wallet page, with one argument-less call, snapshoot().
 */
package com.prinorex.jdistribution.ui.wallet.presenter;

/**
 * 我的钱包Presenter
 */
public interface MyWalletPresenter {
    void snapshoot();
}
