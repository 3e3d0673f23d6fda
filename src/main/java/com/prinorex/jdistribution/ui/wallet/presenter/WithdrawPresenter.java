/*
 * Presenter contract for wallet withdrawal, taking all inputs in one WithdrawParams object.
 */
package com.prinorex.jdistribution.ui.wallet.presenter;

import com.prinorex.jdistribution.ui.wallet.entity.WithdrawParams;

/**
 * 钱包提现
 */
public interface WithdrawPresenter {
    void withdraw(WithdrawParams withdrawParams);
}
