/*
 * Shows a single list of orders from presenter.queryHtmlOrderListV2, called with an empty string,
 * behind a pull-to-refresh layout. Each refresh replaces the whole list in showList, which also
 * stops the indicator. Load-more sends no query. The presenter is built with this fragment as its
 * CorderLisSync, so its results can come back to showList and finishWithRefresh.
 */
package com.prinorex.jdistribution.ui.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.adapter.CorderListAdapter;
import com.prinorex.jdistribution.ui.order.entity.CorderItem;
import com.prinorex.jdistribution.ui.order.imp.CorderLisPresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.CorderLisPresenter;
import com.prinorex.jdistribution.ui.order.sync.CorderLisSync;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

public class UnCompleteCorderListFragment extends BaseFragment implements CorderLisSync{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.corder_list, null);
        // Must run after view is assigned, because initViews looks up its children from it.
        initViews();
        return view;
    }
    private RecyclerView order_rv;
    private MyRefreshLayout order_refreshlayout;
    private View view;
    private CorderListAdapter corderListAdapter;
    private CorderLisPresenter presenter;
    private void initViews() {
        order_refreshlayout=view.findViewById(R.id.order_refreshlayout);
        order_rv=view.findViewById(R.id.order_rv);
        presenter=new CorderLisPresenterImp(this);
        corderListAdapter=new CorderListAdapter(getActivity());
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        order_rv.setAdapter(corderListAdapter);
        order_refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Every refresh sends the same empty-string query, so it always reloads the
                // complete list, not a page of it.
                presenter.queryHtmlOrderListV2("");
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // No query is made here, so load-more adds no rows to the list.
                super.onLoadMore(refreshLayout);
            }
        });
        // Called after the listener is attached, so a refresh it raises reaches onRefresh and
        // makes the first query.
        order_refreshlayout.startRefresh();
    }

    @Override
    public void showList(CorderItem orderItem) {
        // Replaces the list and stops the indicator here; a failed refresh ends in finishWithRefresh.
        corderListAdapter.setListDatas(orderItem.getData());
        order_refreshlayout.finish();



    }

    @Override
    public void finishWithRefresh() {
        // Called by the presenter when a query ends, whatever its outcome.
        order_refreshlayout.finish();
    }
}
