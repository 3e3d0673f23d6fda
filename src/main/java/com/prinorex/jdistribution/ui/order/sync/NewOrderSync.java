/*
 * Extends BaseSync with one callback that delivers a loaded list of Driver entries to its
 * implementer.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.prinorex.jdistribution.ui.collection.entity.Driver;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface NewOrderSync extends BaseSync {
    void onGetDriverListSuccess(List<Driver> list);
}
