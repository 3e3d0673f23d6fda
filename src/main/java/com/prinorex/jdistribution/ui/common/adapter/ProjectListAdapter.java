package com.prinorex.jdistribution.ui.common.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.entity.ProjectItem;
import com.prinorex.jdistribution.ui.common.sync.ProjectCallBack;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ProjectItem> projectList;
    private ProjectCallBack projectCallBack;
    private List<ProjectItem> checkedProjects;

    public ProjectListAdapter(Activity activity, ProjectCallBack projectCallBack) {
        this.activity = activity;
        this.projectCallBack = projectCallBack;
    }

    /**
     * Appends a " + " entry to the caller's list itself, so the last index is always the add
     * entry. Calling twice with the same list adds a second " + ". checkedProjects restarts empty.
     */
    public void setProjectList(List<ProjectItem> projectList) {
        this.projectList = projectList;
        checkedProjects = new ArrayList<>();
        if (projectList != null) {
            ProjectItem item = new ProjectItem();
            item.setGoodsTypeName(" + ");
            projectList.add(item);
        }
        this.notifyDataSetInvalidated();
    }

    public List<ProjectItem> getProjectList() {
        return projectList;
    }

    public List<ProjectItem> getCheckedProjects() {
        return checkedProjects;
    }

    /**
     * Reads the opt flags of all items, unlike checkedProjects, which holds only items toggled on
     * since the last setProjectList. projectList is null until setProjectList is called.
     */
    public List<ProjectItem> getSelectProject() {
        List<ProjectItem> list = new ArrayList<>();

        for (int i = 0; i < projectList.size(); i++) {
            if (projectList.get(i).isOpt()) {
                list.add(projectList.get(i));
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public ProjectItem getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = View.inflate(activity, R.layout.item_project, null);
        ViewHolder holder = new ViewHolder(view);

        view.setTag(holder);

        holder.textView.setText(projectList.get(position).getGoodsTypeName());
        // A new row has the plain style; a selected item gets the highlighted one again.
        if (projectList.get(position).isOpt()) {
            holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project1));
            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The " + " entry triggers the callback instead of being toggled.
                if (position == projectList.size() - 1) {   //最后一项为 " + " 添加入口
                    projectCallBack.OnCallBack();
                } else {
                    // Restyles this row directly and keeps checkedProjects in step with the flag.
                    if (projectList.get(position).isOpt()) {
                        holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project));
                        holder.textView.setTextColor(Color.parseColor("#FF7243"));
                        projectList.get(position).setOpt(false);
                        checkedProjects.remove(projectList.get(position));
                    } else {
                        projectList.get(position).setOpt(true);
                        holder.textView.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_project1));
                        holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                        checkedProjects.add(projectList.get(position));
                    }
                }
            }

        });


        return view;
    }

    class ViewHolder {
        private TextView textView;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.item_text);
        }
    }

}
