/*
 * Shows project items as tappable tags with a remove icon and tracks which ones are selected.
 * projectList holds the rows shown and selectProjectList the chosen ones. addProjectList puts a
 * new item in both lists. A tag tap flips the item's opt flag and adds it to or drops it from
 * selectProjectList. The icon drops the item from both lists and rebinds.
 */
package com.prinorex.jdistribution.ui.common.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.entity.ProjectItem;

import java.util.ArrayList;
import java.util.List;

public class ProjectCustListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ProjectItem> projectList;
    /**
     * Starts empty and is returned live by getSelectProjectList, so callers see each tap as it
     * happens.
     */
    private List<ProjectItem> selectProjectList = new ArrayList<>();

    public ProjectCustListAdapter(Activity activity) {
        this.activity = activity;
        projectList = new ArrayList<>();
    }


    /**
     * A new item joins selectProjectList at once, whatever its opt flag says; the style in getView
     * follows the flag alone.
     */
    public void addProjectList(ProjectItem item) {
        projectList.add(item);
        selectProjectList.add(item);
        notifyDataSetChanged();
    }

    public List<ProjectItem> getSelectProjectList() {
        return selectProjectList;
    }

    public List<ProjectItem> getProjectList() {
        return projectList;
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = View.inflate(activity, R.layout.item_projectcust, null);
        ViewHolder holder = new ViewHolder(view);

        view.setTag(holder);

        holder.textView.setText(projectList.get(position).getGoodsTypeName());
        // Rows are styled from the opt flag on each bind, so a rebind shows the same choice the
        // taps left.
        if (projectList.get(position).isOpt()) { //选择
            holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project1));
            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {                                   //非选择
            holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project));
            holder.textView.setTextColor(Color.parseColor("#FF7243"));
        }
        holder.itemCustRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restyles this row in place without notifyDataSetChanged. The flag and
                // selectProjectList change together, so they stay in step.
                if (projectList.get(position).isOpt()) {
                    holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project));
                    holder.textView.setTextColor(Color.parseColor("#FF7243"));
                    projectList.get(position).setOpt(false);
                    selectProjectList.remove(projectList.get(position));
                } else {
                    projectList.get(position).setOpt(true);
                    holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project1));
                    holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                    selectProjectList.add(projectList.get(position));
                }
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item from projectList and from selectProjectList. The rebind gives
                // the listeners fresh positions.
                selectProjectList.remove(projectList.get(position));
                // remove(int) drops by index and has to follow the lookup above, because
                // afterwards position would name the next item. For example, removing index 1 of
                // three moves the old third item to index 1.
                projectList.remove(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class ViewHolder {
        private TextView textView;
        private RelativeLayout itemCustRl;
        private ImageView imageView;


        public ViewHolder(View view) {
            textView = view.findViewById(R.id.item_custext);
            itemCustRl = view.findViewById(R.id.item_custrl);
            imageView = view.findViewById(R.id.item_custimg);


        }
    }

}
