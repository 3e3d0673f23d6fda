/*
 * Binds collected-driver rows to a RecyclerView and records which drivers the user has checked.
 * Each bind sets the text, the star rating, the checkbox and an avatar loaded with Glide. It also
 * attaches a checkbox listener that updates both the driver's select flag and the checked-id map.
 * getCheckedIds turns that map into the array a delete request takes, and setListDatas empties the
 * map whenever a new list arrives so old selections are not carried over.
 */
package com.prinorex.jdistribution.ui.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.collection.entity.Driver;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.utils.BaseRecyclerViewAdapter;
import com.rennolio.commlib.utils.BaseViewHolder;
import com.rennolio.commlib.widget.CircleImageView;
import com.rennolio.commlib.widget.StarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists collected drivers with a checkbox each. It tracks the checked drivers in checkedIds.
 */
public class CollectionDriverListAdapter extends BaseRecyclerViewAdapter<CollectionDriverListAdapter.CollectionDriverViewHolder, List<Driver>> {

    /**
     * Keyed and valued by fcd id, one entry per checked driver. Cleared when a new list is set.
     */
    private Map<String, String> checkedIds = new HashMap<>();

    public CollectionDriverListAdapter(Context context, BaseViewHolder.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    public String[] getCheckedIds() {
        // Values are collected in HashMap iteration order, so the array need not follow the order
        // of rows on screen.
        List<String> list = new ArrayList();
        String[] strings = new String[]{};
        for (Map.Entry<String, String> entry : checkedIds.entrySet()) {
            list.add(entry.getValue());
        }
        // With nothing checked, the shared empty array is returned. Otherwise toArray, given a
        // zero-length array, creates a new one sized to the list, so three checked drivers give a
        // three-element array.
        return list.size() > 0 ? list.toArray(strings) : strings;
    }

    /**
     * A new list starts with nothing checked, so the ids of a reloaded list are not sent again.
     */
    @Override
    public void setListDatas(List<Driver> listDatas) {
        checkedIds.clear();
        super.setListDatas(listDatas);
    }

    /**
     * Returns the fdi id, not the fcd id collected in checkedIds.
     */
    public String getDriverId(int position) {
        return listDatas.get(position).getFdi_id();
    }

    @NonNull
    @Override
    public CollectionDriverViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_driver, viewGroup, false);
        return new CollectionDriverViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionDriverViewHolder collectionDriverViewHolder, int position) {
        Driver driver = listDatas.get(position);
        collectionDriverViewHolder.nameTv.setText(driver.getDriver_name());
        collectionDriverViewHolder.phoneTv.setText(driver.getDriver_telephone());
        collectionDriverViewHolder.numberPlateTv.setText(driver.getCar_num());
        collectionDriverViewHolder.carType.setText(driver.getCar_model_name());
        // The listener is replaced on every bind, so a recycled holder reports changes only for
        // the driver it now shows; it captures this bind's position and driver.
        collectionDriverViewHolder.checkBox.setOnCheckedChangeListener((compoundButton, isSelected) -> {
            listDatas.get(position).setSelect(isSelected);
            if (isSelected) {
                // Using the id as both key and value means checking the same driver twice still
                // leaves one entry.
                checkedIds.put(driver.getFcd_id(), driver.getFcd_id());
            } else {
                checkedIds.remove(driver.getFcd_id());
            }
        });
        collectionDriverViewHolder.starView.setValue(driver.getEvaluate_score());
        // This fires the listener only when the state changes, which keeps checkedIds in step with
        // isSelect.
        collectionDriverViewHolder.checkBox.setChecked(driver.isSelect());
        // The avatar URL is the file-server base followed directly by the driver's head path.
        Glide.with(context).load(APIPublic.FILESERVER + driver.getHead_path()).into(collectionDriverViewHolder.circleImageView);
    }

    class CollectionDriverViewHolder extends BaseViewHolder {
        TextView nameTv, phoneTv, numberPlateTv, carType;
        StarView starView;
        CheckBox checkBox;
        CircleImageView circleImageView;

        /**
         * Views are looked up once here, so each later bind reuses them instead of searching the
         * row again.
         */
        public CollectionDriverViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            nameTv = itemView.findViewById(R.id.name_tv);
            starView = itemView.findViewById(R.id.starView);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            numberPlateTv = itemView.findViewById(R.id.numberplate_tv);
            carType = itemView.findViewById(R.id.cartype_tv);
            checkBox = itemView.findViewById(R.id.checkbox);
            circleImageView = itemView.findViewById(R.id.head_civ);
        }
    }
}
