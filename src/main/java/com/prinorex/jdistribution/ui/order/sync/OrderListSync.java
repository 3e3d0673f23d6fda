/*
 * Extends BaseSync with callbacks that deliver OrderItemNew together with a load-more flag, report
 * a successful continue request and pass PendingOrders to the implementer.
 */
package com.prinorex.jdistribution.ui.order.sync;

import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.rennolio.commlib.base.BaseSync;

public interface OrderListSync extends BaseSync {
    void showList(OrderItemNew orderItemNew,boolean isLoadMore);
    void onContinueSuccess();
    void showPendingOrders(PendingOrders pendingOrders);
}
