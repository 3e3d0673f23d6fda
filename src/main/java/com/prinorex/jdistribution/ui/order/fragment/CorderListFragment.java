/*
 * Fragment listing the orders of one type, read from the arguments Bundle that getFragment fills.
 * The type goes to the adapter and, on each refresh, to the presenter's queryHtmlOrderListV2.
 * Results come back through showList, which fills the adapter and switches between the list and an
 * empty view. Adapter callbacks expand a row, open order detail, open the change list screen, or
 * ask the presenter to delete an order. onGetSuccess restarts the refresh so the list is fetched
 * again.
 */
package com.prinorex.jdistribution.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.adapter.CorderListAdapter;
import com.prinorex.jdistribution.ui.order.entity.CorderItem;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.prinorex.jdistribution.ui.order.imp.CorderLisPresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.CorderLisPresenter;
import com.prinorex.jdistribution.ui.order.sync.CorderLisSync;
import com.prinorex.jdistribution.ui.wallet.ChangeListActivity;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.BaseViewHolder;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

public class CorderListFragment extends BaseFragment implements CorderLisSync {

    private View view;
    private MyRefreshLayout order_refreshlayout;
    private RecyclerView order_rv;
    private CorderListAdapter corderListAdapter;
    private CorderLisPresenter presenter;
    /**
     * Order type string from the arguments. It is also parsed as an int for the detail screen's
     * status extra, so it must be numeric when a detail is opened.
     */
    private String type;
    /**
     * Empty-state view shown in place of the refresh layout when the adapter has no rows.
     */
    private View empty_fr_li;

    /**
     * The type is kept in the arguments Bundle, so a fragment the system recreates still has it.
     */
    public static Fragment getFragment(String type) {
        CorderListFragment corderListFragment = new CorderListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        corderListFragment.setArguments(args);
        return corderListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.corder_list, null);
        initViews();
        return view;
    }
    private void initViews() {
        // getArguments returns null if the fragment was made with its constructor instead of
        // getFragment, and this line would then throw.
        type = getArguments().getString("type");
        order_refreshlayout = view.findViewById(R.id.order_refreshlayout);
        order_rv = view.findViewById(R.id.order_rv);
        empty_fr_li = view.findViewById(R.id.empty_fr_li);
        presenter = new CorderLisPresenterImp(this);
        corderListAdapter = new CorderListAdapter(getActivity());
        corderListAdapter.setType(type);
        corderListAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row tap only asks the adapter to expand that row; no screen is opened.
                corderListAdapter.expand(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        corderListAdapter.setOnClickWalletListener(new CorderListAdapter.OnClickWalletListener() {

            @Override
            public void onDetail(int position) {
                // Copies fields from the CorderItem row into an OrderItemNew.DataBean, the type
                // that is put into the detail intent under "data".
                OrderItemNew.DataBean dataBean = new OrderItemNew.DataBean();
                CorderItem.DataBean item = corderListAdapter.getItem(position);
                dataBean.setConsigneeName(item.getConsigneeName());
                dataBean.setConsigneeTele(item.getConsigneeTele());
                dataBean.setFoId(item.getFoId());
                // Double.parseDouble throws NumberFormatException on non-numeric text and
                // NullPointerException on null, so each coordinate parsed here must be a number
                // string; for example, "31.23" becomes 31.23.
                dataBean.setStartLocaLatitude(Double.parseDouble(item.getStartLocaLatitude()));
                dataBean.setStartLocaLongitude(Double.parseDouble(item.getStartLocaLongitude()));
                dataBean.setEndLocaLatitude(Double.parseDouble(item.getEndLocaLatitude()));
                dataBean.setEndLocaLongitude(item.getEndLocaLongitude());
                dataBean.setFoNum(item.getFoNum());
                dataBean.setFoAnticipatedMoney(item.getFoAnticipatedMoney());
                dataBean.setFdiId(item.getFdiId());
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("data", dataBean);
                // Integer.parseInt turns the type string into the status extra, so "2" gives 2; a
                // non-numeric type throws here.
                intent.putExtra("status", Integer.parseInt(type));
                intent.putExtra("isPay",false);
                startActivity(intent);
            }

            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), ChangeListActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDel(int position) {
                // Deletes by the row's foId and leaves the adapter unchanged at this point.
                presenter.delOrder(corderListAdapter.getItem(position).getFoId());
            }
        });
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        order_rv.setAdapter(corderListAdapter);
        order_refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout myRefreshLayout) {
                super.onRefresh(myRefreshLayout);
                // Each refresh queries with this instance's own type, so instances built by
                // getFragment with different types each request only their type.
                presenter.queryHtmlOrderListV2(type);
            }

            @Override
            public void onLoadMore(MyRefreshLayout myRefreshLayout) {
                super.onLoadMore(myRefreshLayout);
            }
        });
        order_refreshlayout.startRefresh();

    }

    @Override
    public void onGetSuccess(Object model) {
        super.onGetSuccess(model);
        // Restarting the refresh makes the list load again after the base class reports a success.
        order_refreshlayout.startRefresh();
    }

    @Override
    public void showList(CorderItem item) {
        corderListAdapter.setListDatas(item.getData());
        order_refreshlayout.finish();
        // The empty check runs after setListDatas, so it counts the rows just received; zero rows
        // swaps in empty_fr_li.
        showNormalViewFr(corderListAdapter.getItemCount() > 0);
    }

    @Override
    public void finishWithRefresh() {
        // Called by the presenter when a query ends, whatever its outcome.
        order_refreshlayout.finish();
    }

    private void showNormalViewFr(boolean isShow) {
        // Exactly one of the two views is visible: the refresh layout when there are rows,
        // empty_fr_li when there are none. Hiding the refresh layout also hides its pull gesture.
        if (isShow) {
            order_refreshlayout.setVisibility(View.VISIBLE);
            empty_fr_li.setVisibility(View.GONE);
        } else {
            order_refreshlayout.setVisibility(View.GONE);
            empty_fr_li.setVisibility(View.VISIBLE);
        }
    }
}
