/*
 * Backs the payment list with three fixed entries: balance, WeChat Pay and Alipay, with balance
 * checked first. check keeps exactly one entry selected. getView draws each row's icon, name,
 * checkbox and extra text, choosing the icon by display name. PayListView reads and changes the
 * list through getBankEntityList and getItem.
 */
package com.prinorex.jdistribution.utils.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.utils.pay.MyBankEntity;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends BaseAdapter {

    /**
     * The list is created once and filled by init. Callers get this same list object back, so
     * their changes show on the next redraw.
     */
    private List<MyBankEntity> bankEntityList = new ArrayList<>();
    private Context context;

    public PayListAdapter(Context context) {
        this.context = context;
        init();
    }

    private void init() {

        // Added first, so it sits at index 0, which PayListView depends on for the balance text
        // and the default selection.
        MyBankEntity balance = new MyBankEntity();
        balance.setBankName("余额支付");
        balance.setCheck(true);
        balance.setPayChannal("balance");

        MyBankEntity wxPay = new MyBankEntity();
        wxPay.setBankName("微信支付");
        wxPay.setPayChannal("wx");

        MyBankEntity alipay = new MyBankEntity();
        alipay.setBankName("支付宝");
        alipay.setPayChannal("alipay");

        bankEntityList.add(balance);
        bankEntityList.add(wxPay);
        bankEntityList.add(alipay);
    }

    public List<MyBankEntity> getBankEntityList() {
        return bankEntityList;
    }

    /**
     * Clears every other entry while setting the chosen one. Example: position 2 checks only
     * Alipay and unchecks balance and WeChat. A position outside 0–2 leaves all three unchecked.
     */
    public void check(int position) {
        for (int i = 0; i < bankEntityList.size(); i++) {
            if (i == position) {
                bankEntityList.get(i).setCheck(true);
            } else {
                bankEntityList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bankEntityList.size();
    }

    @Override
    public MyBankEntity getItem(int position) {
        return bankEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position itself as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call rather than reusing convertView.
        convertView = View.inflate(context, R.layout.pay_listview, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        MyBankEntity entity = bankEntityList.get(position);

        // Known display names map to bundled icons, and "微信" shares the WeChat icon. Any other
        // name loads from APIPublic.BASE_URL + "/" + getBankIconUrl(). A null name would make the
        // String switch throw.
        switch (entity.getBankName()) {
            case "余额支付":
                Glide.with(context).load(R.drawable.ic_yue).into(holder.payIcon);
                break;
            case "微信支付":
            case "微信":
                Glide.with(context).load(R.drawable.ic_weixin).into(holder.payIcon);
                break;
            case "支付宝":
                Glide.with(context).load(R.drawable.ic_zhifubao).into(holder.payIcon);
                break;
            default:
                Glide.with(context).load(APIPublic.BASE_URL + "/" + entity.getBankIconUrl()).into(holder.payIcon);
                break;
        }

        holder.payTv.setText(entity.getBankName());
        holder.payCb.setChecked(entity.isCheck());
        // Empty except on the balance row, where PayListView sets the available balance text.
        holder.payText.setText(entity.getOver());
        return convertView;
    }

    /**
     * Holds the four child views found in one inflated pay_listview row.
     */
    class ViewHolder {
        TextView payText;
        TextView payTv;
        CheckBox payCb;
        ImageView payIcon;

        public ViewHolder(View v) {
            payText = v.findViewById(R.id.pay_text);
            payTv = v.findViewById(R.id.pay_tv);
            payCb = v.findViewById(R.id.pay_cb);
            payIcon = v.findViewById(R.id.pay_icon);
        }
    }

}
