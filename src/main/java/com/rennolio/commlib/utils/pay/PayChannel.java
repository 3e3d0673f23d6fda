/*
 * Channel codes; PayUtils checks WXPAY and ALIPAY for an installed app.
 */
package com.rennolio.commlib.utils.pay;

public class PayChannel {
    public final static String WXPAY = "wx";
    public final static String ALIPAY = "alipay";
    public final static String OVERPAY = "balance";
}
