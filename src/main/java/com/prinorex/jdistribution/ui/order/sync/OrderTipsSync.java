/*
 * A single callback carrying charge explanation text. Unlike its sibling interfaces, it does not
 * extend BaseSync.
 */
package com.prinorex.jdistribution.ui.order.sync;

public interface OrderTipsSync{


    void onChargeExplainSuccess(String tips);

}
