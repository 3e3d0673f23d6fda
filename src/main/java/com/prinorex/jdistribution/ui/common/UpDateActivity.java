/*
 * Shows an app update prompt built from an UpDateEntity in the "data" extra. It downloads the
 * package with xUtils into the app's folder on external storage, shows progress, and starts the
 * installer when the download finishes. An updateStatus of "2" marks a forced update: the close
 * icon is hidden and back presses are ignored. callback holds the running download so that closing
 * or backing out can cancel it.
 */
package com.prinorex.jdistribution.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prinorex.jdistribution.R;
import com.rennolio.commlib.entity.UpDateEntity;
import com.rennolio.commlib.utils.AppUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpDateActivity extends Activity {

    private ImageView ic_close;
    private TextView title, content, update_tv;
    private ProgressBar download_pb;
    private UpDateEntity upDateEntity;
    /**
     * Null until downloadAPK starts a request. Close and back use it to cancel the download.
     */
    private Callback.Cancelable callback;
    /**
     * True only for updateStatus "2". When true, onBackPressed does nothing.
     */
    private boolean isforcibly = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initViews();
    }

    private void initViews() {
        upDateEntity = getIntent().getParcelableExtra("data");
        ic_close = findViewById(R.id.ic_close);
        // This listener is overwritten further down by one that also cancels a running download.
        ic_close.setOnClickListener(v -> finish());
        title = findViewById(R.id.title_tv);
        content = findViewById(R.id.content_tv);
        update_tv = findViewById(R.id.update_tv);
        download_pb = findViewById(R.id.download_pb);
        title.setText("");
        if (upDateEntity != null) {
            content.setText(upDateEntity.getVersionDesc());
            // getUpdateStatus must be non-null here, since equals is called on it directly.
            if (upDateEntity.getUpdateStatus().equals("2")) {
                isforcibly = upDateEntity.getUpdateStatus().equals("2");
                ic_close.setVisibility(View.GONE);
            }
        }

        update_tv.setOnClickListener(v -> {
            if (upDateEntity == null || upDateEntity.getFileUrl() == null)
                Toast.makeText(getApplicationContext(), "下载错误", Toast.LENGTH_SHORT).show();
            else
                downloadAPK(UpDateActivity.this, upDateEntity.getFileUrl());
        });

        ic_close.setOnClickListener(v -> {
            if (callback != null)
                callback.cancel();
            finish();
        });
    }

    @Override
    public void onBackPressed() {

        // For a forced update, back does nothing. Otherwise the screen closes and any download is
        // cancelled.
        if (!isforcibly) {
            super.onBackPressed();
            if (callback != null)
                callback.cancel();
        }
    }

    private void downloadAPK(final Activity activity, String url) {
        update_tv.setEnabled(false);
        // Example: package "a.b" gives "<external storage>/Android/data/a.b/app.apk".
        final String filePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + AppUtils.getPackageName(activity) + "/app.apk";
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(filePath);
        // Auto-resume lets an interrupted download continue from the partial file. Auto-rename may
        // change the saved name, so installation uses result's path rather than filePath.
        requestParams.setAutoRename(true);
        requestParams.setAutoResume(true);
        callback = x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress is drawn only while data is actually being downloaded, with total as
                // the bar's maximum.
                if (isDownloading) {
                    download_pb.setMax((int) total);
                    download_pb.setProgress((int) current);
                }
            }

            @Override
            public void onSuccess(File result) {
                // The installer launches at once. The button then becomes an install trigger, so
                // the user can reopen the installer if they leave it.
                update_tv.setEnabled(true);
                AppUtils.install(activity, AppUtils.getPackageName(activity), result.getPath());
                update_tv.setText("立即安装");
                update_tv.setOnClickListener(v -> AppUtils.install(activity, AppUtils.getPackageName(activity), result.getPath()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Re-enabled so the user can retry the download.
                update_tv.setEnabled(true);
                Toast.makeText(getApplicationContext(), "下载错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
