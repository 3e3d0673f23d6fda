/*
 * Adapter that shows a JSONArray of objects, one row per element, with one black TextView in the
 * row's LinearLayout for each value of that object. getView builds a fresh row each time and
 * passes the element to the holder's analysis, which walks the keys and adds one view per value
 * through addData.
 */
package com.rennolio.commlib.base.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolio.commlib.R;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDataAdapter extends BaseAdapter {

    private JSONArray jsonArray;
    private int count = 0;
    private Context context;

    public ListDataAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    @Override
    public int getCount() {
        // The array must be non-null; its length is the row count.
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // An index outside the array raises JSONException, which is logged and turned into
            // null.
            return jsonArray.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call instead of reusing convertView, so a row never keeps
        // views that were added for another position.
        convertView = View.inflate(context, R.layout.base_list_item, null);
        ListDataViewHolder listDataViewHolder = new ListDataViewHolder(convertView);
        convertView.setTag(listDataViewHolder);
        listDataViewHolder.analysis(jsonArray.optJSONObject(position));
        return convertView;
    }


    public class ListDataViewHolder {
        public LinearLayout linearLayout;
        public TextView textView;

        public ListDataViewHolder(View view) {
            linearLayout = view.findViewById(R.id.item_li);
            // This first view is never added to the layout; addData replaces it for each value.
            textView = new TextView(context);
            textView.setTextColor(Color.BLACK);

        }

        public void addData(String text) {
            // each value needs its own view; a view can only have one parent
            textView = new TextView(context);
            textView.setTextColor(Color.BLACK);
            textView.setText(text);
            linearLayout.addView(textView);
        }

        public void analysis(JSONObject jsonObject) {
            // optJSONObject gives null for an element that is not an object, which leaves that row
            // empty.
            if (jsonObject == null) {
                return;
            }
            // Example: {"name":"A","qty":3} adds two views showing A and 3, in the order the keys
            // iterate.
            Iterator it = jsonObject.keys();//获得JSONObject的键  
            while (it.hasNext()) {//遍历JSONObject  
                String key = (String) it.next();
                String value = null;
                try {
                    value = jsonObject.getString(key);
                    addData(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }//根据键来各自对应的值  
            }
        }


    }
}
