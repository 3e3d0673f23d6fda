/*
 * Holds a wallet snapshot, a bank card number and an account balance, both as strings;
 * PayUtils.getOver reads accountMoney from the ACCOUNT_SNAPSHOOT reply.
 */
package com.rennolio.commlib.utils.pay;

import com.rennolio.commlib.base.BaseEntity;

public class MyWalletEntity extends BaseEntity {

    private String bankCardNum;
    private String accountMoney;

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }
}
