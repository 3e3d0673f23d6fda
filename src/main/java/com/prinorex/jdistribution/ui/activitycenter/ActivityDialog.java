/*
 * Shows a list of Record items as swipeable image pages with a close button. onCreate inflates the
 * layout and then initViews wires the pager. The adapter is attached only when the launching
 * intent carries a "Record" parcelable list, so without it the pager stays empty and only the
 * close icon works.
 */
package com.prinorex.jdistribution.ui.activitycenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.activitycenter.adapter.ActivityDialogAdapter;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;

import java.util.List;

public class ActivityDialog extends Activity {
    ViewPager viewPager;
    ImageView closeIv;
    List<Record> recordList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_dialog);
        initViews();
    }

    private void initViews() {
        viewPager = findViewById(R.id.activity_vp);
        closeIv = findViewById(R.id.activity_iv);
        closeIv.setOnClickListener(view -> ActivityDialog.this.finish());
        if (getIntent().hasExtra("Record")) {
            recordList = getIntent().getParcelableArrayListExtra("Record");
            // Leaves a 30 pixel margin between pages and keeps three pages alive on each side of
            // the current one.
            viewPager.setPageMargin(30);
            viewPager.setOffscreenPageLimit(3);
            ActivityDialogAdapter adapter = new ActivityDialogAdapter(this, recordList);
            viewPager.setAdapter(adapter);
        }
    }

}
