/*
 * Binds order beans to RecyclerView rows and picks each row's action button from an adapter-wide
 * type (1 to 4) that the caller sets. An edit mode puts a checkbox on every row. Checking a row
 * records its foId against its foNum in a map, getOrderIds joins the recorded foNum values with
 * commas, and removeIds takes such a string back to drop the matching rows. Cancel, delete and pay
 * clicks go out by row position through three listener interfaces that the caller registers, and
 * the pay listener also receives the bean. Because onBindViewHolder reads the type on every bind,
 * set it before data is shown.
 */
package com.prinorex.jdistribution.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderListAdapter.OrderListViewHolder, List<OrderItemNew.DataBean>> {

    /**
     * Row source for every bind and count; setDataBeanList replaces this reference with the
     * caller's list, so later add, remove and removeIds calls change that list.
     */
    private List<OrderItemNew.DataBean> dataBeanList = new ArrayList<>();

    private boolean isSelected = false;

    /**
     * Holds foId to foNum for checked rows, so checking the same order twice keeps a single entry.
     */
    private Map<String, String> orderIds = new HashMap<>();

    /**
     * Chooses which switch case onBindViewHolder runs; the default -1 matches no case, so the
     * button keeps whatever text the layout or an earlier bind gave it.
     */
    private int type = -1;

    public OrderListAdapter(Context context) {
        super(context);
    }

    public List<OrderItemNew.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDataBeanList(List<OrderItemNew.DataBean> dataBeanList) {
        // Clear empties the list object held until now, which after an earlier call is the
        // caller's previous list, before the new reference takes its place.
        this.dataBeanList.clear();
        this.dataBeanList = dataBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to whatever list is held now; the initial empty ArrayList also
     * accepts it.
     */
    public void addDataBeanList(List<OrderItemNew.DataBean> dataBeanList) {
        this.dataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    /**
     * 是否处于编辑状态
     *
     * @param selected
     */
    public void setSelected(boolean selected) {
        // Changing edit mode empties the collected ids and the selected flags on the beans with them.
        isSelected = selected;
        orderIds.clear();
        for (OrderItemNew.DataBean bean : dataBeanList) bean.setSelected(false);
        notifyDataSetChanged();
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The removed bean's foId also leaves orderIds, so getOrderIds stops reporting it; an
     * out-of-range position throws, is caught and printed, and leaves the list unchanged.
     */
    public void remove(int position) {
        try {
            orderIds.remove(dataBeanList.remove(position).getFoId());
            notifyDataSetChanged();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public OrderItemNew.DataBean getItem(int position) {
        return dataBeanList.get(position);
    }

    @NonNull
    @Override
    public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myorder, parent, false);
        return new OrderListViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListViewHolder holder, int position) {
        final OrderItemNew.DataBean bean = dataBeanList.get(position);
        // foPurpose 1 gives 系统叫车 and any other value gives 收藏司机.
        if (bean.getFoPurpose() == 1) {
            holder.title.setText("系统叫车");
        } else {
            holder.title.setText("收藏司机");
        }
        // This text is replaced further down by the foType label, so the appointment string never
        // stays on screen.
        holder.type.setText(bean.getStrIsAppointment());
        holder.time.setText(bean.getStrFoTime());
        holder.num.setText(bean.getFoNum());
        holder.consignee.setText(bean.getStrConsigneeName());
        holder.consigneeTel.setText(bean.getStrConsigneeTele());
        holder.start.setText(bean.getStartLocaName());
        holder.end.setText(bean.getEndLocaName());
        holder.remark_tv.setText(bean.getFoDescription());
        // A null or empty description hides the whole remark container; otherwise the raw text set
        // just above gets the 订单备注 prefix.
        if (bean.getFoDescription() != null && !"".equals(bean.getFoDescription())) {
            holder.remark_tv.setText("订单备注:" + bean.getFoDescription());
            holder.remark_li.setVisibility(View.VISIBLE);
        } else {
            holder.remark_li.setVisibility(View.GONE);
        }

        if (isSelected) {
            holder.selectedCb.setVisibility(View.VISIBLE);
            // The recycled holder still has an earlier row's listener, which setChecked would fire.
            holder.selectedCb.setOnCheckedChangeListener(null);
            holder.selectedCb.setChecked(bean.isSelected());
            // The lambda captures this bind's position and bean, and it updates both the bean's
            // flag and orderIds so that rebinding and getOrderIds agree.
            holder.selectedCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                dataBeanList.get(position).setSelected(isChecked);
                if (isChecked) {
                    orderIds.put(bean.getFoId(), bean.getFoNum());
                } else {
                    orderIds.remove(bean.getFoId());
                }
            });
        } else {
            holder.selectedCb.setVisibility(View.GONE);
        }

        // Only ifCarry 1 shows the carry marker; every other value hides it, which also clears a
        // marker left by a recycled row.
        if(bean.getIfCarry()==1){
            holder.carry_tv.setVisibility(View.VISIBLE);
        }else{
            holder.carry_tv.setVisibility(View.GONE);
        }

        if(bean.getFoType()==1){
            holder.type.setText("速运");
        }else{
            holder.type.setText("拼单");
        }

        // The click reads the button's label when it is clicked, and the switch below sets that
        // label, so the label decides whether cancel or pay fires; 查看订单 fires neither.
        holder.order_operating.setOnClickListener(v -> {
            if(holder.order_operating.getText().equals("取消订单"))
                onCancelClick.onCancel(position);
            if(holder.order_operating.getText().equals("支付订单")){
                if (onPayClick != null) {
                    onPayClick.onClick(position, bean);
                }
            }
        });

        // Cases 1 to 3 hide the delete area, and case 4 hides the action button and shows the
        // delete area instead.
        switch (type) {
            case 1: {
                holder.order_operating.setText("查看订单");

                // For foType 2, a null fwId means the pooled order has no match yet, so it can
                // still be cancelled; every other row only shows 查看订单.
                if(bean.getFoType()==2){
                    if(bean.getFwId()==null)
                    {
                        holder.order_status.setText("拼单等待");
                        holder.order_operating.setText("取消订单");
                    }else{
                        holder.order_status.setText("拼单成功");
                    }
                }

                holder.order_operating.setVisibility(View.VISIBLE);
                holder.del_li.setVisibility(View.GONE);
                break;
            }
            case 2: {
                holder.order_operating.setText("查看订单");
                holder.del_li.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // This label routes button clicks to onPayClick together with the bound bean.
                holder.order_operating.setText("支付订单");
                holder.del_li.setVisibility(View.GONE);
                break;
            }
            case 4: {
                holder.order_operating.setVisibility(View.GONE);
                holder.del_li.setVisibility(View.VISIBLE);
                // The delete area reports only the position; the caller then looks the row up
                // through getItem or removes it through remove.
                holder.del_li.setOnClickListener(v -> {
                    if (onDelClick != null) {
                        onDelClick.onDel(position);
                    }
                });

                // Only pooled orders (foType 2) show continue_tv; every other foType hides it.
                if(bean.getFoType()!=2){
                    holder.continue_tv.setVisibility(View.GONE);
                }else{
                    holder.continue_tv.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }


    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    class OrderListViewHolder extends BaseViewHolder {
        TextView title, type, time, num, consignee, consigneeTel, start, end;
        CheckBox selectedCb;
        TextView order_operating;
        TextView delTv;
        TextView continue_tv;

        TextView order_status;
        View del_li;
        TextView remark_tv;

        View remark_li;

        View carry_tv;

        public OrderListViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            this.title = itemView.findViewById(R.id.order_type_title);
            this.type = itemView.findViewById(R.id.order_type);
            this.time = itemView.findViewById(R.id.time_tv);
            this.num = itemView.findViewById(R.id.num_tv);
            this.consignee = itemView.findViewById(R.id.consignee_tv);
            this.consigneeTel = itemView.findViewById(R.id.consignee_phone_tv);
            this.start = itemView.findViewById(R.id.start_tv);
            this.end = itemView.findViewById(R.id.end_tv);
            selectedCb = itemView.findViewById(R.id.selected_cb);
            this.order_operating = itemView.findViewById(R.id.order_operating);
            del_li = itemView.findViewById(R.id.del_li);
            this.continue_tv = itemView.findViewById(R.id.continue_tv);
            this.delTv = itemView.findViewById(R.id.del_tv);
            this.remark_tv = itemView.findViewById(R.id.remark_tv);
            this.remark_li = itemView.findViewById(R.id.remark_li);
            this.order_status = itemView.findViewById(R.id.order_status);
            this.carry_tv=itemView.findViewById(R.id.carry_tv);
        }
    }

    /**
     * Joins the foNum values with commas and cuts the trailing comma. For checked orders numbered
     * A1 and B2 the result is A1,B2 in HashMap iteration order, not list order, and with nothing
     * checked it is an empty string.
     */
    public String getOrderIds() {
        StringBuffer sb = new StringBuffer();
        String result = "";
        for (Map.Entry<String, String> entry : orderIds.entrySet()) {
            sb.append(entry.getValue()).append(",");
        }
        if (sb.length() >= 1) {
            result = sb.substring(0, sb.length() - 1);
        }
        return result;
    }

    /**
     * Takes a comma-joined foNum string such as A1,B2. Each rows whose foNum equals a part is
     * dropped together with its foId entry, and a null or empty string changes nothing.
     */
    public void removeIds(String ids) {
        if (ids == null || "".equals(ids)) return;
        String[] split = ids.split(",");
        for (int i = 0; i < split.length; i++) {
            for (int j = 0; j < dataBeanList.size(); j++) {
                if (dataBeanList.get(j).getFoNum().equals(split[i])) {
                    orderIds.remove(dataBeanList.get(j).getFoId());
                    dataBeanList.remove(j);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A single listener per kind; setting a new one replaces the old one, and it fires for taps on
     * 取消订单.
     */
    private onCancelClick onCancelClick;

    public void setOnCancelClick(OrderListAdapter.onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public interface onCancelClick {
        void onCancel(int position);
    }

    private onDelClick onDelClick;

    public void setOnDelClick(OrderListAdapter.onDelClick onDelClick) {
        this.onDelClick = onDelClick;
    }

    public interface onDelClick {
        void onDel(int position);
    }

    private onPayClick onPayClick;

    public interface onPayClick {
        void onClick(int position, OrderItemNew.DataBean dataBean);
    }

    public void setOnPayClick(OrderListAdapter.onPayClick onPayClick) {
        this.onPayClick = onPayClick;
    }
}
