/*
 * Extends BaseSync with three callbacks that hand their implementer a list of CarInfo, a
 * HandlingDate with details, and the HandingRulesDate rules data.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.order.entity.HandingRulesDate;
import com.prinorex.jdistribution.ui.order.entity.HandlingDate;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface HandlingPriceSync extends BaseSync{
    void showCarInfo(List<CarInfo> carInfoList);

    void details(HandlingDate handlingDate);

    void regular(HandingRulesDate handingRulesDate);
}
