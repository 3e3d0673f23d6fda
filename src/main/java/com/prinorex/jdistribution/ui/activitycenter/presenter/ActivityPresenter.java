/*
 * Declares the three activity-center requests that a presenter must issue.
 */
package com.prinorex.jdistribution.ui.activitycenter.presenter;

public interface ActivityPresenter {
    void getList();

    void fetch(String id);
    void recordList();
}
