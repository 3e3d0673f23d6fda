/*
 * Binds order rows from its own dataBeanList, which takes the place of the inherited list:
 * getItemCount, getItem and onBindViewHolder all read it. setDataBeanList replaces its contents
 * and addDataBeanList appends to them, and both redraw every row. Tapping a row's root toggles
 * that order's expand flag to show or hide its detail block. Delete and continue taps go to an
 * optional OperatingListener with the position the row was bound at.
 */
package com.prinorex.jdistribution.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelListAdapter extends BaseRecyclerViewAdapter<OrderCancelListAdapter.ViewHolder, List<OrderItemNew.DataBean>> {


    /**
     * Optional; each tap checks it for null at click time.
     */
    private OperatingListener operatingListener;

    public void setOperatingListener(OperatingListener operatingListener) {
        this.operatingListener = operatingListener;
    }

    public interface OperatingListener {
        void onDel(int position);
        void onContinue(int position);
    }

    /**
     * Created empty in the constructor, so getItemCount is 0 before any data arrives.
     */
    private List<OrderItemNew.DataBean> dataBeanList;

    public OrderCancelListAdapter(Context context){
        super(context);
        dataBeanList=new ArrayList<>();
    }
    public void setDataBeanList(List<OrderItemNew.DataBean> list){
        dataBeanList.clear();
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes a raw List, so elements are only cast to DataBean when a row is bound.
     */
    public void addDataBeanList( List list){
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Counts the adapter's own list, not the inherited one.
     */
    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public OrderItemNew.DataBean getItem(int position){
        return dataBeanList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_order_cancel,parent,false);
        return new ViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItemNew.DataBean orderItem = dataBeanList.get(position);
        // 订单数据
        if (orderItem.getFoPurpose() == 1) {
            holder.mOrderTypeTitle.setText("系统叫车");
        } else {
            holder.mOrderTypeTitle.setText("收藏司机");
        }
        holder.mTimeTv.setText(orderItem.getStrFoTime());
        holder.mNumTv.setText(orderItem.getStrFoId());

        // 收货人信息
        holder.mConsigneeTv.setText(orderItem.getStrConsigneeName());
        holder.mConsigneePhoneTv.setText(orderItem.getStrConsigneeTele());

        // 订单信息
        holder.mStartTv.setText(orderItem.getStartLocaName() + orderItem.getStartHouseNumber());
        holder.mEndTv.setText(orderItem.getEndLocaName() + orderItem.getEndHouseNumber());
        holder.mOrderStatus.setText(orderItem.getStrIsAppointment());

        // Here null or "" hides the consignee row, with no trim, so a whitespace-only name still
        // shows it.
        if (orderItem.getConsigneeName()==null||orderItem.getConsigneeName().isEmpty()){
            holder.consignee_li.setVisibility(View.GONE);
        }else {
            holder.consignee_li.setVisibility(View.VISIBLE);
        }
        if (orderItem.getConsigneeTele()==null||orderItem.getConsigneeTele().isEmpty()){
            holder.consignee_phone_li.setVisibility(View.GONE);
        }else {
            holder.consignee_phone_li.setVisibility(View.VISIBLE);
        }
        // 实时单隐藏
        if (orderItem.getStrIsAppointment().equals("实时")) {
            holder.mOrderStatus.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus.setVisibility(View.VISIBLE);
        }
        // 备注
        if (orderItem.getFoDescription() == null || "".equals(orderItem.getFoDescription())) {
            holder.mRemarkLi.setVisibility(View.GONE);
        } else {
            holder.mRemarkTv.setText("订单备注:" + orderItem.getFoDescription());
            holder.mRemarkLi.setVisibility(View.VISIBLE);
        }
        // ifCarry is numeric here; 0 hides the carry tag and any other value shows it.
        if (orderItem.getIfCarry()==0){
            holder.mCarryTv.setVisibility(View.GONE);
        }else {
            holder.mCarryTv.setVisibility(View.VISIBLE);
        }
        // foType 1 hides the "拼单" tag, and the continue button below uses the same test the other
        // way round, so each row shows exactly one of the two.
        if (orderItem.getFoType() == 1) {
            holder.mOrderStatus1.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus1.setVisibility(View.VISIBLE);
            holder.mOrderStatus1.setText("拼单");
        }
        holder.del_tv.setOnClickListener(v -> {
            if (operatingListener != null) {
                operatingListener.onDel(position);
            }
        });
        holder.continue_li.setOnClickListener(v -> {
            if (operatingListener != null) {
                operatingListener.onContinue(position);
            }
        });
        if (orderItem.getFoType() == 1)
            holder.continue_li.setVisibility(View.VISIBLE);
        else
            holder.continue_li.setVisibility(View.GONE);


        if (orderItem.isExpand())
            holder.order_info_li.setVisibility(View.VISIBLE);
        else
            holder.order_info_li.setVisibility(View.GONE);

        //点击根视图布局展开内容
        holder.order_root_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBeanList.get(position).setExpand(!orderItem.isExpand());
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Holds the item_order_cancel views looked up once per inflated row.
     */
    class ViewHolder extends BaseViewHolder {

        TextView mOrderTypeTitle;

        TextView mOrderStatus;

        TextView mCarryTv;

        TextView mOrderType;

        TextView mOrderStatus1;

        TextView mTimeTv;

        TextView mNumTv;

        TextView mConsigneeTv;

        TextView mConsigneePhoneTv;

        TextView mRemarkTv;

        LinearLayout mRemarkLi;

        TextView mStartTv;

        TextView mEndTv;

        TextView continue_li;

        TextView del_tv;

        View order_info_li;

        View order_root_li;

        LinearLayout consignee_li;
        LinearLayout consignee_phone_li;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            consignee_phone_li= itemView.findViewById(R.id.consignee_phone_li);
            consignee_li= itemView.findViewById(R.id.consignee_li);
            mOrderTypeTitle = itemView.findViewById(R.id.order_type_title);
            mOrderStatus = itemView.findViewById(R.id.order_status);
            mCarryTv = itemView.findViewById(R.id.carry_tv);
            mOrderType = itemView.findViewById(R.id.order_type);

            mOrderStatus1 = itemView.findViewById(R.id.order_status_1);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            mNumTv = itemView.findViewById(R.id.num_tv);
            mConsigneeTv = itemView.findViewById(R.id.consignee_tv);
            mConsigneePhoneTv = itemView.findViewById(R.id.consignee_phone_tv);
            mRemarkTv = itemView.findViewById(R.id.remark_tv);
            mRemarkLi = itemView.findViewById(R.id.remark_li);
            mStartTv = itemView.findViewById(R.id.start_tv);
            mEndTv = itemView.findViewById(R.id.end_tv);
            continue_li = itemView.findViewById(R.id.continue_li);
            del_tv = itemView.findViewById(R.id.del_tv);
            order_info_li = itemView.findViewById(R.id.order_info_li);
            order_root_li = itemView.findViewById(R.id.order_root_li);
        }
    }

}
