package com.prinorex.jdistribution.ui.common.sync;

import com.prinorex.jdistribution.ui.collection.entity.Driver;

import java.util.List;

/**
 * OrderRejectDialog is a plain Activity, so this does not extend BaseSync.
 */
public interface OrderRejectSync {
    void onCancelSuccess();

    void showToast(String message);

    void onAllocationCarSuccess();

    void onGetDriverListSuccess(List<Driver> data);
}
