/*
 * Backs a RecyclerView list of unpaid orders where each row can be ticked for payment, expanded,
 * or paid on its own. Rows live in dataBeanList. Ticking a row's checkbox stores its foNum in
 * orderIds under its foId, so getOrderIds and getOrderIdsCount report the current ticks. Removing
 * rows through removeIds or remove also drops their entries from orderIds, which keeps the two
 * collections in step. Pay taps reach the listener given to setOnPayClickListener as row
 * positions, and a tap on the row toggles its details panel.
 */
package com.prinorex.jdistribution.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderUnPayListAdapter extends BaseRecyclerViewAdapter<OrderUnPayListAdapter.ViewHolder, List<OrderItemNew.DataBean>> {

    /**
     * Rows in display order; every position passed to listeners or to getItem indexes into this
     * list.
     */
    private List<OrderItemNew.DataBean> dataBeanList = new ArrayList<>( );
    /**
     * Ticked orders, keyed by foId with foNum as the value; a foId can appear only once, so
     * ticking the same order twice leaves one entry.
     */
    private Map<String, String> orderIds = new HashMap<>();
    private boolean isSelected = false;

    public OrderUnPayListAdapter(Context context) {
        super(context);
    }

    public interface OnPayClickListener {
        void onPayClick(int position);
    }

    /**
     * A null listener is allowed: pay taps are then ignored, because the bound click handler
     * checks for null.
     */
    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    private OnPayClickListener onPayClickListener;

    /**
     * Scans the whole list without stopping at a match, so with duplicate foIds the last index
     * wins. Returns -1 when nothing matches, and a null foId throws NullPointerException.
     */
    public int getPosition(String foId) {
        int position = -1;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (foId.equals(dataBeanList.get(i).getFoId())) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Replaces the rows with a copy of the given list's contents, so later changes to the caller's
     * list do not reach the adapter. The new rows come unticked, so the ticked orders are dropped.
     */
    public void setDataBeanList(List<OrderItemNew.DataBean> dataBeans) {
        dataBeanList.clear();
        orderIds.clear();
        dataBeanList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and leaves orderIds untouched, so ticks on earlier rows
     * survive paging; the raw List type means element types are not checked here.
     */
    public void addDataBeanList(List data) {
        dataBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Counts distinct ticked foIds, not rows.
     */
    public int getOrderIdsCount() {
        return orderIds.size();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public OrderItemNew.DataBean getItem(int position) {
        return dataBeanList.get(position);
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Joins the ticked foNum values with commas, then trims the trailing comma. Ticks on foNum A1
     * and B2 give "A1,B2" or "B2,A1", since HashMap order is not fixed. With no ticks it returns
     * an empty string.
     */
    public String getOrderIds() {
        StringBuffer orders = new StringBuffer();
        for (Map.Entry<String, String> entry : orderIds.entrySet()) {
            orders.append(entry.getValue()).append(",");
        }
        return orders.length() >= 1 ? orders.substring(0, orders.length() - 1) : "";
    }

    /**
     * Takes comma-separated foNum values, the same shape getOrderIds returns; the removed rows
     * leave orderIds too. A null or empty argument changes nothing and sends no refresh.
     */
    public void removeIds(String foNums){
        if (foNums != null && !"".equals(foNums)) {
            // Each comma-separated token is matched exactly, so spaces around the commas prevent a
            // match.
            String[] nums = foNums.split(",");
            for (int i = 0; i < nums.length; i++) {
                for (int j = 0; j < dataBeanList.size(); j++){
                    if (dataBeanList.get(j).getFoNum().equals(nums[i])){
                        // The foId is read before the row is removed, because the removal shifts
                        // the later rows down.
                        orderIds.remove(dataBeanList.get(j).getFoId());
                        dataBeanList.remove(j);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        try {
            // List.remove returns the removed row, and its foId then clears its tick. An
            // out-of-range position throws inside the try, is logged, and leaves both collections
            // and the view unchanged.
            orderIds.remove(dataBeanList.remove(position).getFoId());
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView; the holder also gets the base class's item listener.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_unpay, parent, false);
        return new ViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets both the content and the visibility of every optional view, because a
        // recycled holder keeps whatever the previous row left on it.
        final OrderItemNew.DataBean orderItem = dataBeanList.get(position);
        // foPurpose 1 selects the first fixed title; every other value, including 0, falls to the
        // second.
        if (orderItem.getFoPurpose() == 1) {
            holder.mOrderTypeTitle.setText("系统叫车");
        } else {
            holder.mOrderTypeTitle.setText("收藏司机");
        }

        holder.mTimeTv.setText(orderItem.getStrFoTime());
        holder.mNumTv.setText(orderItem.getStrFoId());
        holder.mConsigneeTv.setText(orderItem.getStrConsigneeName());
        holder.mConsigneePhoneTv.setText(orderItem.getStrConsigneeTele());
        holder.mStartTv.setText(orderItem.getStartLocaName() + orderItem.getStartHouseNumber());
        holder.mEndTv.setText(orderItem.getEndLocaName() + orderItem.getEndHouseNumber());
        // Overwritten below with a label prefix when the description is non-empty.
        holder.mRemarkTv.setText(orderItem.getFoDescription());
        holder.mOrderStatus.setText(orderItem.getStrIsAppointment());

        // The consignee sections show only when the raw name and phone are non-null and non-empty,
        // even though the text shown comes from the str getters.
        if (orderItem.getConsigneeName() != null && !orderItem.getConsigneeName().isEmpty()) {
            holder.consignee_li.setVisibility(View.VISIBLE);
        } else {
            holder.consignee_li.setVisibility(View.GONE);
        }

        if (orderItem.getConsigneeTele() != null && !orderItem.getConsigneeTele().isEmpty()) {
            holder.consignee_phone_li.setVisibility(View.VISIBLE);
        } else {
            holder.consignee_phone_li.setVisibility(View.GONE);
        }

        // The status badge stays hidden when the appointment string equals this fixed label; a
        // null string throws here.
        if (orderItem.getStrIsAppointment().equals("实时")) {
            holder.mOrderStatus.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus.setVisibility(View.VISIBLE);
        }

        if (orderItem.getFoDescription() != null && !"".equals(orderItem.getFoDescription())) {
            holder.mRemarkTv.setText("订单备注:" + orderItem.getFoDescription());
            holder.mRemarkLi.setVisibility(View.VISIBLE);
        } else {
            holder.mRemarkLi.setVisibility(View.GONE);
        }

        // foType 1 hides the second badge; any other value shows it with a fixed label.
        if (orderItem.getFoType() == 1) {
            holder.mOrderStatus1.setVisibility(View.GONE);
        } else {
            holder.mOrderStatus1.setVisibility(View.VISIBLE);
            holder.mOrderStatus1.setText("拼单");
        }

        if (orderItem.getIfCarry() == 0) {
            holder.mCarryTv.setVisibility(View.GONE);
        } else {
            holder.mCarryTv.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time. It stays correct because every change in this
        // adapter calls notifyDataSetChanged, which rebinds the rows.
        holder.pay_tv.setOnClickListener(v -> {
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(position);
            }
        });

        // The recycled holder still has an earlier row's listener, which setChecked would fire.
        holder.pay_cb.setOnCheckedChangeListener(null);
        holder.pay_cb.setChecked(orderItem.isSelected());
        holder.pay_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Keeps the row's own flag in step with orderIds, so the tick reappears on rebind and
            // counts in getOrderIds.
            dataBeanList.get(position).setSelected(isChecked);
            if (isChecked) {
                orderIds.put(orderItem.getFoId(), orderItem.getFoNum());
            } else {
                orderIds.remove(orderItem.getFoId());
            }
        });

        // Expansion is stored on the row object, so it survives scrolling and holder recycling.
        if (orderItem.isExpand()){
            holder.order_info_li.setVisibility(View.VISIBLE);
        }else {
            holder.order_info_li.setVisibility(View.GONE);
        }

        holder.order_root_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and redraws the whole list rather than just this row.
                dataBeanList.get(position).setExpand(!orderItem.isExpand());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up every child view once when the row is inflated, so binding does no view searches.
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
        TextView pay_tv;
        CheckBox pay_cb;
        View order_info_li, order_root_li, consignee_li, consignee_phone_li;

        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener);
            consignee_li = view.findViewById(R.id.consignee_li);
            consignee_phone_li = view.findViewById(R.id.consignee_phone_li);
            mOrderTypeTitle = view.findViewById(R.id.order_type_title);
            mOrderStatus = view.findViewById(R.id.order_status);
            mCarryTv = view.findViewById(R.id.carry_tv);
            mOrderType = view.findViewById(R.id.order_type);
            mOrderStatus1 = view.findViewById(R.id.order_status_1);
            mTimeTv = view.findViewById(R.id.time_tv);
            mNumTv = view.findViewById(R.id.num_tv);
            mConsigneeTv = view.findViewById(R.id.consignee_tv);
            mConsigneePhoneTv = view.findViewById(R.id.consignee_phone_tv);
            mRemarkTv = view.findViewById(R.id.remark_tv);
            mRemarkLi = view.findViewById(R.id.remark_li);
            mStartTv = view.findViewById(R.id.start_tv);
            mEndTv = view.findViewById(R.id.end_tv);
            pay_tv = view.findViewById(R.id.pay_tv);
            pay_cb = view.findViewById(R.id.pay_cb);
            order_info_li = view.findViewById(R.id.order_info_li);
            order_root_li = view.findViewById(R.id.order_root_li);
        }
    }
}
