/*
 * View callbacks for address screens, adding a delete-success notice to BaseSync.
 */
package com.prinorex.jdistribution.ui.address.sync;

import com.rennolio.commlib.base.BaseSync;

public interface AddressSync extends BaseSync {
    void onDelSuccess();

}
