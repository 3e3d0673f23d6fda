/*
 * Declares the two callbacks matching MergeMainPresenter; unlike in MainSync, the price result
 * carries no copy of the request.
 */
package com.prinorex.jdistribution.ui.main.sync;

import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface MergeMainSync extends BaseSync {
    void showMyAddr(List<Addr> list);

    void onCalculatePriceSuccess(CalculatePrice calculatePrice);
}
