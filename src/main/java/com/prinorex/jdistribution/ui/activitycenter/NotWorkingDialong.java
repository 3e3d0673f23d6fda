/*
 * Dialog-style activity that shows the string passed under the "data" extra and closes itself when
 * its button is tapped. It also implements DetailCallBack, whose onBack likewise finishes the
 * activity.
 */
package com.prinorex.jdistribution.ui.activitycenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.rennolio.commlib.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

public class NotWorkingDialong extends Activity implements BaseActivity.DetailCallBack {
    private TextView point_tv;
    private TextView dialog_button;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notworking);

        // Reads the extras bundle directly, so the launching intent must carry one.
        String str = getIntent().getExtras().getString("data");
        point_tv = findViewById(R.id.point_tv);
        dialog_button = findViewById(R.id.dialog_button);
        point_tv.setText(str);
        dialog_button.setOnClickListener(view  -> {
            finish();
        });

    }

    @Override
    public void onBack() {
        finish();
    }
}
