/*
 * Shows in-progress orders as RecyclerView rows, binding each OrderItemNew.DataBean in a private
 * list to an item_order_pro row. It follows the same replace, append and expand-toggle flow as the
 * completed list. It adds a per-row action button whose label and visibility depend on the order's
 * status, type and earnest state. Each row has two callbacks: OnCancelListener gets the position
 * and the button's current label, and OnPayearnestMoneyListener gets the position. After a payment
 * result, upPayStatus sets the bean's earnest status to paid and refreshes, so the pay button
 * gives way to the cancel button.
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

public class OrderProcessingListAdapter extends BaseRecyclerViewAdapter<OrderProcessingListAdapter.OrderProcessingViewHolder, List<OrderItemNew.DataBean>> {
    /**
     * Receives the position and the button label as shown at click time, which the status switch
     * sets, so the callback can tell which of the two labels the user pressed.
     */
    public interface OnCancelListener {
        void onCancel(int position, String text);
    }

    /**
     * Looks up every child view once, when the row layout is inflated, including the cancel and
     * earnest-pay buttons.
     */
    class OrderProcessingViewHolder extends BaseViewHolder {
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
        TextView cancel_tv;
        TextView earnest_pay_tv;
        View order_info_li;
        View consignee_li;
        View consignee_phone_li;
        View order_root_li;

        public OrderProcessingViewHolder(View v, OnItemClickListener itemClickListener) {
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
            cancel_tv = v.findViewById(R.id.cancel_tv);
            earnest_pay_tv = v.findViewById(R.id.earnest_pay_tv);
            order_info_li = v.findViewById(R.id.order_info_li);
            order_root_li = v.findViewById(R.id.order_root_li);

        }
    }

    /**
     * Backing list owned by the adapter; every bind and click handler reads beans from it by
     * position.
     */
    private List<OrderItemNew.DataBean> dataBeanList = new ArrayList<>();
    private OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Callback for the earnest-payment button; it receives the bound position.
     */
    public interface OnPayearnestMoneyListener {
        void onPay(int position);
    }

    private OnPayearnestMoneyListener onPayearnestMoneyListener;

    public void setOnPayearnestMoneyListener(OnPayearnestMoneyListener onPayearnestMoneyListener) {
        this.onPayearnestMoneyListener = onPayearnestMoneyListener;
    }

    public OrderProcessingListAdapter(Context context) {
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

    /**
     * Position -1 is ignored; any other position must be in range or ArrayList.get throws. For
     * example, type 2 with earnest status 0 shows the pay button, and after upPayStatus(p) the
     * status is 1, so the refresh shows cancel instead.
     */
    public void upPayStatus(int position) {
        if (position != -1) {
            dataBeanList.get(position).setEarnestStatus(1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public OrderItemNew.DataBean getItem(int pos) {
        return dataBeanList.get(pos);
    }

    @NonNull
    @Override
    public OrderProcessingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
        // context and onItemClickListener are inherited from the base adapter.
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_pro, parent, false);
        return new OrderProcessingViewHolder(v, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProcessingViewHolder holder, int position) {
        OrderItemNew.DataBean bean = dataBeanList.get(position);
        // Purpose 1 selects the first title literal; any other value shows the second.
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

        // Visibility is set in both branches because holders are reused; without the else, a
        // section hidden for one order would stay hidden for the next.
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

        // The badge text is set only when the badge is shown; a match on the literal hides it.
        if (bean.getStrIsAppointment().equals("实时")) {
            holder.mOrderStatus.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus.setVisibility(View.VISIBLE);
            holder.mOrderStatus.setText(bean.getStrIsAppointment());
        }

        // Reads the label when clicked, not when bound, so it sees the text the status switch sets
        // further down.
        holder.cancel_tv.setOnClickListener(v -> {//取消订单
            if (onCancelListener != null) {
                onCancelListener.onCancel(position, holder.cancel_tv.getText().toString());
            }
        });

        // Replaces the plain remark set above with a prefixed one; a null or empty remark hides
        // the whole remark row instead.
        if (Objects.nonNull(bean.getFoDescription()) && !"".equals(bean.getFoDescription())) {
            holder.mRemarkTv.setText("订单备注:" + bean.getFoDescription());
            holder.mRemarkLi.setVisibility(View.VISIBLE);
        } else {
            holder.mRemarkLi.setVisibility(View.GONE);
        }
        // Carry flag 0 hides the carry tag; any non-zero value shows it.
        if (bean.getIfCarry() == 0) {
            holder.mCarryTv.setVisibility(View.GONE);
        } else {
            holder.mCarryTv.setVisibility(View.VISIBLE);
        }

        // Only type 2 with earnest status 0 swaps the cancel button for the pay button; every
        // other combination shows cancel and hides pay.
        if (bean.getFoType() == 2 && bean.getEarnestStatus() == 0) {
            holder.cancel_tv.setVisibility(View.GONE);
            holder.earnest_pay_tv.setVisibility(View.VISIBLE);
        } else {
            holder.cancel_tv.setVisibility(View.VISIBLE);
            holder.earnest_pay_tv.setVisibility(View.GONE);
        }

        holder.earnest_pay_tv.setOnClickListener(v -> {
            if (onPayearnestMoneyListener != null) {
                onPayearnestMoneyListener.onPay(position);
            }

        });

        // The expanded state is read from the bean, so it survives rebinding.
        if (bean.isExpand()) {
            holder.order_info_li.setVisibility(View.VISIBLE);
        } else {
            holder.order_info_li.setVisibility(View.GONE);
        }

        // Status 1 always shows the secondary label, chosen by type, and gives the button its
        // cancel label. Status 2 hides the label for type 1, otherwise shows it, and gives the
        // button its view-order label. Any other status matches no case and leaves both as last
        // set on this holder.
        switch (bean.getFoStatus()) {
            case 1://等待接单,拼单
                holder.mOrderStatus1.setVisibility(View.VISIBLE);
                if (bean.getFoType() == 1) {
                    holder.mOrderStatus1.setText("等待接单");
                } else {
                    holder.mOrderStatus1.setText("拼单等待");
                }
                holder.cancel_tv.setText("取消订单");
                break;
            case 2:
                if (bean.getFoType() == 1) {
                    holder.mOrderStatus1.setVisibility(View.GONE);
                } else {
                    holder.mOrderStatus1.setVisibility(View.VISIBLE);
                    holder.mOrderStatus1.setText("拼单成功");
                }
                holder.cancel_tv.setText("查看订单>");
                break;
        }

        // Toggles from the bean's state at bind time, then refreshes all rows so order_info_li
        // follows the new flag.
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
