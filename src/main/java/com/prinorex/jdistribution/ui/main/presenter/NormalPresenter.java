/*
 * Declares a presenter for address, car-info and price requests; NormalSync has a matching
 * callback for each.
 */
package com.prinorex.jdistribution.ui.main.presenter;

import com.prinorex.jdistribution.ui.main.entity.NormalParams;

public interface NormalPresenter {
    void loadAddrList();

    void calculatePrice(NormalParams normalParams);

    void getCarInfo();
}
