/*
 * Shows a paged, pull-to-refresh list of orders fetched by the presenter with the argument "1",
 * and lets the user pay a fixed earnest sum per order, cancel an order or open its detail. Refresh
 * asks for a fresh page and load-more for the next one, and showList either replaces or appends
 * the rows before switching between the list and the empty view. Paying starts in onPay, which
 * stores the row position and item in fields. A balance payment ends in the PayUtils callback,
 * while every other channel hands its charge to Pingpp and ends in onActivityResult, which reads
 * those stored fields.
 */
package com.prinorex.jdistribution.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.adapter.OrderProcessingListAdapter;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.prinorex.jdistribution.ui.order.imp.OrderListPresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.OrderListPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderListSync;
import com.prinorex.jdistribution.utils.MToast;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.commlib.utils.pay.PayParams;
import com.rennolio.commlib.utils.pay.PayUtils;
import com.rennolio.commlib.utils.pay.PayView;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

/**
 * 订单-进行中
 */
public class OrderProcessingFragment extends BaseFragment implements OrderListSync {

    /**
     * Shown instead of the refresh layout by showNormalViewFr whenever the adapter has no rows.
     */
    LinearLayout empty_fr_li;
    private View view;
    // Put on the global tool in initViews and taken off in onDestroyView.
    private ObserverCallBack refreshObserver;
    private MyRefreshLayout refreshLayout;
    private RecyclerView orderRv;
    OrderProcessingListAdapter orderListAdapter;

    private OrderListPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_order_processing, null);
        // Must run after view is assigned, because initViews looks up every child view from it.
        initViews();
        return view;
    }

    private void initViews() {
        empty_fr_li = view.findViewById(R.id.empty_fr_li);
        refreshLayout = view.findViewById(R.id.order_ref);
        orderRv = view.findViewById(R.id.order_rv);
        orderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new OrderProcessingListAdapter(getActivity());
        orderRv.setAdapter(orderListAdapter);
        // The presenter is given this fragment as its OrderListSync, so its results can reach
        // showList and finishWithRefresh.
        presenter = new OrderListPresenterImp(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Same "1" argument as onRefresh, but true makes showList append the page instead
                // of replacing the list.
                presenter.getOrderList("1",true);
            }

            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getOrderList("1",false);
            }
        });
        // Called after the listener is attached, so a refresh it raises reaches onRefresh above
        // and loads the first page.
        refreshLayout.startRefresh();

        orderListAdapter.setOnPayearnestMoneyListener(new OrderProcessingListAdapter.OnPayearnestMoneyListener() {
            @Override
            public void onPay(int position) {
                // Saved in fields because onActivityResult, which runs once the external payment
                // returns, has no other record of which order was being paid.
                payPosition = position;
                payItem = orderListAdapter.getItem(position);
                // The label is earnestMoney followed by 元, for example "10元" with the default
                // value, and the chosen payment channel arrives as the lambda's argument.
                PayView.getInstance().showPayViewPrice(getActivity(), earnestMoney + "元", view, channel -> {
                    final PayParams params = new PayParams();
                    params.setChannel(channel);
                    // The order number of the saved item is the payment subject, and the amount is
                    // the same earnestMoney string shown in the label.
                    params.setSubject(payItem.getFoNum());
                    params.setEarnestMoney(earnestMoney);
                    params.setCurrency("cny");
                    PayUtils.getInstance().pay(OrderProcessingFragment.this, params, new PayUtils.PayListener() {
                        @Override
                        public void onSuccess(String charge) {
                            // A balance payment is complete here, so the row at payPosition is
                            // marked paid at once; any other channel returns a charge that Pingpp
                            // completes, with the outcome delivered to onActivityResult.
                            if (params.getChannel().equals("balance")) {
                                MToast.getInstance().showSuccess(getActivity());
                                orderListAdapter.upPayStatus(payPosition);
                            } else {
                                Pingpp.createPayment(OrderProcessingFragment.this, charge);
                            }
                        }
                        @Override
                        public void onError(String errorMsg) {
                            // The error text is shown for every channel, and the extra error toast
                            // only for balance payments.
                            showToast(errorMsg);
                            if (params.getChannel().equals("balance")) {
                                MToast.getInstance().showError(getActivity());
                            }
                        }
                    });
                });


            }
        });
        orderListAdapter.setOnCancelListener(new OrderProcessingListAdapter.OnCancelListener() {
            @Override
            public void onCancel(int cancelPosition, String action) {
                // Only the exact action text 取消订单 cancels the order; any other action opens the
                // detail screen, and only when the item's foStatus is 2.
                if (action.equals("取消订单")) {
                    presenter.cancelOrder(orderListAdapter.getItem(cancelPosition).getFoId());
                } else {
                    OrderItemNew.DataBean contentItem = orderListAdapter.getItem(cancelPosition);
                    if (contentItem.getFoStatus() == 2) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        // The item is passed whole as an extra, which putExtra accepts only for a
                        // Serializable or Parcelable value; status 1 and the title 进行中 tell the
                        // detail screen which list it came from.
                        intent.putExtra("title", "进行中");
                        intent.putExtra("data", orderListAdapter.getItem(cancelPosition));
                        intent.putExtra("status", 1);
                        startActivity(intent);
                    }
                }
            }
        });

        // The lambda is kept in refreshObserver so onDestroyView can remove this same instance,
        // and a message on this key restarts the list refresh.
        ObserverTools.getInstance().addObserver("ORDERPROCESSINGFRAGMENT_FLAG", refreshObserver = (observer, msg) -> {
            if (null != refreshLayout) {
                refreshLayout.startRefresh();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews registers the observer again when the view is recreated.
        ObserverTools.getInstance().removeObserver("ORDERPROCESSINGFRAGMENT_FLAG", refreshObserver);
    }

    @Override
    public void onGetSuccess(Object dataBody) {
        // After the base class handles a successful request, the list is reloaded through a new
        // refresh.
        super.onGetSuccess(dataBody);
        if (null != refreshLayout) {
            refreshLayout.startRefresh();
        }
    }


    @Override
    public void showList(OrderItemNew orderItem, boolean isLoadMore) {
        // For example, a refresh that returns no orders replaces the list with nothing, so the
        // item count is 0 and the empty view is shown.
        if (isLoadMore) {
            orderListAdapter.addDataBeanList(orderItem.getData());
        } else {
            orderListAdapter.setDataBeanList(orderItem.getData());
        }
        showNormalViewFr(orderListAdapter.getItemCount() > 0
        );
    }

    @Override
    public void finishWithRefresh() {
        refreshLayout.finish();
    }


    /**
     * Fixed at "10"; it is used both as the displayed price and as the amount sent in PayParams.
     */
    private String earnestMoney = "10";

    @Override
    public void onContinueSuccess() {
    }

    /**
     * Stays -1 until the first onPay call sets it.
     */
    int payPosition = -1;
    private OrderItemNew.DataBean payItem;
    @Override
    public void showPendingOrders(PendingOrders pendingOrders) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Pingpp's request code is handled. The pay_result extra picks the branch: success
        // marks the row at payPosition as paid, fail and cancel release the payment for the order
        // number and show an error, and any other value only releases it.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            // The pay view is closed before the switch, so it closes whatever the result is.
            PayView.getInstance().dismiss();
            switch (result) {
                case "success":
                    MToast.getInstance().showSuccess(getActivity());
                    orderListAdapter.upPayStatus(payPosition);
                    break;
                case "fail":
                    PayUtils.getInstance().cancelPay(payItem.getFoNum());
                    MToast.getInstance().showError(getActivity());
                    break;

                case "cancel":
                    PayUtils.getInstance().cancelPay(payItem.getFoNum());
                    MToast.getInstance().showError(getActivity());
                    break;
                default:
                    PayUtils.getInstance().cancelPay(payItem.getFoNum());
                    break;
            }
        }
    }

    /**
     * isShow is true when the adapter holds at least one order.
     */
    private void showNormalViewFr(boolean isShow) {
        if (isShow) {
            refreshLayout.setVisibility(View.VISIBLE);
            empty_fr_li.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            empty_fr_li.setVisibility(View.VISIBLE);
        }

    }
}
