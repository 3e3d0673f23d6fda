package com.prinorex.jdistribution.ui.common.presenter;

import com.rennolio.commlib.entity.OrderRejectMessage;

public interface OrderRejectPresenter {
    /** 司机列表 (collected drivers of the car type) */
    void getDriverList(String fctId);

    /** 取消订单 */
    void cancelOrder(String foId);

    /** 重新派单: system dispatch, or to the driver set in speedInfo */
    void orderAllocationCar(OrderRejectMessage orderRejectMessage);
}
