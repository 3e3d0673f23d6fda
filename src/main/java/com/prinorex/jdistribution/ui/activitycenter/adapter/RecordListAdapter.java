/*
 * BaseAdapter that shows Record images in a list-style view, keeping its own list that
 * setRecordList replaces wholesale. Each image is loaded with Glide from the file server and
 * passed through the shared rounded-corner options built once in the constructor.
 */
package com.prinorex.jdistribution.ui.activitycenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.prinorex.jdistribution.utils.GlideRoundTransform;
import com.rennolio.commlib.config.APIPublic;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {

    private List<Record> recordList;
    private Context context;
    RequestOptions myOptions;

    public RecordListAdapter(Context context) {
        this.context = context;
        // Built once and reused for every row; GlideRoundTransform gets the context and 5.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        recordList = new ArrayList<>();
    }

    public void setRecordList(List<Record> recordList) {
        // Clears and then adds, so the adapter keeps the same list object while its contents match
        // the given list exactly; a null argument would throw in addAll.
        this.recordList.clear();
        this.recordList.addAll(recordList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Record getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and fills only its image view.
        View view = View.inflate(context, R.layout.item_record, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        Glide.with(context).load(APIPublic.FILESERVER + recordList.get(position).getImage()).apply(myOptions).into(holder.imageView);
        return view;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View itemView) {
            imageView = itemView.findViewById(R.id.item_iv);
            textView = itemView.findViewById(R.id.item_tv);
        }
    }

}
