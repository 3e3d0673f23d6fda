/*
 * Holds one charge request as plain strings with a getter and a setter each. Nothing is checked or
 * converted, so callers must fill each field in the form the server expects, and a field never set
 * stays null.
 */
package com.rennolio.commlib.utils.pay;

import com.rennolio.commlib.base.BaseEntity;

/**
 * Body of the charge request (APIPublic.ACCOUNT_CHARGE), sent as its Gson JSON.
 */
public class PayParams extends BaseEntity {
    /**
     * PayChannel: "wx", "alipay" or "balance".
     */
    private String channel;
    /**
     * What is paid: an order number, or several joined.
     */
    private String subject;
    /**
     * This class sets no default, so the currency stays null unless setCurrency is called.
     */
    private String currency;
    private String earnestMoney;
    /**
     * Amounts are text, so this class does no arithmetic or rounding, and a value such as "12.50"
     * goes out exactly as set.
     */
    private String amount;
    private String body;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
