/*
 * Shows the paged, pull-to-refresh list of orders fetched by the presenter with the argument "3",
 * and lets the user pay several selected orders together or open one order to pay it from its
 * detail screen. The combined payment in onPublish keeps the selected ids in a field. A balance
 * payment removes those rows in the PayUtils callback, and every other channel goes through Pingpp
 * and ends in onActivityResult, which removes the same ids or releases the payment. Opening a
 * single order sets payType to 1 and stores its position, and the global observer then removes
 * that row once the pay flag message arrives. onPublish sets payType back to 0, so that observer
 * stops removing rows.
 */
package com.prinorex.jdistribution.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.adapter.OrderUnPayListAdapter;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.prinorex.jdistribution.ui.order.imp.OrderListPresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.OrderListPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderListSync;
import com.prinorex.jdistribution.utils.MToast;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.BaseViewHolder;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.commlib.utils.pay.PayParams;
import com.rennolio.commlib.utils.pay.PayUtils;
import com.rennolio.commlib.utils.pay.PayView;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

/**
 * 订单-未支付
 */
public class OrderUnpaidFragment extends BaseFragment implements OrderListSync {
    private View view;
    // Put on the global tool in initViews and taken off in onDestroyView.
    private ObserverCallBack payObserver;
    private MyRefreshLayout refreshLayout;
    private RecyclerView orderRv;
    OrderUnPayListAdapter orderListAdapter;
    LinearLayout empty_fr_li;
    private OrderListPresenter presenter;

     @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_order_unpaid, null);
        initViews();

        return view;
    }

    /**
     * Called from outside the fragment. It refuses fewer than two selected orders, so a count of 0
     * or 1 only shows a toast and returns.
     */
    public void onPublish() {
         if(orderListAdapter.getOrderIdsCount()<=1){
             Toast.makeText(getContext(), "至少选择两个要支付的订单！", Toast.LENGTH_SHORT).show();
             return;
         }
        // Kept in a field so onActivityResult can remove or release the same set of orders, and
        // payType is reset so the pay-flag observer leaves rows alone during a combined payment.
        ids = orderListAdapter.getOrderIds();
         payType =0;
        if (!ids.isEmpty()) {
            PayView.getInstance().showPayViewUnPay(getActivity(), ids, orderRv, channel -> {
                // The loading dialog opens once a channel is picked and is closed in onSuccess, in
                // onError, or in onActivityResult for channels that go through Pingpp.
                showLoadingDialog("支付中...");
                final PayParams params = new PayParams();
                params.setChannel(channel);
                // The whole ids string is the payment subject, so a single charge covers every
                // selected order.
                params.setSubject(ids);
                params.setCurrency("cny");
                PayUtils.getInstance().pay(OrderUnpaidFragment.this, params, new PayUtils.PayListener() {
                    @Override
                    public void onSuccess(String charge) {
                        cancleLoadingDialog();
                        // A balance payment is complete here, so the pay view closes and the paid
                        // rows are removed; any other channel returns a charge that Pingpp
                        // completes, with the outcome delivered to onActivityResult.
                        if (params.getChannel().equals("balance")) {
                            MToast.getInstance().showSuccess(getActivity());
                            PayView.getInstance().dismiss();
                            orderListAdapter.removeIds(ids);
                        } else {
                            Pingpp.createPayment(OrderUnpaidFragment.this, charge);
                        }
                    }
                    @Override
                    public void onError(String errorMsg) {
                        // The error text is shown for every channel, but the error toast and
                        // closing the pay view happen only for balance.
                        showToast(errorMsg);
                        cancleLoadingDialog();
                        if (params.getChannel().equals("balance")) {
                            MToast.getInstance().showError(getActivity());
                            PayView.getInstance().dismiss();
                        }
                    }
                });
            });
        }

    }
    String ids;

    private void initViews() {
        empty_fr_li = view.findViewById(R.id.empty_fr_li);
        refreshLayout = view.findViewById(R.id.order_ref);
        orderRv = view.findViewById(R.id.order_rv);
        orderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new OrderUnPayListAdapter(getActivity());
        orderListAdapter.setSelected(true);
        orderRv.setAdapter(orderListAdapter);
        presenter = new OrderListPresenterImp(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Same "3" argument as onRefresh, but true makes showList append the page instead
                // of replacing the list.
                presenter.getOrderList("3",true);
            }

            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getOrderList("3",false);
            }
        });
        // Called after the listener is attached, so a refresh it raises reaches onRefresh above
        // and loads the first page.
        refreshLayout.startRefresh();
        orderListAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                 }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        orderListAdapter.setOnPayClickListener(new OrderUnPayListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(int payPosition) {
                // The position is stored for the pay-flag observer, and payType 1 marks that the
                // next pay flag belongs to this single order.
                OrderUnpaidFragment.this.payPosition = payPosition;
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("title", "未支付");
                intent.putExtra("data", orderListAdapter.getItem(payPosition));
                intent.putExtra("status", 3);
                startActivity(intent);
                payType = 1;
            }
        });

        // The row at payPosition is removed only while payType is 1, which is the case after a
        // detail screen was opened here or through openDetail and before onPublish runs.
        ObserverTools.getInstance().addObserver("ORDERUNPAIDFRAGMENT_PAY_FLAG", payObserver = (observer, msg) -> {
            if (payType == 1 && orderListAdapter != null) {
                orderListAdapter.remove(payPosition);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews registers the observer again when the view is recreated.
        ObserverTools.getInstance().removeObserver("ORDERUNPAIDFRAGMENT_PAY_FLAG", payObserver);
    }

    /**
     * 0 after onPublish and 1 after a single order's detail screen is opened, and it decides
     * whether the pay-flag observer removes a row.
     */
    private int payType = 0;
    private int payPosition = 0;

    /**
     * Looks up the row by foId. When the adapter returns -1, no screen opens and payType keeps its
     * previous value.
     */
    public void openDetail(String foId) {
        payPosition = orderListAdapter.getPosition(foId);
        if (payPosition != -1) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("title", "未支付");
            intent.putExtra("data", orderListAdapter.getItem(payPosition));
            intent.putExtra("status", 3);
            startActivity(intent);
            payType = 1;
        }
    }

    @Override
    public void showList(OrderItemNew orderItem, boolean isLoadMore) {
        if (isLoadMore) {
            orderListAdapter.addDataBeanList(orderItem.getData());
        } else {
            orderListAdapter.setDataBeanList(orderItem.getData());
        }
        // For example, a refresh that returns no orders leaves the item count at 0, so the empty
        // view replaces the list.
        showNormalViewFr(orderListAdapter.getItemCount() > 0);
    }

    @Override
    public void finishWithRefresh() {
        refreshLayout.finish();
    }

    @Override
    public void onContinueSuccess() {
    }
    @Override
    public void showPendingOrders(PendingOrders pendingOrders) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Pingpp's request code is handled. The pay view and loading dialog close for every
        // result, success removes the paid ids, fail and cancel release the payment for ids and
        // show an error, and any other value only releases it.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            PayView.getInstance().dismiss();
            cancleLoadingDialog();
            switch (result) {
                case "success":
                    MToast.getInstance().showSuccess(getActivity());
                    orderListAdapter.removeIds(ids);
                    break;
                case "fail":
                    PayUtils.getInstance().cancelPay(ids);
                    MToast.getInstance().showError(getActivity());
                    break;
                case "cancel":
                    PayUtils.getInstance().cancelPay(ids);
                    MToast.getInstance().showError(getActivity());
                    break;
                default:
                    PayUtils.getInstance().cancelPay(ids);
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
