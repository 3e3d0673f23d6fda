/*
 * Three display strings for each change: order number, creation date and amount. The amount stays
 * text, so no arithmetic is done on it here.
 */
package com.prinorex.jdistribution.ui.wallet.entity;

/**
 * One balance change (a rebate) from /account/balance/transactions.
 */
public class Change {
    private String orderNo;
    private String createDate;
    private String money;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMoney() {
        return money;
    }
}
