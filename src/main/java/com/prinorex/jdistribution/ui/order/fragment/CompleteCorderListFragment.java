/*
 * Fragment that fills the shared corder_list layout with orders fetched by a CorderListPresenter
 * and offers pull-to-refresh. A refresh queries with an empty type string, and the presenter
 * reports back through showList or finishWithRefresh, both of which stop the spinner. Load-more
 * adds no query, so the list holds only what the latest refresh returned.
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

public class CompleteCorderListFragment extends BaseFragment implements CorderLisSync {

    private View view;
    private MyRefreshLayout order_refreshlayout;
    private RecyclerView order_rv;
    private CorderListAdapter corderListAdapter;
    private CorderLisPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, and assigned before initViews because every findViewById call
        // below goes through this field.
        view = View.inflate(getContext(), R.layout.corder_list, null);
        initViews();
        return view;
    }

    private void initViews() {
        order_refreshlayout = view.findViewById(R.id.order_refreshlayout);
        order_rv = view.findViewById(R.id.order_rv);
        // Passing this fragment as the CorderLisSync is what routes the presenter's results to
        // showList and finishWithRefresh.
        presenter = new CorderLisPresenterImp(this);
        corderListAdapter = new CorderListAdapter(getActivity());
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        order_rv.setAdapter(corderListAdapter);
        order_refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout myRefreshLayout) {
                super.onRefresh(myRefreshLayout);
                // The type argument is empty, so this list is not narrowed by an order type in
                // this call.
                presenter.queryHtmlOrderListV2("");
            }

            @Override
            public void onLoadMore(MyRefreshLayout myRefreshLayout) {
                super.onLoadMore(myRefreshLayout);
            }
        });
        // Runs after setOnRefreshListener so the first automatic refresh reaches onRefresh and
        // triggers the initial query.
        order_refreshlayout.startRefresh();
    }

    @Override
    public void showList(CorderItem item) {
        corderListAdapter.setListDatas(item.getData());
        // Stops the refresh spinner once the new rows are in the adapter; finishWithRefresh is the
        // other place that stops it.
        order_refreshlayout.finish();
    }

    @Override
    public void finishWithRefresh() {
        // Called by the presenter when a query ends, whatever its outcome.
        order_refreshlayout.finish();
    }
}
