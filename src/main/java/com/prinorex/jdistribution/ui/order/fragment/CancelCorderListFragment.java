/*
 * Fragment showing a pull-to-refresh list of orders. Building the view wires a RecyclerView to a
 * CorderListAdapter and creates a presenter that answers through this fragment's CorderLisSync
 * callbacks. Each refresh asks the presenter for the list with an empty type string. Results land
 * in showList, and either showList or finishWithRefresh stops the spinner. Load-more only calls
 * the base adapter and issues no query of its own.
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

public class CancelCorderListFragment extends BaseFragment implements CorderLisSync {

    private View view;
    private MyRefreshLayout order_refreshlayout;
    private RecyclerView order_rv;
    private CorderListAdapter corderListAdapter;
    private CorderLisPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so the inflater and container arguments go unused.
        // The field must be set before initViews, which looks up every child view through it.
        view = View.inflate(getContext(), R.layout.corder_list, null);
        initViews();
        return view;
    }

    private void initViews() {
        order_refreshlayout = view.findViewById(R.id.order_refreshlayout);
        order_rv = view.findViewById(R.id.order_rv);
        // The presenter holds this fragment as its CorderLisSync, which is how query results get
        // back to showList.
        presenter = new CorderLisPresenterImp(this);
        corderListAdapter = new CorderListAdapter(getActivity());
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        order_rv.setAdapter(corderListAdapter);
        order_refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout myRefreshLayout) {
                super.onRefresh(myRefreshLayout);
                // An empty string is sent as the type, whereas CorderListFragment sends the type
                // from its arguments.
                presenter.queryHtmlOrderListV2("");
            }

            @Override
            public void onLoadMore(MyRefreshLayout myRefreshLayout) {
                super.onLoadMore(myRefreshLayout);
            }
        });
        // The listener is set first, so the automatic refresh started here has a listener to call
        // and data loads as soon as the view is built.
        order_refreshlayout.startRefresh();
    }

    @Override
    public void showList(CorderItem item) {
        // Replaces the adapter's rows with the returned data list. This fragment has no
        // empty-state view, so an empty result just shows an empty RecyclerView.
        corderListAdapter.setListDatas(item.getData());
        // The spinner stops when a result reaches showList, and in finishWithRefresh after a failure.
        order_refreshlayout.finish();
    }

    @Override
    public void finishWithRefresh() {
        // Called by the presenter when a query ends, whatever its outcome.
        order_refreshlayout.finish();
    }
}
