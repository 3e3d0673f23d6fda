/*
 * Holds the views of one voucher row, each found once by id when the row is created, so
 * VoucherListAdapter can fill them on every bind without searching the layout again.
 */
package com.prinorex.jdistribution.ui.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.rennolio.commlib.utils.BaseViewHolder;

class VoucherViewHolder extends BaseViewHolder {
    TextView titleTv, textTv, endTimeTv, moneyTv, fvStatusTv;
    View itemLi;

    public VoucherViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, false, listener);
        titleTv = itemView.findViewById(R.id.title_tv);
        textTv = itemView.findViewById(R.id.text_tv);
        endTimeTv = itemView.findViewById(R.id.end_time_tv);
        moneyTv = itemView.findViewById(R.id.money_tv);
        fvStatusTv = itemView.findViewById(R.id.fv_status_tv);
        itemLi = itemView.findViewById(R.id.item_li);
    }
}
