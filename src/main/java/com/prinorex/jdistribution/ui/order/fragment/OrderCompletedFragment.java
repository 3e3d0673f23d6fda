/*
 * Fragment listing the orders that the presenter fetches with status "2". A refresh asks for a
 * fresh list and load-more asks for more rows. showList then replaces or appends the rows and
 * switches between the list and empty_fr_li. Tapping a row's detail action opens
 * OrderDetailActivity with that row. The continue and pending-order callbacks of OrderListSync do
 * nothing here.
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
import com.prinorex.jdistribution.ui.order.adapter.OrderCompletedListAdapter;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.prinorex.jdistribution.ui.order.imp.OrderListPresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.OrderListPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderListSync;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

public class OrderCompletedFragment extends BaseFragment implements OrderListSync {

    private OrderListPresenter presenter;
    private RecyclerView orderRv;
    private OrderCompletedListAdapter orderListAdapter;
    private View view;
    LinearLayout empty_fr_li;
    private MyRefreshLayout refreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_order_completed, null);
        initViews();
        return view;
    }

    private void initViews() {
        empty_fr_li = view.findViewById(R.id.empty_fr_li);
        refreshLayout = view.findViewById(R.id.order_ref);
        orderRv = view.findViewById(R.id.order_rv);
        orderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new OrderCompletedListAdapter(getActivity());
        orderRv.setAdapter(orderListAdapter);
        presenter = new OrderListPresenterImp(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(MyRefreshLayout myRefreshLayout) {
                super.onLoadMore(myRefreshLayout);
                // true flags load-more, so showList appends the result.
                presenter.getOrderList("2", true);
            }

            @Override
            public void onRefresh(MyRefreshLayout myRefreshLayout) {
                super.onRefresh(myRefreshLayout);
                // false flags a refresh, so showList replaces the rows.
                presenter.getOrderList("2", false);
            }
        });
        // Called after the listener is set, so the automatic first refresh reaches onRefresh and
        // the list loads on open.
        refreshLayout.startRefresh();

        // The detail screen gets the row object under "data", along with a fixed title and status
        // 2, whichever row was tapped.
        orderListAdapter.setOnDetailListener(position -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("title", "进行中");
            intent.putExtra("status", 2);
            intent.putExtra("data", orderListAdapter.getItem(position));
            startActivity(intent);
        });
    }

    @Override
    public void showList(OrderItemNew orderItem, boolean isLoadMore) {
        // isLoadMore true appends; false replaces the current rows.
        if (isLoadMore) {
            orderListAdapter.addDataBeanList(orderItem.getData());
        } else {
            orderListAdapter.setDataBeanList(orderItem.getData());
        }
        // Checked after the adapter changes, so appending to a non-empty list keeps it visible and
        // a refresh that returns no rows shows the empty view.
        showNormalViewFr(orderListAdapter.getItemCount() > 0);
    }

    /**
     * No action: this screen starts no continue flow, so the callback is left empty.
     */
    @Override
    public void onContinueSuccess() {

    }

    /**
     * Left empty, so pending orders reported to this fragment open no screen.
     */
    @Override
    public void showPendingOrders(PendingOrders pendingOrders) {

    }

    @Override
    public void finishWithRefresh() {
        // The only place this fragment stops the spinner; showList leaves it running until this is
        // called.
        refreshLayout.finish();
    }

    private void showNormalViewFr(boolean isShow) {
        // Exactly one view shows: the refresh layout when there are rows, or empty_fr_li with its
        // pull gesture hidden when there are none.
        if (isShow) {
            refreshLayout.setVisibility(View.VISIBLE);
            empty_fr_li.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            empty_fr_li.setVisibility(View.VISIBLE);
        }
    }
}
