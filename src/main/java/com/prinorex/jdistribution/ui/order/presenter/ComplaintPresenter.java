package com.prinorex.jdistribution.ui.order.presenter;

import android.net.Uri;

/**
 * 描述：投诉界面
 */

public interface ComplaintPresenter {
    /**
     * Takes two image URIs alongside the order id, type and text.
     */
    void commitComplaint(String foId, String complianType,String content,Uri uri,Uri uri02);
}
