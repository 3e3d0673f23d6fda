/*
 * Shows a bottom sheet that lists the vouchers from a price calculation and reports which usable
 * one the user taps. A caller passes the vouchers, and optionally a listener, to one of the show
 * overloads. These store them on the instance before the dialog is built, and init and the static
 * show both hand out one static instance. onCreateDialog then inflates sheet_coupon, takes its
 * BottomSheetBehavior and calls initViews, which binds the list and wires item taps. A tapped
 * voucher whose state is true goes to the listener and the sheet is hidden; any other voucher only
 * raises a short toast.
 */
package com.prinorex.jdistribution.ui.order.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.order.adapter.CouponListAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponBottomSheet extends BottomSheetDialogFragment {
    /**
     * Created once when the class loads, so the voucher list and listener set by one show stay on
     * it for the next one.
     */
    private static CouponBottomSheet couponBottomSheet = new CouponBottomSheet();
    private BottomSheetBehavior mBehavior;
    private CouponListAdapter adapter;

    private View view;

    private RecyclerView couponLv;
    private TextView pointTv;


    private List<CalculatePrice.VoucherListBean> voucherList = new ArrayList<>();
    private onSelectListener onSelectListener;

    public CouponBottomSheet() {
    }

    public static CouponBottomSheet init() {
        return couponBottomSheet;
    }

    /**
     * Shows the shared instance with whatever list and listener it already holds.
     */
    public static CouponBottomSheet show(FragmentManager supportFragmentManager) {
        couponBottomSheet.show(supportFragmentManager, "dialog");
        return couponBottomSheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        view = View.inflate(getContext(), R.layout.sheet_coupon, null);
        dialog.setContentView(view);
        // The inflated view gets its parent, the sheet container, only through setContentView, so
        // the behavior must be looked up after that call.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        initViews();
        return dialog;
    }

    private void initViews() {
        adapter = new CouponListAdapter(getActivity());

        adapter.setListDatas(voucherList);


        couponLv = view.findViewById(R.id.coupon_lv);
        pointTv = view.findViewById(R.id.point_tv);


        couponLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponLv.setAdapter(adapter);

        // Uses the list stored by show, which must be non-null because size() is called on it. An
        // empty list shows point_tv in place of the list.
        if (voucherList.size() <= 0) {
            pointTv.setVisibility(View.VISIBLE);
            couponLv.setVisibility(View.GONE);
        } else {
            pointTv.setVisibility(View.GONE);
            couponLv.setVisibility(View.VISIBLE);

        }
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Taps do nothing while no listener is set. The two-argument show keeps whatever
                // listener an earlier call stored.
                if (onSelectListener != null) {

                    if (voucherList != null) {
                        // The position from the adapter indexes voucherList directly. This works
                        // because the adapter was given this same list.
                        if (voucherList.get(position).isState()) {
                            onSelectListener.onSelect(position, voucherList.get(position));
                            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        } else {
                            Toast.makeText(getActivity(), "此优惠券不可使用", Toast.LENGTH_SHORT).show();
                        }

                    }


                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    public interface onSelectListener {
        void onSelect(int pos, CalculatePrice.VoucherListBean voucher);
    }

    /**
     * Both values must be stored before show, because initViews reads them only when the dialog is
     * created.
     */
    public void show(FragmentManager supportFragmentManager, List<CalculatePrice.VoucherListBean> voucherList, onSelectListener onSelectListener) {
        this.voucherList = voucherList;
        this.onSelectListener = onSelectListener;
        show(supportFragmentManager, "dialog");
    }

    /**
     * Replaces the vouchers but keeps the listener from any earlier show.
     */
    public void show(FragmentManager supportFragmentManager, List<CalculatePrice.VoucherListBean> voucherList) {
        this.voucherList = voucherList;
        show(supportFragmentManager, "dialog");
    }


    /**
     * The one shared sheet can be added only once: a show while it is added, or still being added,
     * shows nothing more.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // getFragmentManager() stays non-null from the moment the fragment is added until it is
        // removed.
        if (getFragmentManager() == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides the sheet through the behavior. It needs onCreateDialog to have run first, because
     * mBehavior is set there.
     */
    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
