/*
 * View callbacks for adding a bank card: a list of BankItem with an isBottom flag, a card-number
 * check result as VerBankItem, and code verification success.
 */
package com.prinorex.jdistribution.ui.wallet.sync;

import com.prinorex.jdistribution.ui.wallet.entity.BankItem;
import com.prinorex.jdistribution.ui.wallet.entity.VerBankItem;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

/**
 * 添加银行卡
 */
public interface NewBankCardSync extends BaseSync {
    void showBankList(List<BankItem> data, boolean isBottom);

    void showVerBank(VerBankItem bean);

    void onCodeSuccess();
}
