/*
 * Binds a list of Addr records to RecyclerView rows, each showing a name, an address, a phone
 * number, an optional tag and a default marker. The adapter keeps its own copy of the list, filled
 * by the constructor or by setData, and every lookup by position reads that copy. Each row's edit
 * icon starts ModifyAddressActivity with that row's Addr as the "data" extra. The item click
 * listener is passed both to the base adapter and to every view holder.
 */
package com.prinorex.jdistribution.ui.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.address.ModifyAddressActivity;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseRecyclerViewAdapter<AddressListAdapter.AddressViewHolder, List<Addr>> {
    /**
     * This is the adapter's private copy of the rows. It is never reassigned, so it is never null.
     * Because it is filled with addAll, later changes to the caller's list do not appear until
     * setData is called.
     */
    private List<Addr> addrList=new ArrayList<>();
    private Context context;

    public AddressListAdapter(Context context,List<Addr> addrList,BaseViewHolder.OnItemClickListener onItemClickListener) {
        super(context,addrList,onItemClickListener);
        this.context=context;
        // ArrayList.addAll throws NullPointerException if the given list is null.
        this.addrList.addAll(addrList);
    }
    /**
     * The list starts empty, so no rows appear until setData is called.
     */
    public AddressListAdapter(Context context,BaseViewHolder.OnItemClickListener onItemClickListener) {
        super(context,onItemClickListener);
        this.context=context;
    }
    /**
     * Replaces all rows and redraws the whole list. A null argument throws from addAll after the
     * old rows have already been cleared, which leaves the adapter empty.
     */
    public void setData(List<Addr> list){
        addrList.clear();
        addrList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Both lookups index the adapter's copy and throw IndexOutOfBoundsException for a position
     * outside 0 to size-1.
     */
    public Addr getAddr(int i){
        return addrList.get(i);
    }
    public String getFodId(int pos){
        return addrList.get(pos).getFodId();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_addr_list,parent,false);
        return new AddressViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        Addr addr=addrList.get(position);
        holder.title.setText(addr.getPlPersonName());
        // The detail is appended after a space, and a null detail becomes an empty string. For
        // example, plAddrName "Park Rd" with a null detail gives "Park Rd ", ending in a space.
        holder.addr.setText(addr.getPlAddrName()+" "+(addr.getDetailAddr()!=null?addr.getDetailAddr():""));
        holder.phone.setText(addr.getPlTelephone());
        // The tag is hidden only when the title is non-null and empty. A null title leaves the tag
        // visible with no text.
        if (addr.getPlTitle()!=null&&addr.getPlTitle().isEmpty()){
            holder.tag.setVisibility(View.GONE);
        }else {
            holder.tag.setVisibility(View.VISIBLE);
        }
        holder.tag.setText(addr.getPlTitle());
        // A value of 0 hides the default marker and any other value shows it. Both branches set
        // visibility because recycled holders would otherwise keep the previous row's state.
        if (addr.getIsDefaultPl()==0){
            holder.isDefault.setVisibility(View.GONE);
        }else {
            holder.isDefault.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this row's addr, so a recycled holder
        // always opens the address it currently shows.
        holder.addr_edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ModifyAddressActivity.class);
                // Addr can travel as an Intent extra because it implements Parcelable.
                intent.putExtra("data",addr);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addrList != null ? addrList.size() : 0;
    }

    /**
     * The views are looked up once per holder, so each bind only sets text, visibility and the
     * edit listener.
     */
    class AddressViewHolder extends BaseViewHolder{
        TextView title,addr,phone,tag,isDefault;
        ImageView addr_edit_tv;

        public AddressViewHolder(View itemView,BaseViewHolder.OnItemClickListener itemClickListener) {
            super(itemView,itemClickListener);
            title=itemView.findViewById(R.id.addr_title);
            addr=itemView.findViewById(R.id.addr_tv);
            phone=itemView.findViewById(R.id.addr_phone);
            tag=itemView.findViewById(R.id.addr_tag);
            isDefault=itemView.findViewById(R.id.addr_default_tv);
            addr_edit_tv=itemView.findViewById(R.id.addr_edit_tv);
        }
    }
}
