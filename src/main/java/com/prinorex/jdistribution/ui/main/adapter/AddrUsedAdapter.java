/*
 * Shows a list of Addr entries in a RecyclerView. onCreateViewHolder inflates item_addr_used and
 * builds a holder that caches its two text views. onBindViewHolder then fills those views with the
 * title and address name of the entry at that position, taken from the base class's listDatas.
 */
package com.prinorex.jdistribution.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.List;

public class AddrUsedAdapter extends BaseRecyclerViewAdapter<AddrUsedAdapter.AddrViewHolder, List<Addr>> {


    public AddrUsedAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AddrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_addr_used, parent, false);
        return new AddrViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AddrViewHolder holder, int position) {
        Addr addr = listDatas.get(position);
        holder.title.setText(addr.getPlTitle());
        holder.addr.setText(addr.getPlAddrName());
    }


    public class AddrViewHolder extends BaseViewHolder {
        TextView title;
        TextView addr;

        public AddrViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            // The two views are looked up once per holder, so binding a row only calls setText.
            title = itemView.findViewById(R.id.title_tv);
            addr = itemView.findViewById(R.id.addr_tv);
        }
    }
}
