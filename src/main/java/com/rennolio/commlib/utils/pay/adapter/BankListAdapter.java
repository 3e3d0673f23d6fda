/*
 * Supplies rows for a list of payment options. setBankEntityList rebuilds the list: fixed wallet
 * entries first, then the caller's entries. getView chooses each row's icon by matching the
 * entry's name exactly against the fixed labels. Any other name loads its icon from the server.
 * defaultPay and defaultWithOverPay only append to the shared backing list, so the order of calls
 * decides the row order.
 */
package com.rennolio.commlib.utils.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennolio.commlib.R;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.utils.pay.MyBankEntity;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter {
    private List<MyBankEntity> bankEntityList = new ArrayList<>();
    private Context context;

    public BankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The order is clear, then the two fixed entries, then the caller's list. The fixed entries
     * therefore always sit at positions 0 and 1. For example, three cards give getCount() == 5. A
     * null argument throws at addAll.
     */
    public void setBankEntityList(List<MyBankEntity> bankEntityList) {
        this.bankEntityList.clear();
        defaultPay();
        this.bankEntityList.addAll(bankEntityList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Changing it without calling notifyDataSetChanged leaves the
     * displayed rows stale.
     */
    public List<MyBankEntity> getBankEntityList() {
        return bankEntityList;
    }

    /**
     * Appends without clearing or notifying. Calling it outside setBankEntityList adds a second
     * pair of entries.
     */
    public void defaultPay() {
        MyBankEntity alipayEntity = new MyBankEntity();
        alipayEntity.setBankName("支付宝");
        MyBankEntity wechatEntity = new MyBankEntity();
        wechatEntity.setBankName("微信");
        bankEntityList.add(alipayEntity);
        bankEntityList.add(wechatEntity);
    }

    /**
     * Appends three entries without clearing or notifying. Its label "微信支付" differs from
     * defaultPay's "微信", which is why getView matches both labels to the same icon.
     */
    public void defaultWithOverPay() {
        MyBankEntity balanceEntity = new MyBankEntity();
        balanceEntity.setBankName("余额支付");
        MyBankEntity wechatEntity = new MyBankEntity();
        wechatEntity.setBankName("微信支付");
        MyBankEntity alipayEntity = new MyBankEntity();
        alipayEntity.setBankName("支付宝");
        bankEntityList.add(balanceEntity);
        bankEntityList.add(wechatEntity);
        bankEntityList.add(alipayEntity);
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
        // The position is used as the id, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is ignored. Every call inflates a new row and holder, and the
        // stored tag is never read back.
        View itemView = View.inflate(context, R.layout.item_bank, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setTag(viewHolder);
        MyBankEntity entity = bankEntityList.get(position);
        // A switch on a String throws NullPointerException when getBankName() returns null.
        // Matching is exact and case-sensitive.
        switch (entity.getBankName()) {
            case "支付宝":
                Glide.with(context).load(R.drawable.ic_zhifubao).into(viewHolder.payIcon);
                break;
            case "微信":
            case "微信支付":
                Glide.with(context).load(R.drawable.ic_weixin).into(viewHolder.payIcon);
                break;
            case "余额支付":
                Glide.with(context).load(R.drawable.ic_yue).into(viewHolder.payIcon);
                break;
            default:
                // bank cards load their icon from the server
                Glide.with(context).load(APIPublic.BASE_URL + "/" + entity.getBankIconUrl()).into(viewHolder.payIcon);
                break;
        }
        viewHolder.payTv.setText(entity.getBankName());
        viewHolder.payText.setText(entity.getBcardNum());
        return itemView;
    }

    class ViewHolder {
        TextView payTv, payText;
        ImageView payIcon;

        public ViewHolder(View itemView) {
            payTv = itemView.findViewById(R.id.pay_tv);
            payIcon = itemView.findViewById(R.id.pay_icon);
            payText = itemView.findViewById(R.id.pay_text);
        }
    }

}
