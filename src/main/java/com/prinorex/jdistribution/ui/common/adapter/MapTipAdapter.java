/*
 * Adapts map search tips for a list. The setListTips overloads replace the rows and addListTips
 * appends to them, and each call triggers a rebind. getView fills a new item_map_tips row with the
 * district plus the address, and passes the tip name and the stored keyword to the shared
 * TextviewColorUtils instance for the title.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.utils.TextviewColorUtils;

import java.util.ArrayList;
import java.util.List;

public class MapTipAdapter extends BaseAdapter {

    private Context context;
    private List<Tip> listTips;
    private TextviewColorUtils textviewColorUtils;
    private String keyword;
    String text = "";

    public MapTipAdapter(Context context) {
        this.context = context;
        textviewColorUtils = TextviewColorUtils.getInstance();
        listTips = new ArrayList<>();
    }


    public void setListTips(List<Tip> listTips, String keyword) {
        this.keyword = keyword;
        this.listTips.clear();
        this.listTips.addAll(listTips);
        notifyDataSetChanged();
    }

    /**
     * Leaves keyword as the earlier call set it, so titles keep using the last keyword. Before any
     * keyed call, keyword is null.
     */
    public void setListTips(List<Tip> listTips) {
        this.listTips.clear();
        this.listTips.addAll(listTips);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so existing rows keep their positions.
     */
    public void addListTips(List<Tip> listTips) {
        this.listTips.addAll(listTips);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listTips.size();
    }

    @Override
    public Tip getItem(int i) {
        return listTips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        view = View.inflate(context, R.layout.item_map_tips, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        // The two parts are joined with nothing between them: district "A" and address "B" give
        // "AB".
        holder.text.setText(listTips.get(i).getDistrict() + listTips.get(i).getAddress());
        textviewColorUtils.setPartText(holder.title, listTips.get(i).getName(), keyword);
        return view;
    }

    class ViewHolder {

        TextView title;
        TextView text;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.item_title);
            text = view.findViewById(R.id.item_text);
        }
    }
}
