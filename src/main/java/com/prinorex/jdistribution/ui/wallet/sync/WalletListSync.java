/*
 * View callback for the bank card list, handing the view the MyBankEntity items from the shared
 * library to show.
 */
package com.prinorex.jdistribution.ui.wallet.sync;

import com.rennolio.commlib.utils.pay.MyBankEntity;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

/**
 * 银行卡列表
 */
public interface WalletListSync extends BaseSync {
    void showList(List<MyBankEntity> data);
}
