/*
 * Extends BaseSync with a single callback that signals a successful cancellation.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.rennolio.commlib.base.BaseSync;

public interface OrderCancelSync extends BaseSync {

    void onCancelSuccess();
}
