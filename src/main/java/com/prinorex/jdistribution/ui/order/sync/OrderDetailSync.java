/*
 * Extends BaseSync with callbacks that pass an OrderDetail and a DriverLocation to the
 * implementer. Others signal successful cancel, collect-driver and update requests.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.prinorex.jdistribution.ui.order.entity.DriverLocation;
import com.prinorex.jdistribution.ui.order.entity.OrderDetail;
import com.rennolio.commlib.base.BaseSync;

public interface OrderDetailSync extends BaseSync {
    void showDriverInfo(OrderDetail orderDetail);
    void showDriverLocation(DriverLocation driverLocation);

    void onOrderCancelSuccess();

    void onCollectDriverSuccess();

    void onUpdateSuccess();
}
