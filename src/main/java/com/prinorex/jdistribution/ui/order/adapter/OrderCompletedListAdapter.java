/*
 * Shows completed orders as RecyclerView rows, binding each OrderItemNew.DataBean in a private
 * list to an item_order_completed row. setDataBeanList replaces the list and addDataBeanList
 * appends to it, and each then refreshes every row. onBindViewHolder fills the text fields, shows
 * or hides the optional sections, and wires two clicks. The detail button reports the row position
 * to OnDetailListener. Tapping the row flips the bean's expand flag and refreshes, so the expanded
 * state lives in the data rather than in the reused views.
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
import java.util.Objects;

public class OrderCompletedListAdapter extends BaseRecyclerViewAdapter<OrderCompletedListAdapter.ViewHolder, List<OrderItemNew.DataBean>> {
    /**
     * Callback for the detail button; it receives the position the row was bound at.
     */
    public interface OnDetailListener {
        void onDetail(int position);
    }

    /**
     * Looks up every child view once, when the row layout is inflated, so binding only sets text
     * and visibility on cached references.
     */
    class ViewHolder extends BaseViewHolder {
        TextView mOrderTypeTitle;
        TextView mOrderStatus;
        TextView mCarryTv;
        TextView mOrderType;
        TextView mOrderStatus1;//拼单
        TextView mTimeTv;
        TextView mNumTv;
        TextView mConsigneeTv;
        TextView mConsigneePhoneTv;
        TextView mRemarkTv;
        LinearLayout mRemarkLi;
        TextView mStartTv;
        TextView mEndTv;
        TextView detail_tv;
        View order_info_li;
        View consignee_li;
        View consignee_phone_li;
        View order_root_li;

        public ViewHolder(View v, OnItemClickListener itemClickListener) {
            super(v, itemClickListener);
            // 对布局中的组件进行绑定
            consignee_li = v.findViewById(R.id.consignee_li);
            consignee_phone_li = v.findViewById(R.id.consignee_phone_li);
            mOrderTypeTitle = v.findViewById(R.id.order_type_title);
            mOrderStatus = v.findViewById(R.id.order_status);
            mCarryTv = v.findViewById(R.id.carry_tv);
            mOrderType = v.findViewById(R.id.order_type);
            mOrderStatus1 = v.findViewById(R.id.order_status_1);
            mTimeTv = v.findViewById(R.id.time_tv);
            mNumTv = v.findViewById(R.id.num_tv);
            mConsigneeTv = v.findViewById(R.id.consignee_tv);
            mConsigneePhoneTv = v.findViewById(R.id.consignee_phone_tv);
            mRemarkTv = v.findViewById(R.id.remark_tv);
            mRemarkLi = v.findViewById(R.id.remark_li);
            mStartTv = v.findViewById(R.id.start_tv);
            mEndTv = v.findViewById(R.id.end_tv);
            detail_tv = v.findViewById(R.id.detail_tv);
            order_info_li = v.findViewById(R.id.order_info_li);
            order_root_li = v.findViewById(R.id.order_root_li);
        }
    }

    /**
     * Backing list owned by the adapter; callers' elements are added into it, so later adding to
     * or removing from the caller's list does not change the rows.
     */
    private List<OrderItemNew.DataBean> dataBeanList = new ArrayList<>();
    private OnDetailListener onDetailListener;

    public void setOnDetailListener(OnDetailListener onDetailListener) {
        this.onDetailListener = onDetailListener;
    }


    public OrderCompletedListAdapter(Context context) {
        super(context);
    }

    /**
     * Clears before adding, so the rows show exactly the given orders; an empty list leaves no
     * rows.
     */
    public void setDataBeanList(List<OrderItemNew.DataBean> data) {
        dataBeanList.clear();
        dataBeanList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Appends after the existing rows without checking for duplicates, then refreshes every row.
     */
    public void addDataBeanList(List data) {
        dataBeanList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Uses ArrayList.get, so a position outside 0 to getItemCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public OrderItemNew.DataBean getItem(int pos) {
        return dataBeanList.get(pos);
    }

    @NonNull
    @Override
    public OrderCompletedListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
        // context and onItemClickListener are inherited from the base adapter.
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_completed, parent, false);
        return new OrderCompletedListAdapter.ViewHolder(v, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderCompletedListAdapter.ViewHolder holder, int position) {
        OrderItemNew.DataBean bean = dataBeanList.get(position);
        // Purpose 1 selects the first title literal; any other value, including 0, shows the
        // second.
        if (bean.getFoPurpose() == 1) {
            holder.mOrderTypeTitle.setText("系统叫车");
        } else {
            holder.mOrderTypeTitle.setText("收藏司机");
        }
        holder.mTimeTv.setText(bean.getStrFoTime());
        holder.mNumTv.setText(bean.getStrFoId());
        holder.mConsigneeTv.setText(bean.getStrConsigneeName());
        holder.mConsigneePhoneTv.setText(bean.getStrConsigneeTele());
        holder.mStartTv.setText(bean.getStartLocaName() + bean.getStartHouseNumber());
        holder.mEndTv.setText(bean.getEndLocaName() + bean.getEndHouseNumber());
        holder.mRemarkTv.setText(bean.getFoDescription());
        holder.mOrderStatus.setText(bean.getStrIsAppointment());

        // Each optional section sets visibility in both branches because holders are reused:
        // without the else, a section hidden for one order would stay hidden when the holder is
        // bound to the next.
        if (Objects.nonNull(bean.getConsigneeName()) && !bean.getConsigneeName().isEmpty()) {
            holder.consignee_li.setVisibility(View.VISIBLE);
        } else {
            holder.consignee_li.setVisibility(View.GONE);
        }
        if (Objects.nonNull(bean.getConsigneeTele()) && !bean.getConsigneeTele().isEmpty()) {
            holder.consignee_phone_li.setVisibility(View.VISIBLE);
        } else {
            holder.consignee_phone_li.setVisibility(View.GONE);
        }

        // Hides the appointment badge when its text equals the literal; any other text leaves it
        // visible with the value set above.
        if (bean.getStrIsAppointment().equals("实时")) {
            holder.mOrderStatus.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus.setVisibility(View.VISIBLE);
        }

        // Replaces the plain remark set above with a prefixed one; a null or empty remark hides
        // the whole remark row instead.
        if (Objects.nonNull(bean.getFoDescription()) && !"".equals(bean.getFoDescription())) {
            holder.mRemarkTv.setText("订单备注:" + bean.getFoDescription());
            holder.mRemarkLi.setVisibility(View.VISIBLE);
        } else {
            holder.mRemarkLi.setVisibility(View.GONE);
        }
        // Type 1 hides the secondary badge; every other type shows it with the fixed literal.
        if (bean.getFoType() == 1) {
            holder.mOrderStatus1.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus1.setVisibility(View.VISIBLE);
            holder.mOrderStatus1.setText("拼单");
        }

        // Reports the position this row was bound at, and does nothing while no listener is set.
        holder.detail_tv.setOnClickListener(v -> {
            if (onDetailListener != null)
                onDetailListener.onDetail(position);
        });
        // Carry flag 0 hides the carry tag; any non-zero value shows it.
        if (bean.getIfCarry() == 0) {
            holder.mCarryTv.setVisibility(View.GONE);
        } else {
            holder.mCarryTv.setVisibility(View.VISIBLE);
        }
        // The expanded state is read from the bean, so a row keeps it when it scrolls away and is
        // bound again.
        if (bean.isExpand()) {
            holder.order_info_li.setVisibility(View.VISIBLE);
        } else {
            holder.order_info_li.setVisibility(View.GONE);
        }

        // Toggles from the bean's state at bind time. For example, false becomes true, and the
        // full refresh rebinds this row with order_info_li visible.
        holder.order_root_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 传递进去，点击之前得状态
                dataBeanList.get(position).setExpand(!bean.isExpand());
                // 通知改变状态
                notifyDataSetChanged();
            }
        });
    }
}
