package com.prinorex.jdistribution.ui.common.sync;

/**
 * Called by ProjectListAdapter when its " + " item is tapped.
 */
public interface ProjectCallBack {
    void OnCallBack();
}
