/*
 * Presenter contract for bank-card work: list banks and cards, check a card number and code, add
 * from BankcardParams, unbind by wbank_id.
 */
package com.prinorex.jdistribution.ui.wallet.presenter;

import com.prinorex.jdistribution.ui.wallet.entity.BankcardParams;

/**
 * 添加银行卡
 */
public interface NewBankCardPresenter {
    void getBankList(boolean isBottom);

    void getBankcardList();

    void verBankCardNum(String cardnum);

    void verCode(String code);

    void addBankcard(BankcardParams bean);

    void unbindBankcard(String wbank_id);//解绑银行卡
}
