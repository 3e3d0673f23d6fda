/*
 * Declares callbacks matching NormalPresenter's three requests. The price result returns its
 * NormalParams, so a view can pair it with its request, but it carries no priceType as MainSync's
 * does.
 */
package com.prinorex.jdistribution.ui.main.sync;

import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface NormalSync extends BaseSync {

    void showCarInfo(List<CarInfo> carInfo);

    void showMyAddr(List<Addr> list);

    void onCalculatePriceSuccess(NormalParams normalParams, CalculatePrice calculatePrice);

}
