/*
 * Renders vouchers as rows that show the name, the description, the amount after a yen sign and
 * the end-of-validity date. One status value held on the adapter styles every row, rather than a
 * status on each voucher. onBindViewHolder reads that status on every bind, so it must be set
 * before the list is refreshed. Status 1 gets the active background, the main-color amount and a
 * visible "use now" label; every other value gets grayed-out backgrounds.
 */
package com.prinorex.jdistribution.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.me.entity.Voucher;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;

import java.util.List;

public class VoucherListAdapter extends BaseRecyclerViewAdapter<VoucherViewHolder, List<Voucher>> {
    /**
     * Stays 0 until setStatus is called, and 0 binds through the final branch, the same as 3.
     */
    private int status = 0; //1:可用，     2:已使用，     3:已过期

    public VoucherListAdapter(Context context, List<Voucher> listDatas) {
        super(context, listDatas);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setListDatas(List<Voucher> listDatas) {
        super.setListDatas(listDatas);
        this.listDatas = listDatas;
    }

    @NonNull
    @Override
    public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_voucher, viewGroup, false);
        return new VoucherViewHolder(v, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder voucherViewHolder, int position) {
        Voucher voucher = listDatas.get(position);
        voucherViewHolder.titleTv.setText(voucher.getFvName());
        voucherViewHolder.textTv.setText(voucher.getFvDesc());
        voucherViewHolder.moneyTv.setText("¥ " + voucher.getFvMoney());
        voucherViewHolder.endTimeTv.setText("有效期到:" + voucher.getStrEndValidityDate());
        // Only this branch sets the label text and its visibility; the other branches change only
        // colors and backgrounds.
        if (status == 1) {
            voucherViewHolder.itemLi.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_activity));
            voucherViewHolder.fvStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_receive));
            voucherViewHolder.moneyTv.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            voucherViewHolder.fvStatusTv.setText("立即使用");
            voucherViewHolder.fvStatusTv.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            voucherViewHolder.moneyTv.setTextColor(ContextCompat.getColor(context, R.color.color333));
            voucherViewHolder.fvStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_receive_no));
            voucherViewHolder.itemLi.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_activity_no));
            voucherViewHolder.fvStatusTv.setTextColor(ContextCompat.getColor(context, R.color.color999));
            voucherViewHolder.moneyTv.setTextColor(ContextCompat.getColor(context, R.color.color333));
        } else {
            voucherViewHolder.fvStatusTv.setTextColor(ContextCompat.getColor(context, R.color.color999));
            voucherViewHolder.moneyTv.setTextColor(ContextCompat.getColor(context, R.color.color333));
            voucherViewHolder.fvStatusTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_receive_no));
            voucherViewHolder.itemLi.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_activity_no));
        }
    }


}
