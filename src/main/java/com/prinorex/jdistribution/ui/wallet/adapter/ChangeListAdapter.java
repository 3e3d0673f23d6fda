/*
 * Fills item_change rows in a RecyclerView from a list of Change records, showing each record's
 * order number, creation date and amount. onCreateViewHolder passes the inherited item click
 * listener to each holder, and onBindViewHolder fills the holder from the inherited list by
 * position.
 */
package com.prinorex.jdistribution.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.wallet.entity.Change;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.List;

public class ChangeListAdapter extends BaseRecyclerViewAdapter<ChangeListAdapter.ChangeViewHolder, List<Change>> {


    public ChangeListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ChangeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_change, viewGroup, false);
        // attachToRoot is false so that the parent's layout params apply while the RecyclerView
        // attaches the row itself.
        return new ChangeViewHolder(view, onItemClickListener);

    }

    @Override
    public void onBindViewHolder(@NonNull ChangeViewHolder viewHolder, int position) {

        // The position indexes the inherited listDatas directly, with no bounds check here.
        Change change = listDatas.get(position);
        viewHolder.orderTv.setText(change.getOrderNo());
        viewHolder.timeTv.setText(change.getCreateDate());
        viewHolder.moneyTv.setText(change.getMoney());
    }

    /**
     * Looks up the three text views once per row, so binding only has to set text on them.
     */
    class ChangeViewHolder extends BaseViewHolder {
        private TextView orderTv;
        private TextView timeTv;
        private TextView moneyTv;


        public ChangeViewHolder(@NonNull View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener);
            orderTv = view.findViewById(R.id.order_tv);
            timeTv = view.findViewById(R.id.time_tv);
            moneyTv = view.findViewById(R.id.money_tv);


        }
    }
}
