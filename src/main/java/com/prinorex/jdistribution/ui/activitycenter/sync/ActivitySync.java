/*
 * Callbacks through which ActivityPresenterImp delivers voucher lists, record lists and fetch
 * results to the view. showEmptyView comes from BaseSync.
 */
package com.prinorex.jdistribution.ui.activitycenter.sync;

import com.prinorex.jdistribution.ui.activitycenter.entity.Coupon;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface ActivitySync extends BaseSync {
    void showList(List<Coupon> list);

    /**
     * Receives the same id that was passed to fetch.
     */
    void onFetchSuccess(String id);

    void showRecordList(List<Record> list);
}
