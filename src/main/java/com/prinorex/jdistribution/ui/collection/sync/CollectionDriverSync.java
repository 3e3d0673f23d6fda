/*
 * View callbacks for collected drivers: one receives the loaded list, the other reports a finished
 * deletion.
 */
package com.prinorex.jdistribution.ui.collection.sync;

import com.prinorex.jdistribution.ui.collection.entity.Driver;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

/**
 * 收藏司机
 */
public interface CollectionDriverSync extends BaseSync {
    void showCollectionDriverList(List<Driver> data);

    void onDelSuccess();
}
