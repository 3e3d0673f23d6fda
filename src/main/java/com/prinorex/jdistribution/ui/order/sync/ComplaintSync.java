/*
 * Callback interface, extending BaseSync, that reports a successful complaint request.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.rennolio.commlib.base.BaseSync;

public interface ComplaintSync extends BaseSync {
    void onComplaintSyncSuccess();
}
