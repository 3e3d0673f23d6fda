/*
 * RecyclerView adapter that binds coupons from the inherited listDatas into item_activity_center
 * rows showing name, description, end date, amount and a claim label. Item clicks go to the
 * listener handed to BaseViewHolder. Callers use getId to map a clicked position to its coupon id
 * and setStatus to mark a coupon as claimed, which redraws only that row.
 */
package com.prinorex.jdistribution.ui.activitycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.activitycenter.entity.Coupon;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.List;

public class ActivityListAdapter extends BaseRecyclerViewAdapter<ActivityListAdapter.ViewHolder,List<Coupon>> {

    public ActivityListAdapter(Context context, BaseViewHolder.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_center,parent,false);
        return new ViewHolder(view,onItemClickListener);
    }

    /**
     * Finds the first coupon whose id equals fvId, sets its status to 1 and refreshes that row;
     * for ids a, b, c and fvId b, pos becomes 1. With no match pos stays -1 and nothing is
     * redrawn.
     */
    public void setStatus(String fvId){
        int pos=-1;
        for (int i=0;i<listDatas.size();i++){
            if (fvId.equals(listDatas.get(i).getFvId())){
                pos=i;
                listDatas.get(pos).setFvStatus(1);
                break;
            }
        }
        if (pos>=0){
            notifyItemChanged(pos);
        }
    }

    /**
     * Returns the coupon id at a list position, which must lie within listDatas.
     */
    public String getId(int position){
        return listDatas.get(position).getFvId();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Coupon coupon = listDatas.get(position);
        holder.titleTv.setText(coupon.getFvName());
        holder.textTv.setText(coupon.getFvDesc());
        holder.endTimeTv.setText(coupon.getEndValidityDate());
        holder.moneyTv.setText(coupon.getFvMoney());
        // Status 1, which setStatus sets once the coupon is claimed, shows the claimed label; any
        // other value shows the claim-now label.
        if (coupon.getFvStatus() == 1){
            holder.fvStatusTv.setText("已领取");
        }else {
            holder.fvStatusTv.setText("立即领取");
        }
    }

    /**
     * Looks up the five text views once per inflated row so binding reuses them.
     */
    class ViewHolder extends BaseViewHolder {
        TextView titleTv,textTv,endTimeTv,moneyTv,fvStatusTv;
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            titleTv = itemView.findViewById(R.id.title_tv);
            textTv = itemView.findViewById(R.id.text_tv);
            endTimeTv = itemView.findViewById(R.id.end_time_tv);
            moneyTv = itemView.findViewById(R.id.money_tv);
            fvStatusTv = itemView.findViewById(R.id.fv_status_tv);
        }
    }
}
