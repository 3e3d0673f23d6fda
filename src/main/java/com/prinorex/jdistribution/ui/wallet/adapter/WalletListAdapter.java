/*
 * Backs a ListView of the user's bank cards. Each row shows the bank name, card number, card type
 * text for type 1, an icon loaded with Glide, and a card background coloured from the entity's hex
 * colour. The list starts empty and is replaced wholesale through setMyBankEntityList. That call
 * triggers notifyDataSetChanged, so the ListView asks getCount and getView again.
 */
package com.prinorex.jdistribution.ui.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.rennolio.commlib.utils.pay.MyBankEntity;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WalletListAdapter extends BaseAdapter {

    private Context context;
    private List<MyBankEntity> myBankEntityList;

    public WalletListAdapter(Context context) {
        this.context = context;

        // Starting empty lets getCount return 0 before any data is set.
        myBankEntityList = new ArrayList<>();
    }

    /**
     * Keeps the given list reference rather than copying it. The list must be non-null, since
     * getCount calls size() on it.
     */
    public void setMyBankEntityList(List<MyBankEntity> myBankEntityList) {
        this.myBankEntityList = myBankEntityList;
        this.notifyDataSetChanged();
    }

    public MyBankEntity getMyBankEntity(int pos) {
        // Same lookup as getItem, but typed, so callers need no cast.
        return myBankEntityList.get(pos);
    }

    @Override
    public int getCount() {
        return myBankEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return myBankEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored and every call inflates a fresh row. So a row never carries text
        // left from an earlier position.
        View mView = View.inflate(context, R.layout.item_mywallet, null);
        WalletViewHolder walletViewHolder = new WalletViewHolder(mView);
        mView.setTag(walletViewHolder);


        MyBankEntity entity = myBankEntityList.get(i);

        walletViewHolder.bankName.setText(entity.getBankName());
        // The card number is turned into a String before setText, so it is shown as text whatever
        // its type.
        walletViewHolder.bankNum.setText(entity.getBcardNum() + "");
        // Only type 1 sets text. For other types bank_type_tv keeps whatever the freshly inflated
        // layout gives it.
        if (entity.getBcardType() == 1) {
            walletViewHolder.bankType.setText("储蓄卡");
        }
        Glide.with(context).load(APIPublic.BASE_URL + "/" + entity.getBankIconUrl()).into(walletViewHolder.iconIv);

        // bgColor must be hex digits without the '#', for example "FF5722" becomes "#FF5722".
        // Color.parseColor throws IllegalArgumentException for anything it cannot parse.
        walletViewHolder.bankCard.setCardBackgroundColor(Color.parseColor("#" + entity.getBgColor()));

        return mView;
    }


    class WalletViewHolder {
        CircleImageView iconIv;
        TextView bankName;
        TextView bankType;

        TextView bankNum;

        CardView bankCard;

        public WalletViewHolder(View view) {
            iconIv = view.findViewById(R.id.icon_iv);
            bankName = view.findViewById(R.id.bank_name_tv);
            bankType = view.findViewById(R.id.bank_type_tv);
            bankNum = view.findViewById(R.id.bank_num_tv);
            bankCard = view.findViewById(R.id.bank_card);

        }
    }
}
