/*
 * Supplies a fixed three rows, each a freshly inflated item_pay_type layout with nothing bound to
 * it. getItem gives null and every id is 0, so callers can tell rows apart only by position.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorex.jdistribution.R;

public class PayChannelAdapter extends BaseAdapter {
    private Context context;

    public PayChannelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is constant and does not depend on any data.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = View.inflate(context, R.layout.item_pay_type, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        private TextView text;
        private ImageView payImg;
        private TextView payType;

        public ViewHolder(View view) {
        }
    }
}
