/*
 * Shows one list of vouchers under a shared status, switching between the list and an empty-state
 * view. Data may arrive before the view exists; setData then stores a closure that onCreateView
 * runs once initViews has built the list, adapter and views. setData fills the fragment's list in
 * place and then asks the adapter to refresh. Tapping a row whose market status is "1" shows that
 * voucher's market description as a toast.
 */
package com.prinorex.jdistribution.ui.me.fragment;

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
import com.prinorex.jdistribution.ui.me.adapter.VoucherListAdapter;
import com.prinorex.jdistribution.ui.me.entity.Voucher;
import com.rennolio.commlib.base.BaseFragment;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoucherFragment extends BaseFragment {
    View view;
    RecyclerView recyclerView;
    VoucherListAdapter voucherListAdapter;
    List<Voucher> listDatas;
    LinearLayout empty_fr_li;
    /**
     * Keeps only the latest early call, because each one overwrites the last; it is never cleared,
     * so every later onCreateView replays the same data.
     */
    Runnable pendingData;

    /**
     * 碎片创建时调用
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getContext(), R.layout.fragment_voucher, null);
        initViews();
        // Must run after initViews, because the replayed setData needs the list, adapter and views
        // made there; view is already set, so the call takes the normal path instead of storing
        // itself again.
        if (pendingData != null) {
            pendingData.run();
        }
        return view;
    }

    private void initViews() {
        // Created empty here and filled in place by setData.
        listDatas = new ArrayList<>();
        recyclerView = view.findViewById(R.id.voucher_rv);
        empty_fr_li = view.findViewById(R.id.empty_fr_li);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        voucherListAdapter = new VoucherListAdapter(getActivity(), listDatas);
        recyclerView.setAdapter(voucherListAdapter);
        voucherListAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Putting the constant first means a null market status just skips the toast.
                if ("1".equals(voucherListAdapter.getListDatas().get(position).getMarketStatus())) {
                    showToast(voucherListAdapter.getListDatas().get(position).getMarketDesc());
                }

            }

            @Override
            public void onLongItemClick(View v, int position) {

            }
        });

    }

    /**
     * Data that comes before onCreateView (the list and views are created there) is kept and shown
     * by onCreateView. A null or empty list only shows the empty view and leaves the old rows and
     * status unchanged.
     */
    public void setData(List<Voucher> list, int status) {
        if (view == null) {
            pendingData = () -> setData(list, status);
            return;
        }
        if (list != null && list.size() > 0) {
            showNormalViewFr(true);
            listDatas.clear();
            listDatas.addAll(list);
            // Status is set before the refresh, so the rows rebind with the new styling.
            voucherListAdapter.setStatus(status);
            voucherListAdapter.notifyDataSetChanged();
        } else {
            showNormalViewFr(false);
        }
    }

    private void showNormalViewFr(boolean isShowNormal) {
        if (isShowNormal) {
            recyclerView.setVisibility(View.VISIBLE);
            empty_fr_li.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            empty_fr_li.setVisibility(View.VISIBLE);
        }
    }
}
