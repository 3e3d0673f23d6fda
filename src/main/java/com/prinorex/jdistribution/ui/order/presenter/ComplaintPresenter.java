package com.prinorex.jdistribution.ui.order.presenter;

import android.net.Uri;

/**
 * 描述：投诉界面
 */

public interface ComplaintPresenter {
    /**
     * Takes two image URIs alongside the driver id, order id and text.
     */
    void commitComplaint(String fdiId, String foId,String content,Uri uri,Uri uriTwo);
}
