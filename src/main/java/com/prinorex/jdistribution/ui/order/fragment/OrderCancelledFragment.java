/*
 * Fragment listing the orders that the presenter fetches with status "4". A pull-to-refresh
 * reloads the list (false) and load-more appends to it (true). Results return through
 * OrderListSync: showList fills the adapter and toggles the empty view, finishWithRefresh stops
 * the spinner, and onContinueSuccess and showPendingOrders open follow-up screens. Row actions
 * either delete an order through the presenter or, after a confirmation dialog, post the chosen
 * order to ObserverTools observers and call finishActivity. clickItem carries that chosen order to
 * onContinueSuccess. A refresh is restarted both by onGetSuccess and by a notification under
 * NORMALMAINFRAGMENT_FINISH_FLAG.
 */
package com.prinorex.jdistribution.ui.order.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.prinorex.jdistribution.ui.common.OrderPayActivity;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.OrderStatusActivity;
import com.prinorex.jdistribution.ui.order.adapter.OrderCancelListAdapter;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.prinorex.jdistribution.ui.order.imp.OrderListPresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.OrderListPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderListSync;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

public class OrderCancelledFragment extends BaseFragment implements OrderListSync {

    private OrderListPresenter presenter;
    private RecyclerView orderRv;
    private OrderCancelListAdapter orderListAdapter;
    private View view;
    LinearLayout empty_fr_li;
    private MyRefreshLayout refreshLayout;
    /**
     * Order chosen in the continue dialog. onContinueSuccess reads it, so it is null there unless
     * a dialog was confirmed first.
     */
    private OrderItemNew.DataBean clickItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_order_canceled, null);
        initViews();
        return view;
    }

    private void initViews() {
        empty_fr_li = view.findViewById(R.id.empty_fr_li);
        refreshLayout = view.findViewById(R.id.order_ref);
        orderRv = view.findViewById(R.id.order_rv);
        orderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new OrderCancelListAdapter(getActivity());
        orderRv.setAdapter(orderListAdapter);
        presenter = new OrderListPresenterImp(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(MyRefreshLayout myRefreshLayout) {
                super.onLoadMore(myRefreshLayout);
                // true marks a load-more, which showList handles by appending.
                presenter.getOrderList("4", true);
            }

            @Override
            public void onRefresh(MyRefreshLayout myRefreshLayout) {
                super.onRefresh(myRefreshLayout);
                // false marks a refresh, which showList handles by replacing the rows.
                presenter.getOrderList("4", false);
            }
        });
        // The listener is registered first, so the automatic refresh started here has one to call.
        refreshLayout.startRefresh();
        orderListAdapter.setOperatingListener(new OrderCancelListAdapter.OperatingListener() {
            @Override
            public void onDel(int position) {
                presenter.delOrder(orderListAdapter.getItem(position).getFoId());
            }

            @Override
            public void onContinue(int position) {
                showDialog(position);
            }
        });
        // Any notification posted under this key restarts the refresh, reloading the list.
        ObserverTools.getInstance().addObserver("NORMALMAINFRAGMENT_FINISH_FLAG", new ObserverCallBack() {
            @Override
            public void onCall(String key, Object value) {
                refreshLayout.startRefresh();
            }
        });
    }

    private void showDialog(int position) {
        new AlertDialog.Builder(getActivity())
                .setMessage("已参加活动的订单运费会按照当前的活动规则重新计算，如有疑问请与客服联系！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is looked up by position when OK is pressed, not when the
                        // dialog opens.
                        clickItem = orderListAdapter.getItem(position);

                        // Observers of this key receive the chosen order as the notification
                        // value.
                        ObserverTools.getInstance().postNotification("RRDER_CALLTHECAR_FLAG", clickItem);

                        finishActivity();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onGetSuccess(Object model) {
        super.onGetSuccess(model);
        refreshLayout.startRefresh();
    }

    @Override
    public void showList(OrderItemNew orderItem, boolean isLoadMore) {
        // isLoadMore true appends a page; false replaces the whole list.
        if (isLoadMore) {
            orderListAdapter.addDataBeanList(orderItem.getData());
        } else {
            orderListAdapter.setDataBeanList(orderItem.getData());
        }
        // Counted after the adapter changes, so a refresh with no rows shows the empty view, while
        // an append to a non-empty list keeps the list visible.
        showNormalViewFr(orderListAdapter.getItemCount() > 0);
    }

    @Override
    public void onContinueSuccess() {
        OrderInfo orderInfo = new OrderInfo();
        // Coordinates become text with + "", so 31.23 turns into "31.23", matching the String
        // setters of OrderInfo.
        orderInfo.setStartLocaLatitude(clickItem.getStartLocaLatitude() + "");
        orderInfo.setStartLocaLongitude(clickItem.getStartLocaLongitude() + "");
        orderInfo.setFoId(clickItem.getFoId());
        orderInfo.setUseCarTime(clickItem.getUseCarTime());

        Intent intent = new Intent(getActivity(), OrderStatusActivity.class);
        intent.putExtra("orderParams", orderInfo);
        intent.putExtra("isContinue", true);
        startActivity(intent);
    }

    @Override
    public void showPendingOrders(PendingOrders pendingOrders) {
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        intent.putExtra("ParentData", pendingOrders);
        startActivity(intent);
    }

    @Override
    public void finishWithRefresh() {
        // The only place in this fragment that stops the spinner; showList leaves it running.
        refreshLayout.finish();
    }

    private void showNormalViewFr(boolean isShow) {
        // When there are zero rows, the refresh layout and its pull gesture are hidden and
        // empty_fr_li is shown; otherwise the reverse.
        if (isShow) {
            refreshLayout.setVisibility(View.VISIBLE);
            empty_fr_li.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            empty_fr_li.setVisibility(View.VISIBLE);
        }
    }
}
