/*
 * Spinner adapter over drivers, each row showing name, plate number, car model and phone.
 * setDriverList copies the given list into the adapter's own list without notifying observers, and
 * getView builds a fresh row on every call.
 */
package com.prinorex.jdistribution.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.collection.entity.Driver;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter extends BaseAdapter implements SpinnerAdapter {


    private List<Driver> driverList;
    private Context context;

    public DriverListAdapter(Context context){
        this.context=context;
        driverList=new ArrayList<>();
    }

    public void setDriverList(List<Driver> driverList) {
        // Clearing then adding copies the elements, so later changes to the caller's list do not
        // reach the adapter; a null argument makes addAll throw NullPointerException.
        this.driverList.clear();
        this.driverList.addAll(driverList);
    }

    @Override
    public int getCount() {
        return driverList.size();
    }

    @Override
    public Object getItem(int position) {
        return driverList.get(position);
    }

    public Driver getDriver(int position){
        return driverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, since drivers carry no id used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so each call inflates a new row; with a null root the row gets
        // no layout params from the spinner's parent.
        View view = View
                .inflate(context, R.layout.item_driver_sp, null);
        DriverViewHolder holder=new DriverViewHolder(view);
        view.setTag(holder);
        holder.name.setText(driverList.get(position).getDriver_name());
        holder.carNum.setText(driverList.get(position).getCar_num());
        holder.carType.setText(driverList.get(position).getCar_model_name());
        holder.phone.setText(driverList.get(position).getDriver_telephone());
        return view;
    }

    class DriverViewHolder{
        TextView name;
        TextView carNum;
        TextView carType;
        TextView phone;

        /**
         * Maps the four item_driver_sp text views; car_type_ty receives the car model name.
         */
        public DriverViewHolder(View view) {
            name = view.findViewById(R.id.item_title);
            phone = view.findViewById(R.id.phone_tv);
            carNum = view.findViewById(R.id.numberPlate_tv);
            carType = view.findViewById(R.id.car_type_ty);
        }
    }
}
