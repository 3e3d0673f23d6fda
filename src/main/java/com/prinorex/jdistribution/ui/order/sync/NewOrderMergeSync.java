/*
 * Extends BaseSync with two success callbacks: one for overpay, one for car allocation.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.rennolio.commlib.base.BaseSync;

public interface NewOrderMergeSync extends BaseSync{

    void onOverPaySuccess();

    void allocationCarSuccess();
}
