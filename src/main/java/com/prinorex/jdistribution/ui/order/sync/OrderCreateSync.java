/*
 * Extends BaseSync with success callbacks for merged payment, charge explanation text and carry
 * prices, the last two given as strings.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.rennolio.commlib.base.BaseSync;

public interface OrderCreateSync extends BaseSync {

    void onPayMergeSuccess();
    void onChargeExplainSuccess(String tips);
    void onCarryPricesSuccess(String carryPrices);
}
