/*
 * Coupon list screen: onCreateList sets the title and the voucher-list endpoint for
 * BaseListActivity to load, while loadSuccess ignores the loaded coupons.
 */
package com.prinorex.jdistribution.ui.activitycenter;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.activitycenter.entity.Coupon;
import com.rennolio.commlib.base.list.BaseListActivity;

import java.util.List;

public class TestListActivity extends BaseListActivity<List<Coupon>> {
    @Override
    public void onCreateList() {
        setTitleText("活动中心");
        setUri(APIPrivate.MERCHANT_VOUCHER_LIST_ACTIVITY);
    }

    @Override
    public void loadSuccess(List<Coupon> couponList) {

    }
}
