/*
 * Handles app updates: shows an update prompt dialog, and downloads an APK with xUtils into the
 * app's folder on external storage, showing progress and starting the install when the download
 * finishes. The progress dialog cannot be dismissed while downloading; on error it becomes
 * cancellable, and its install button stays hidden until success.
 */
package com.prinorex.jdistribution.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import com.prinorex.jdistribution.R;
import com.rennolio.commlib.utils.AppUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateUtils {

    /**
     * 需要更新时显示对话框
     *
     * @param activity
     * @param bol
     */
    public void showUpDateDialog(Activity activity, boolean bol) {
        // Builds and shows the update layout with the dialog style.
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.view_update);
        dialog.show();

    }

    private void downloadAPK(Activity activity) {
        // Stored under the app's own folder on external storage; install takes the file the
        // download returns.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + AppUtils.getPackageName(activity) + "/app.apk";//安装包存储路径
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载");
        progressDialog.show();
        // This handler installs from filePath; onSuccess later sets a click listener that installs
        // from the saved file instead.
        progressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "安装", (dialog, which) ->
                AppUtils.install(activity, AppUtils.getPackageName(activity), filePath));
        progressDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
        String url = "http://192.168.3.106:8080/app.apk";//APP请求下载的路径
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(filePath);//设置存储路径
        params.setAutoRename(true);
        params.setAutoResume(false);//不支持断点下载
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                progressDialog.setMessage("下载成功");
                // The listener set next replaces the dialog's own button handler, so a tap
                // installs again without closing the dialog.
                progressDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                // Install starts on its own; the now visible button lets the user start it again
                // from the file saved, which auto-rename may have named apart from filePath.
                progressDialog.getButton(ProgressDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                        AppUtils.install(activity, AppUtils.getPackageName(activity), result.getPath()));
                AppUtils.install(activity, AppUtils.getPackageName(activity), result.getPath());//成功之后执行安装
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The install button stays hidden after a failure.
                progressDialog.setMessage("下载失败");
                progressDialog.setCancelable(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {//显示进度
                // Progress is counted in bytes and cast to int; for example total 8,000,000 and
                // current 2,000,000 fill a quarter of the bar. Calls with isDownloading false are
                // ignored.
                if (isDownloading) {
                    progressDialog.setMax((int) total);
                    progressDialog.setProgress((int) current);
                }
            }

        });
    }

}
