/*
 * Holds one voucher's name, description, amount and end-of-validity date as display strings, plus
 * marketStatus and marketDesc. It has getters only, and the amount is text, not a number.
 */
package com.prinorex.jdistribution.ui.me.entity;

/**
 * A voucher of the merchant; marketDesc is shown on tap when marketStatus is "1".
 */
public class Voucher {
    private String fvName;
    private String fvDesc;
    private String fvMoney;
    private String strEndValidityDate;
    private String marketStatus;
    private String marketDesc;

    public String getFvName() {
        return fvName;
    }

    public String getFvDesc() {
        return fvDesc;
    }

    public String getFvMoney() {
        return fvMoney;
    }

    public String getStrEndValidityDate() {
        return strEndValidityDate;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public String getMarketDesc() {
        return marketDesc;
    }
}
