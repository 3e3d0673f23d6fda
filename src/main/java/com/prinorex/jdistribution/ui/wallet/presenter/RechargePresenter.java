/*
 * Presenter contract for wallet top-up, taking all inputs in one RechargeParams object.
 */
package com.prinorex.jdistribution.ui.wallet.presenter;

import com.prinorex.jdistribution.ui.wallet.entity.RechargeParams;

/**
 * 钱包充值
 */
public interface RechargePresenter {
    void recharge(RechargeParams rechargeParams);
}
