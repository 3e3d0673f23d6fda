package com.prinorex.jdistribution.ui.wallet.sync;

import com.rennolio.commlib.base.BaseSync;

/**
 * 钱包提现
 */
public interface WithdrawSync extends BaseSync {

}
