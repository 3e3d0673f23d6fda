/*
 * Declares the requests one presenter offers. Each returns void, so any result must come back
 * through a callback interface such as MainSync, whose onCalculatePriceSuccess repeats priceType
 * and NormalParams.
 */
package com.prinorex.jdistribution.ui.main.presenter;

import android.app.Activity;

import com.prinorex.jdistribution.ui.main.entity.NormalParams;

public interface MainPresenter {
    void pendingOrders();

    void defaultOftenAddr();

    void getMainNotice();

    void recordPopups();

    void getActivityList();

    void getVoucherCount();

    void startImagePicker(Activity activity, int requestCode);

    void calculatePrice(int priceType, NormalParams normalParams);

    void calculatePriceMerge(int priceType, NormalParams normalParams);

    void getWorkTime();

    void getCarInfo();

    void loadAddrList();
}
