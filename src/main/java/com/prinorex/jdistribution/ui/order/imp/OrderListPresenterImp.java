/*
 * Presenter for order lists. It loads orders in pages and runs per-order actions: continue
 * dispatch, delete and cancel, each reported to OrderListSync. The paging state (page and limit)
 * lives in fields, and one ParamsJSONBuilder is reused for every list request, so each
 * getOrderList call depends on how the previous one ended. Delete and cancel both report success
 * through onGetSuccess(""). If continuing dispatch is refused with code "250", the presenter
 * fetches the pending orders and shows those instead.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.entity.Opportunity;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.prinorex.jdistribution.ui.order.presenter.OrderListPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderListSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class OrderListPresenterImp implements OrderListPresenter {
    private OrderListSync sync;
    /**
     * This builder is created once and reused for every list request. getOrderList sets status,
     * limit and page on it again before each post.
     */
    private ParamsJSONBuilder paramsJSONBuilder;//参数构建者
    /**
     * This is the page index sent with the next list request, counted from zero.
     */
    private int page = 0;
    private int limit = 20;

    public OrderListPresenterImp(OrderListSync sync) {
        this.sync = sync;
        paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_QUERYORDERLIST2);
    }

    @Override
    public void getOrderList(final String status, final boolean isLoadMore) {
        // A refresh restarts from page 0, while load-more keeps the current value. Trace: a
        // refresh sends 0 and page becomes 1; the next load-more sends 1 and page becomes 2.
        if (!isLoadMore) page = 0;
        paramsJSONBuilder.addBodyParameterJSON("status",status);
        paramsJSONBuilder.addBodyParameterJSON("limit",limit);
        paramsJSONBuilder.addBodyParameterJSON("page",page);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<OrderItemNew>>() {
            @Override
            public void onSuccess(Result<OrderItemNew> result) {
                if (result.isSuccess()) {
                    sync.showList(result.getData(), isLoadMore);
                    List<OrderItemNew.DataBean> orderList = result.getData().getData();
                    // page is checked before it is increased, so the all-loaded toast can appear
                    // only for page 2 or later. For example, page 2 returning 7 of 20 orders shows
                    // the toast.
                    if (page > 1 && orderList.size() < limit) {
                        sync.showToast("订单已经全部加载完毕");
                    }
                }
                // page advances after any response that reaches onSuccess, even one the server
                // rejected. It does not advance when onError runs.
                page++;
            }

            @Override
            public void onFinished() {
                // The refresh indicator is stopped in onFinished so it ends after success, error
                // or cancellation alike.
                sync.finishWithRefresh();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }

    @Override
    public void continueAllocationCar(String foId) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CONTINUE);
        builder.addBodyParameterJSON("foId", foId);

        x.http().post(builder, new Callback.CommonCallback<Result<List<Opportunity>>>() {


            @Override
            public void onSuccess(Result<List<Opportunity>> result) {
                if (result.isSuccess()) {


                    sync.onContinueSuccess();


                } else {
                    // Code "250" does not show the server message. It triggers a pendingOrders
                    // request so the view can show the orders that are still pending.
                    if (result.getCode().equals("250")) {
                        pendingOrders();

                    } else sync.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void pendingOrders() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ACCOUNT_REMIND_PENDINGORDERS);

        x.http().post(builder, new Callback.CommonCallback<Result<PendingOrders>>() {


            @Override
            public void onSuccess(Result<PendingOrders> result) {
                // The view is called only when data is present, so showPendingOrders never
                // receives null from here.
                if (result.isSuccess() && result.getData() != null) {
                    sync.showPendingOrders(result.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void delOrder(String foId) {
        sync.showLoadingDialog("删除中...");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_DELETE);
        builder.addBodyParameterJSON("foId", foId);
        x.http().post(builder, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    sync.showToast(result.getMessage());
                    // onGetSuccess with an empty string is the same signal cancelOrder sends after
                    // a successful cancel.
                    sync.onGetSuccess("");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void cancelOrder(String foId) {
        sync.showLoadingDialog("取消中...");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CANCEL);
        builder.addBodyParameterJSON("foId", foId);
        // Cancelling from the list always sends cause type "0" with an empty cause text.
        builder.addBodyParameterJSON("cancelCauseType", "0");
        builder.addBodyParameterJSON("cancelCause", "");
        x.http().post(builder, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    sync.onGetSuccess("");
                }
                // The server message is shown whether the cancel succeeded or failed, and the
                // dialog closes in onFinished.
                sync.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
            }
        });
    }


}
