/*
 * Lists map points of interest with one row marked as chosen. selectPosition, starting at 0,
 * decides which row shows the check icon and which item getSelectData returns. setSelectedPosition
 * only stores it, so the marks change on the next rebind. Rows whose poi id is "add", or whose
 * title matches the map-picking text, get their own icon and hide the address line.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.prinorex.jdistribution.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> itemList;
    private int selectPosition = 0;

    public SearchResultAdapter(Context context, List<PoiItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * A null or empty list gives null rather than an item.
     */
    public PoiItem getSelectData() {
        if (itemList != null && itemList.size() > 0) {
            return itemList.get(selectPosition);
        }
        return null;
    }

    public int getSelectPosition() {
        return selectPosition;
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
        SearchResultAdapter.ViewHolder holder = new SearchResultAdapter.ViewHolder(view);
        view.setTag(holder);

        PoiItem item = itemList.get(i);
        // The "add" marker in the district is overwritten with "", so it never shows in a picked
        // address; the poi id keeps the marker for later binds.
        if ("add".equals(item.getPoiId())) {
            item.setAdName("");
            holder.item_ico_iv.setBackgroundResource(R.drawable.ic_mappicker_mapadd);
            holder.name.setVisibility(View.GONE);
            holder.checkIv.setVisibility(View.INVISIBLE);
            holder.title_height.setVisibility(View.INVISIBLE);
        }
        if (item.getTitle().equals("在地图上选址")) {
            holder.name.setVisibility(View.GONE);
            holder.item_ico_iv.setBackgroundResource(R.drawable.ic_icon_mappicker_map);
            holder.checkIv.setVisibility(View.INVISIBLE);
            holder.title_height.setVisibility(View.INVISIBLE);
        }

        // Runs after the special cases, so the chosen row shows its check even when it is one of
        // them.
        if (i == selectPosition) {
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.checkIv.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(item.getTitle());
        // City, district and snippet are joined directly after getText cleans each one. A null
        // district gives "", so only the other two show.
        holder.name.setText(getText(item.getCityName()) + getText(item.getAdName()) + getText(item.getSnippet()));
        return view;
    }

    /**
     * Removes every "null" substring, not just an exact match: "nullabc" becomes "abc", and a null
     * input becomes "".
     */
    public String getText(String txt) {
        if (txt != null) {
            return txt.replace("null", "");
        } else {
            return "";
        }
    }

    /**
     * Does not rebind; callers need notifyDataSetChanged for the check icon to move.
     */
    public void setSelectedPosition(int position) {
        selectPosition = position;
    }

    class ViewHolder {
        TextView title;
        TextView name;
        ImageView checkIv, item_ico_iv;
        TextView title_height;

        public ViewHolder(View view) {
            item_ico_iv = view.findViewById(R.id.item_ico_iv);
            title = view.findViewById(R.id.item_title);
            name = view.findViewById(R.id.item_name);
            checkIv = view.findViewById(R.id.item_check_iv);
            title_height = view.findViewById(R.id.item_title_pad);
        }
    }
}
