/*
 * Backs a list widget with drivers. setDriverList copies the given drivers into the adapter's own
 * list and refreshes it, getView shows each driver's name in a freshly inflated item_driver row,
 * and getDriverId maps a row index back to that driver's id.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.collection.entity.Driver;

import java.util.ArrayList;
import java.util.List;

public class DriverAdapter extends BaseAdapter {
    private Context context;
    private List<Driver> driverList;


    public DriverAdapter(Context context) {
        this.context = context;
        driverList = new ArrayList<>();
    }


    /**
     * Copies the caller's list rather than keeping it, so later changes to the argument do not
     * reach the adapter. Passing the list from getDriverList empties it, because clear runs before
     * addAll.
     */
    public void setDriverList(List<Driver> driverList) {
        this.driverList.clear();
        this.driverList.addAll(driverList);
        notifyDataSetChanged();
    }

    /**
     * 通过下标获取司机id
     *
     * @param index
     * @return
     */
    public String getDriverId(int index) {
        // An index at or past the end, such as 3 on a list of three, yields an empty string
        // instead of an id.
        if (driverList != null && driverList.size() > index) {
            return driverList.get(index).getFdi_id();
        }
        return "";
    }

    public List<Driver> getDriverList() {
        return driverList;
    }

    @Override
    public int getCount() {
        return driverList.size();
    }

    @Override
    public Object getItem(int i) {
        return driverList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = View.inflate(context, R.layout.item_driver, null);
        DriverViewHolder holder = new DriverViewHolder(view);
        view.setTag(holder);
        holder.textView.setText(driverList.get(i).getDriver_name());
        return view;
    }

    class DriverViewHolder {
        TextView textView;

        public DriverViewHolder(View view) {
            textView = view.findViewById(R.id.item_text);
        }
    }
}
