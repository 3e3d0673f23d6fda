/*
 * Extends BaseSync with one callback that hands a loaded CorderItem to its implementer.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.prinorex.jdistribution.ui.order.entity.CorderItem;
import com.rennolio.commlib.base.BaseSync;

public interface CorderLisSync extends BaseSync {

    void showList(CorderItem corderItem);
}
