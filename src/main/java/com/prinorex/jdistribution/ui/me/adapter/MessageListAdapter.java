/*
 * Binds message items into list rows that show each message's text: unread rows get dark text and
 * a red tag, read rows gray text and a gray tag. Callers work by row position: they read a row's
 * type or id, mark a row read, or drop it, and each change asks the list to redraw. Item clicks
 * reach each view holder through the listener kept by the base adapter.
 */
package com.prinorex.jdistribution.ui.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.me.entity.MessageItem;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerViewAdapter<MessageListAdapter.MessageViewHolder, List<MessageItem>> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the read flag to 1 and redraws only this row, so onBindViewHolder switches it to the
     * gray style; the list must be set and the position in range.
     */
    public void upStatus(int position) {
        listDatas.get(position).setMsgIsRead(1);
        notifyItemChanged(position);
    }

    /**
     * Returns 0 only when no list is set; a position out of range still throws.
     */
    public int getMsgType(int position) {
        if (listDatas != null) {
            return listDatas.get(position).getMsgType();
        } else {
            return 0;
        }
    }

    /**
     * Returns null when no list is set, so callers must handle a null id.
     */
    public String getFoId(int position) {
        if (listDatas != null) {
            return listDatas.get(position).getFoId();
        } else {
            return null;
        }
    }

    /**
     * Refreshes every row after the removal because later items shift down by one: removing
     * position 2 of 5 makes the old position 3 the new position 2.
     */
    public void remove(int position) {
        listDatas.remove(position);
        notifyDataSetChanged();
    }

    public void getMessageType(int position) {
        listDatas.get(position).getMsgType();
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_message, viewGroup, false);
        return new MessageViewHolder(v, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder messageViewHolder, int position) {
        // Only a read flag of 0 counts as unread; any other value, not just 1, gets the read
        // style.
        if (listDatas.get(position).getMsgIsRead() == 0) {
            messageViewHolder.titleTv.setTextColor(Color.parseColor("#333333"));
            messageViewHolder.tagIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_msg_red));
        } else {
            messageViewHolder.titleTv.setTextColor(Color.parseColor("#999999"));
            messageViewHolder.tagIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_msg_gray));
        }
        messageViewHolder.titleTv.setText(listDatas.get(position).getMsgContent());
    }

    /**
     * Looks up the row's views once when the row is created, so each bind only fills them.
     */
    class MessageViewHolder extends BaseViewHolder {
        TextView titleTv;
        ImageView tagIv;

        public MessageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            titleTv = itemView.findViewById(R.id.item_tv);
            tagIv = itemView.findViewById(R.id.tag_iv);
        }
    }
}
