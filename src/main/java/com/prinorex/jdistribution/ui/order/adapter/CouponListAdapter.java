/*
 * Shows voucher entries from a price calculation as cards with title, description, amount, expiry
 * date and a fixed "立即使用" label. Each bean's state flag picks one of two card backgrounds, and
 * item ids are simply positions.
 */
package com.prinorex.jdistribution.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.List;

public class CouponListAdapter extends BaseRecyclerViewAdapter<CouponListAdapter.CouponViewHolder, List<CalculatePrice.VoucherListBean>>{

    public CouponListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_coupon,parent,false);
        // The false value goes to BaseViewHolder's useMarginLayoutParams parameter, unlike the
        // two-argument holder constructor the other RecyclerView adapters here use.
        return new CouponViewHolder(view,false,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        CalculatePrice.VoucherListBean bean=listDatas.get(position);
        holder.titleTv.setText(bean.getFvName());
        holder.textTv.setText(bean.getFvDesc());
        // Concatenating with "" turns the amount into text before it reaches setText.
        holder.moneyTv.setText(""+bean.getFvMoney());
        holder.endTimeTv.setText(bean.getStrEndValidityDate());
        holder.fvStatusTv.setText("立即使用");
        // A background is set on both branches, so a recycled card never keeps the previous
        // voucher's background.
        if (bean.isState())
            holder.itemLi.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_activity));
        else
            holder.itemLi.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_activity_no));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the six card views looked up once per inflated card.
     */
    class CouponViewHolder extends BaseViewHolder{
        TextView titleTv;
        TextView textTv;
        TextView moneyTv;
        TextView fvStatusTv;
        TextView endTimeTv;
        LinearLayout itemLi;

        public CouponViewHolder(View itemView, boolean useMarginLayoutParams, OnItemClickListener listener) {
            super(itemView, useMarginLayoutParams, listener);
            titleTv=itemView.findViewById(R.id.title_tv);
            textTv=itemView.findViewById(R.id.text_tv);
            endTimeTv=itemView.findViewById(R.id.end_time_tv);
            moneyTv=itemView.findViewById(R.id.money_tv);
            fvStatusTv=itemView.findViewById(R.id.fv_status_tv);
            itemLi=itemView.findViewById(R.id.item_li);
        }
    }

}
