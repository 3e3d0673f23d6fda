/*
 * Lists orders awaiting payment, each row showing the order number, pay amount, and start and end
 * names, plus a fee breakdown that a tap on the price row expands or collapses. The expanded state
 * lives on each order's own expand flag. The tap flips it and calls notifyDataSetChanged, so
 * getView rebuilds every row and reads the flag again. Each row is inflated anew, so every
 * optional line starts from the layout's own visibility, and getView only hides lines that have no
 * data.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;

import java.util.ArrayList;
import java.util.List;

public class OrderPayAdapter extends BaseAdapter {
    private Context context;
    private List<PendingOrders.OrderListBean> orderPayItems;

    public OrderPayAdapter(Context context) {
        this.context = context;
        orderPayItems = new ArrayList<>();
    }

    public void setOrderPayItems(List<PendingOrders.OrderListBean> orderPayItems) {
        // Keeps the caller's list itself, not a copy, so the flags flipped by row taps are written
        // into that list's orders.
        this.orderPayItems = orderPayItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderPayItems.size();
    }

    @Override
    public PendingOrders.OrderListBean getItem(int position) {
        return orderPayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = View.inflate(context, R.layout.item_order_pay, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        PendingOrders.OrderListBean item = orderPayItems.get(position);
        holder.orderNum.setText("订单编号:" + item.getFoNum());
        holder.orderPrice.setText(item.getPayMoney() + "元");
        holder.start_tv.setText(item.getStartLocaName());
        holder.end_tv.setText(item.getEndLocaName());
        // item and orderPayItems.get(position) are the same order, so this negates its current
        // flag, for example from false to true. It then rebinds so the detail block below shows.
        holder.item_price_li.setOnClickListener(v -> {
            orderPayItems.get(position).setExpand(!item.isExpand());
            notifyDataSetChanged();

        });

        // A null or empty return amount hides the return line; a value of "12" shows as "12元".
        if (item.getReturnMoney() != null && item.getReturnMoney().length() > 0) {
            holder.return_tv.setText(item.getReturnMoney() + "元");
        } else {
            holder.return_li.setVisibility(View.GONE);
        }

        if (item.isExpand()) {
            holder.order_detail_li.setVisibility(View.VISIBLE);
        } else {
            holder.order_detail_li.setVisibility(View.GONE);
        }
        holder.fare_tv.setText(item.getTransportMoney() + " 元");

        // Here and in the two checks below, only null hides the line. Any non-null value is shown
        // with the unit, even an empty one.
        if (item.getCarryMoney() != null) {
            holder.transportationCharges_li.setVisibility(View.VISIBLE);
            holder.transportationCharges_tv.setText(item.getCarryMoney() + " 元");

        } else {
            holder.transportationCharges_li.setVisibility(View.GONE);
        }

        if (item.getFvMoney() != null) {
            holder.coupon_li.setVisibility(View.VISIBLE);
            // The coupon is shown as a deduction: an amount of 5 appears as "-5 元".
            holder.coupon_tv.setText("-" + item.getFvMoney() + " 元");

        } else {
            holder.coupon_li.setVisibility(View.GONE);
        }

        if (item.getTimeoutMoney() != null) {
            holder.timeOut_li.setVisibility(View.VISIBLE);
            holder.timeOut_tv.setText(item.getTimeoutMoney() + " 元");
        } else {
            holder.timeOut_li.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        /**
         * Looks up every view once per inflated row, so getView binds through fields.
         */
        private TextView orderNum, orderPrice, fare_tv, transportationCharges_tv, coupon_tv, timeOut_tv, start_tv, end_tv, return_tv;
        private ImageView expand;
        private LinearLayout item_price_li;
        private LinearLayout order_detail_li;
        private LinearLayout transportationCharges_li;
        private LinearLayout coupon_li, timeOut_li, return_li;

        public ViewHolder(View view) {

            item_price_li = view.findViewById(R.id.item_price_li);
            transportationCharges_li = view.findViewById(R.id.transportationCharges_li);
            coupon_li = view.findViewById(R.id.coupon_li);
            coupon_tv = view.findViewById(R.id.coupon_tv);
            fare_tv = view.findViewById(R.id.fare_tv);
            transportationCharges_tv = view.findViewById(R.id.transportationCharges_tv);
            orderNum = view.findViewById(R.id.order_num);
            orderPrice = view.findViewById(R.id.order_price);
            expand = view.findViewById(R.id.order_expand);
            order_detail_li = view.findViewById(R.id.order_detail_li);
            timeOut_li = view.findViewById(R.id.timeOut_li);
            timeOut_tv = view.findViewById(R.id.timeOut_tv);
            start_tv = view.findViewById(R.id.start_tv);
            end_tv = view.findViewById(R.id.end_tv);
            return_li = view.findViewById(R.id.return_li);
            return_tv = view.findViewById(R.id.return_tv);

        }
    }
}
