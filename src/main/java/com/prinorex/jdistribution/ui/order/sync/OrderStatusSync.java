/*
 * Extends BaseSync with callbacks for order status, driver location and opportunities, plus
 * success signals for cancelling and collecting a driver.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.prinorex.jdistribution.ui.order.entity.DriverLocation;
import com.prinorex.jdistribution.ui.order.entity.Opportunity;
import com.prinorex.jdistribution.ui.order.entity.OrderStatusDetail;
import com.rennolio.commlib.base.BaseSync;
import com.rennolio.commlib.net.Result;

import java.util.List;

public interface OrderStatusSync extends BaseSync {
    /**
     * Status and opportunities arrive still wrapped in Result, while the driver location arrives
     * as a bare entity.
     */
    void showDriverInfo(Result<OrderStatusDetail> orderStatusDetail);
    void showDriverLocation(DriverLocation driverLocation);
    void showOpportunity(Result<List<Opportunity>> listResult);

    void onOrderCancelSuccess();

    void onCollectDriverSuccess();
}
