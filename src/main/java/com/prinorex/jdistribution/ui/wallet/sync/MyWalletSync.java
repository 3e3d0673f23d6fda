/*
 * View callbacks for the wallet page, receiving the account balance and the card count as strings.
 */
package com.prinorex.jdistribution.ui.wallet.sync;

import com.rennolio.commlib.base.BaseSync;

/**
 * 我的钱包Sync
 */
public interface MyWalletSync extends BaseSync {
    void showAccountMoney(String money);

    void showMyCardCount(String count);
}
