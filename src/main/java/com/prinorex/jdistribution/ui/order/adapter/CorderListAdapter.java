/*
 * Binds order rows in a list whose mode string, held in type, decides the rebate text and which
 * action buttons appear on every row. Row data sits in the listDatas list inherited from
 * BaseRecyclerViewAdapter. expand flips a row's isExpand flag and redraws, and onBindViewHolder
 * reads that flag to show or hide the order detail block. Wallet, detail and delete taps all go to
 * one OnClickWalletListener, and a tap does nothing while that listener is null. setType does not
 * redraw, so rows already on screen keep the old mode until they are bound again.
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
import com.prinorex.jdistribution.ui.order.entity.CorderItem;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.List;

public class CorderListAdapter extends BaseRecyclerViewAdapter<CorderListAdapter.CorderViewHolder, List<CorderItem.DataBean>> {

    /**
     * Mode read on every bind; it starts as "1", so rows show the pending rebate text until
     * setType is called.
     */
    private String type = "1";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Single receiver for wallet, detail and delete taps; each tap checks it for null at click
     * time, so it can be set or replaced after rows are bound.
     */
    private OnClickWalletListener onClickWalletListener;


    public OnClickWalletListener getOnClickWalletListener() {
        return onClickWalletListener;
    }

    public void setOnClickWalletListener(OnClickWalletListener onClickWalletListener) {
        this.onClickWalletListener = onClickWalletListener;
    }

    public CorderListAdapter(Context context) {
        super(context);
    }

    /**
     * Indexes straight into the inherited list; a position outside it throws
     * IndexOutOfBoundsException.
     */
    public CorderItem.DataBean getItem(int position) {
        return listDatas.get(position);
    }

    /**
     * Toggles the row's expand flag in place, then redraws every row, because onBindViewHolder is
     * where order_info_li's visibility is made to follow the flag.
     */
    public void expand(int position) {
        listDatas.get(position).setExpand(!listDatas.get(position).isExpand());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while passing parent
        // still lets item_corder's layout params be applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_corder, parent, false);
        return new CorderViewHolder(view, onItemClickListener);
    }


    @Override
    public void onBindViewHolder(@NonNull CorderViewHolder holder, final int position) {
        // Holders are reused, so each visibility below is set for this row rather than left at its
        // layout default.
        CorderItem.DataBean dataBean = listDatas.get(position);
        // The title is the same fixed text for every row in this list.
        holder.title.setText("系统叫车");
        holder.type.setText(dataBean.getStrIsAppointment());
        holder.time.setText(dataBean.getStrFoTime());
        holder.num.setText(dataBean.getStrFoId());
        //收货人信息
        holder.consignee.setText(dataBean.getStrConsigneeName());
        holder.consigneeTel.setText(dataBean.getStrConsigneeTele());
        // Only a non-null name that is blank after trim hides the consignee row; for example " "
        // hides it, while a null name leaves it visible.
        if (dataBean.getConsigneeName() != null && dataBean.getConsigneeName().trim().isEmpty()) {
            holder.consignee_li.setVisibility(View.GONE);
        } else {
            holder.consignee_li.setVisibility(View.VISIBLE);
        }
        // Same rule for the phone row: blank after trim hides it, null keeps it visible.
        if (dataBean.getConsigneeTele() != null && dataBean.getConsigneeTele().trim().isEmpty()) {
            holder.consignee_phone_li.setVisibility(View.GONE);
        } else {
            holder.consignee_phone_li.setVisibility(View.VISIBLE);
        }
        //订单信息
        holder.start.setText(dataBean.getStartLocaName());
        holder.end.setText(dataBean.getEndLocaName());
        //备注
        if (dataBean.getStrFoDescription() == null || dataBean.getStrFoDescription().isEmpty()) {
            holder.remark_li.setVisibility(View.GONE);
        } else {
            holder.remark_li.setVisibility(View.VISIBLE);
            holder.remark_tv.setText(dataBean.getStrFoDescription());
        }
        // Re-attached on each bind, replacing the lambda left by the holder's previous row.
        holder.wallet_tv.setOnClickListener(v -> {
            if (onClickWalletListener != null)
                onClickWalletListener.onClick(position);
        });
        // The flag toggled by expand() decides whether the order details are shown.
        if (dataBean.isExpand()) {
            holder.order_info_li.setVisibility(View.VISIBLE);
        } else {
            holder.order_info_li.setVisibility(View.GONE);
        }
        //详情
        holder.order_operating.setOnClickListener(v -> {
            if (onClickWalletListener != null)
                onClickWalletListener.onDetail(position);
        });
        // The label "实时" hides the status tag; any other label is shown in it, repeating the text
        // already set in the type view.
        if (dataBean.getStrIsAppointment().equals("实时")) {
            holder.order_status.setVisibility(View.GONE);
        } else {
            holder.order_status.setVisibility(View.VISIBLE);
            holder.order_status.setText(dataBean.getStrIsAppointment());
        }
        //搬运
        if (dataBean.getIfCarry().equals("0")){
            holder.carry_tv.setVisibility(View.GONE);
        }
        else {
            holder.carry_tv.setVisibility(View.VISIBLE);
        }
        // "1" and "4" show the pending rebate text, and "2" shows the earned text plus the wallet
        // button. Only the last branch shows the delete button, and only "4" hides the actions.
        holder.order_ly.setVisibility(View.VISIBLE);
        if (type.equals("1")) {
            holder.rebate_tv.setText("待获得返利 ¥ " + dataBean.getRoyaltyMoney() + " 元");
            holder.wallet_tv.setVisibility(View.GONE);
            holder.order_del.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            holder.rebate_tv.setText("已获得返利 ¥ " + dataBean.getRoyaltyMoney() + " 元");
            holder.wallet_tv.setVisibility(View.VISIBLE);
            holder.order_del.setVisibility(View.GONE);
        } else if (type.equals("4")) {
            holder.rebate_tv.setText("待获得返利 ¥ " + dataBean.getRoyaltyMoney() + " 元");
            holder.order_ly.setVisibility(View.GONE);
            holder.wallet_tv.setVisibility(View.GONE);
        } else {
            holder.wallet_tv.setVisibility(View.GONE);
            holder.order_del.setVisibility(View.VISIBLE);
        }
        // Attached on every bind, even in modes where the delete button is hidden.
        holder.order_del.setOnClickListener(v -> {
            if (onClickWalletListener != null)
                onClickWalletListener.onDel(position);
        });
        /**
         * 详情按钮展示
         */
        if (!dataBean.getFoStatus().equals("1")) {
            holder.order_operating.setVisibility(View.VISIBLE);
        } else {
            holder.order_operating.setVisibility(View.GONE);
        }
        /**
         * 订单状态标签展示
         */
        switch (dataBean.getFoStatus()) {
            case "1": {
                holder.order_status_1.setVisibility(View.VISIBLE);
                if (dataBean.getFoType().equals("1"))
                    holder.order_status_1.setText("等待接单");
                else
                    holder.order_status_1.setText("拼单等待");
                break;
            }
            case "2":
                if (dataBean.getFoType().equals("1")) {
                    holder.order_status_1.setVisibility(View.GONE);
                } else {
                    holder.order_status_1.setVisibility(View.VISIBLE);
                    holder.order_status_1.setText("拼单成功");
                }
                break;
            default:
                holder.order_status_1.setText("等待接单");
                holder.order_status_1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Callbacks receive bind-time positions. onDel comes from the delete button.
     */
    public interface OnClickWalletListener {

        void onClick(int position);

        void onDetail(int position);

        void onDel(int position);

    }

    /**
     * Looks up the child views of item_corder once per inflated row so each bind can set them
     * without findViewById calls.
     */
    class CorderViewHolder extends BaseViewHolder {
        TextView title;
        TextView type;
        TextView time;
        TextView num;
        TextView consignee;
        TextView consigneeTel;
        TextView start;
        TextView end;
        TextView status;
        TextView wallet_tv;
        TextView remark_tv;
        TextView rebate_tv;
        TextView order_operating;
        TextView order_del;
        View order_info_li;
        View remark_li;
        LinearLayout consignee_li;
        LinearLayout consignee_phone_li;
        TextView order_status_1;
        TextView order_status;
        TextView carry_tv;
        LinearLayout order_ly;

        public CorderViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            consignee_phone_li = itemView.findViewById(R.id.consignee_phone_li);
            consignee_li = itemView.findViewById(R.id.consignee_li);
            order_status = itemView.findViewById(R.id.order_status);
            order_ly = itemView.findViewById(R.id.order_ly);
            order_status_1 = itemView.findViewById(R.id.order_status_1);
            carry_tv = itemView.findViewById(R.id.carry_tv);
            remark_li = itemView.findViewById(R.id.remark_li);
            remark_tv = itemView.findViewById(R.id.remark_tv);
            title = itemView.findViewById(R.id.order_type_title);
            type = itemView.findViewById(R.id.order_type);
            time = itemView.findViewById(R.id.time_tv);
            num = itemView.findViewById(R.id.num_tv);
            consignee = itemView.findViewById(R.id.consignee_tv);
            consigneeTel = itemView.findViewById(R.id.consignee_phone_tv);
            start = itemView.findViewById(R.id.start_tv);
            end = itemView.findViewById(R.id.end_tv);
            status = itemView.findViewById(R.id.status_tv);
            order_operating = itemView.findViewById(R.id.order_operating);
            wallet_tv = itemView.findViewById(R.id.wallet_tv);
            rebate_tv = itemView.findViewById(R.id.rebate_tv);
            order_info_li = itemView.findViewById(R.id.order_info_li);
            order_del = itemView.findViewById(R.id.order_del);
        }
    }

}
