/*
 * Declares querying the collected drivers and deleting several of them by fcd_id.
 */
package com.prinorex.jdistribution.ui.collection.presenter;

/**
 * 收藏司机
 */
public interface CollectionDriverPresenter {
    void queryCollectDriver();

    void deleteCollectDriver(String[] fcd_ids);
}
