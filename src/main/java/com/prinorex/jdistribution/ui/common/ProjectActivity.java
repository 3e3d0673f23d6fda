/*
 * Lets the user pick business categories from two grids: predefined items taken from the "data"
 * extra, and custom entries typed into a dialog. OnCallBack, the ProjectCallBack handed to the
 * predefined adapter, opens that dialog. On tapping next, checked predefined items whose name
 * already appears in the "selectProjects" extra are dropped, and the custom entries are appended.
 * The result is posted through ObserverTools under PROJECTACTIVITY_FLAG, and the screen closes.
 */
package com.prinorex.jdistribution.ui.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.adapter.ProjectCustListAdapter;
import com.prinorex.jdistribution.ui.common.adapter.ProjectListAdapter;
import com.prinorex.jdistribution.ui.common.entity.ProjectItem;
import com.prinorex.jdistribution.ui.common.sync.ProjectCallBack;
import com.rennolio.commlib.base.BaseActivity;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.rennolio.commlib.widget.MyGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ProjectActivity extends BaseActivity implements BaseActivity.DetailCallBack, ProjectCallBack {

    /**
     * 经营种类选择完成后返回
     */
    public static final String PROJECTACTIVITY_FLAG = "PROJECTACTIVITY_FLAG";

    private TextView next_tv;
    MyGridView projectLv;
    MyGridView projectOtherLv;
    ProjectListAdapter projectListAdapter;
    ProjectCustListAdapter projectCustListAdapter;
    private ArrayList<ProjectItem> projectItems = new ArrayList<>();
    /**
     * Categories chosen before this screen opened. They are used only to filter checked items by
     * name.
     */
    private ArrayList<ProjectItem> selectProjectItems = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_project, "经营种类", this);
        initViews();
    }

    private void initViews() {

        // Each extra replaces the empty default list only when it is present.
        if (getIntent().hasExtra("data"))
            projectItems = getIntent().getParcelableArrayListExtra("data");

        if (getIntent().hasExtra("selectProjects"))
            selectProjectItems = getIntent().getParcelableArrayListExtra("selectProjects");

        next_tv = findViewById(R.id.next_tv);
        projectLv = findViewById(R.id.project_lv);
        projectOtherLv = findViewById(R.id.project_other_lv);
        projectListAdapter = new ProjectListAdapter(this, this);
        projectListAdapter.setProjectList(projectItems);
        projectLv.setAdapter(projectListAdapter);
        projectCustListAdapter = new ProjectCustListAdapter(this);
        projectOtherLv.setAdapter(projectCustListAdapter);
        next_tv.setOnClickListener(v -> {
            // Disabled at once so a double tap cannot post the selection twice; the screen
            // finishes right after.
            next_tv.setEnabled(false);
            List<ProjectItem> projectItemList = projectListAdapter.getCheckedProjects();
            List<ProjectItem> selectList = new ArrayList<>();
            selectList.addAll(projectItemList);
            // Example: checked A, B and C with B already selected posts A and C. The name
            // comparison uses equals, so it is exact and case-sensitive.
            Iterator<ProjectItem> iterator = selectList.iterator();
            while (iterator.hasNext()) {
                ProjectItem projectItem = iterator.next();
                for (int i = 0; i < selectProjectItems.size(); i++) {
                    if (selectProjectItems.get(i).getGoodsTypeName().equals(projectItem.getGoodsTypeName()))
                        iterator.remove();
                }
            }
            // Custom entries are appended after filtering, so they are never checked against the
            // earlier selection.
            selectList.addAll(projectCustListAdapter.getSelectProjectList());
            ObserverTools.getInstance().postNotification(PROJECTACTIVITY_FLAG, selectList);
            finishActivity();
        });
    }


    @Override
    public void onBack() {
        finishActivity();
    }

    @Override
    public void OnCallBack() {
        final EditText editText = new EditText(this);
        editText.setPadding(30, 30, 30, 30);
        // Limits a custom category name to at most 5 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        new AlertDialog.Builder(ProjectActivity.this).setTitle("请添加经营种类")
                .setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String project = editText.getText().toString();
                // Empty input is ignored. Any other text, including only spaces, becomes a custom
                // item with the fixed id 9999 and opt set to true.
                if (!project.isEmpty()) {
                    ProjectItem projectItem = new ProjectItem();
                    projectItem.setGoodsTypeName(project);
                    projectItem.setGoodsTypeId(9999);
                    projectItem.setOpt(true);
                    projectCustListAdapter.addProjectList(projectItem);
                }
            }
        }).setNegativeButton("取消", null).show();

    }
}
