/*
 * Shows a list of Addr items in a bottom sheet and passes the tapped one to a caller's listener. A
 * caller gets the one shared instance from init(), then calls show with a FragmentManager and a
 * list. show stores the list before showNow, and onCreateDialog inflates the layout and has
 * initViews bind that stored list, so the list must be set before the dialog is built. An empty
 * list shows the text view instead of the list. A tap hides the sheet through its
 * BottomSheetBehavior, but only when a listener is set.
 */
package com.prinorex.jdistribution.ui.main.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.adapter.AddrUsedAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * BottomSheetDialog的菜单列表(代替dialog)
 */

public class AddrUsedSheet extends BottomSheetDialogFragment {
    /**
     * One instance serves every init() call for the life of the process, so the list and listener
     * set by one caller remain until a later show replaces them.
     */
    private static AddrUsedSheet addrUsedSheet = new AddrUsedSheet();
    private View view;
    private RecyclerView addrRv;
    private TextView addrTv;
    private AddrUsedAdapter adapter;
    /**
     * show replaces this with the caller's own list reference, and item clicks look up positions
     * in that list.
     */
    private List<Addr> addrList = new ArrayList<>();
    private BottomSheetBehavior mBehavior;
    private OnSelectListener onSelectListener;

    public static AddrUsedSheet init() {
        return addrUsedSheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //获取BottomSheetDialog样式布局
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        view = View.inflate(getContext(), R.layout.sheet_addr, null);
        dialog.setContentView(view);
        // Taken from the content view's parent, so it must come after setContentView; item clicks
        // and doclick hide the sheet through it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        initViews();
        return dialog;
    }

    private void initViews() {
        adapter = new AddrUsedAdapter(getActivity());
        adapter.setListDatas(addrList);
        addrRv = view.findViewById(R.id.addr_rv);
        addrTv = view.findViewById(R.id.addr_tv);
        addrRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        addrRv.setAdapter(adapter);
        // Decided once, when the dialog is built; a list that changes later does not switch this
        // visibility.
        if (addrList.size() <= 0) {
            addrTv.setVisibility(View.VISIBLE);
            addrRv.setVisibility(View.GONE);
        } else {
            addrTv.setVisibility(View.GONE);
            addrRv.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener a tap does nothing, and the sheet stays open.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(addrList.get(position));
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    /**
     * While the sheet is already added the call returns at once, so the new list and listener are
     * dropped.
     */
    public void show(FragmentManager manager, List<Addr> addrList, OnSelectListener onSelectListener) {
        //防止多次添加 (a dialog fragment has no view of its own, so isAdded, not isVisible; showNow
        // adds it at once, so a second call right after sees it)
        if (isAdded()) return;
        this.addrList = addrList;
        this.onSelectListener = onSelectListener;
        showNow(manager, "dialog");
    }

    /**
     * Leaves any listener from an earlier show in place on the shared instance, so taps can still
     * reach the earlier caller's listener.
     */
    public void show(FragmentManager manager, List<Addr> addrList) {
        //防止多次添加
        if (isAdded()) return;
        this.addrList = addrList;
        showNow(manager, "dialog");
    }


    /**
     * Needs onCreateDialog to have run first, because mBehavior is set only there.
     */
    public void doclick(View v) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public interface OnSelectListener {
        void onSelect(Addr addr);
    }

}
