/*
 * View callback for wallet top-up whose only method, pay, takes a result string.
 */
package com.prinorex.jdistribution.ui.wallet.sync;

import com.rennolio.commlib.base.BaseSync;

/**
 * 钱包充值
 */
public interface RechargeSync extends BaseSync {

    void pay(String result);
}
