/*
 * Shows a caller-owned list of strings, each as the title of a freshly inflated item_location row.
 * The list is kept, not copied, so changes to it appear after the next rebind.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinorex.jdistribution.R;

import java.util.List;

public class TipsAdapter extends BaseAdapter {


    private Context context;
    private List<String> itemList;

    public TipsAdapter(Context context, List<String> itemList) {
        this.context = context;
        this.itemList = itemList;

    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = View.inflate(context, R.layout.item_location, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        holder.title.setText(itemList.get(i));
        return view;
    }

    class ViewHolder {

        TextView title;
        TextView name;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.item_title);
            name = view.findViewById(R.id.item_name);
            // The second line of the shared location layout is hidden, since these rows carry only
            // a title.
            name.setVisibility(View.GONE);
        }
    }
}
