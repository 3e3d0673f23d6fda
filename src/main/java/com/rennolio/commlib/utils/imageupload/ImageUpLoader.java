/*
 * Compresses local images with Luban on an xUtils background task, copies each result into the
 * app's external cache directory, and posts the copies as one multipart form to an address the
 * caller gives. The Uri and single-File overloads each build a File array and pass it to the
 * File[] overload. The JSON reply is parsed into LoaderResult and reported through LoaderCallBack.
 * updateUserHead chains a second request that submits the first uploaded access path. The shared
 * instance holds no per-call state.
 */
package com.rennolio.commlib.utils.imageupload;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.MyParamsBuilder;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.net.ResultCode;
import com.rennolio.commlib.utils.UriTofilePath;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.common.util.FileUtil;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

import top.zibin.luban.Luban;

/**
 * 上传图片用
 */
public class ImageUpLoader {
    public static ImageUpLoader getInstance() {
        return instance;
    }

    private static ImageUpLoader instance = new ImageUpLoader();

    /**
     * 上传多张照片
     *
     * @param context
     * @param albumPath
     * @param uris
     */
    public void uploadFiles(Context context, String albumPath, Uri[] uris, LoaderCallBack loaderCallBack) {
        // Each Uri is turned into a File by UriTofilePath, keeping the same order, and all of them
        // then go through the File[] overload.
        File[] files = new File[uris.length];
        for (int i = 0; i < uris.length; i++) {
            files[i] = UriTofilePath.getFileByUri(context, uris[i]);
        }
        uploadFiles(context, albumPath, files, loaderCallBack);

    }

    /**
     * 上传单张图片
     *
     * @param context
     * @param albumPath
     * @param loaderCallBack
     */
    public void uploadFiles(Context context, String albumPath, Uri uri, LoaderCallBack loaderCallBack) {
        uploadFiles(context, albumPath, new File[]{UriTofilePath.getFileByUri(context, uri)}, loaderCallBack);
    }

    /**
     * 上传单张图片
     *
     * @param context
     * @param albumPath
     * @param loaderCallBack
     */
    public void uploadFiles(Context context, String albumPath, File file, LoaderCallBack loaderCallBack) {
        uploadFiles(context, albumPath, new File[]{file}, loaderCallBack);
    }

    /**
     * 上传多张照片
     *
     * @param context
     * @param albumPath
     * @param loaderCallBack
     */
    public void uploadFiles(final Context context, final String albumPath, final File[] oldFiles, final LoaderCallBack loaderCallBack) {
        // Filled on the background thread and returned as the task result; it holds only the
        // compressed copies whose copy step finished.
        final List<File> lubanFiles = new ArrayList<>();
        // Arrays.asList gives a fixed-size view of the caller's array; an empty array yields an
        // empty list, so the request later carries only orgId and moduleName.
        final List<File> files = Arrays.asList(oldFiles);
        x.task().start(new AbsTask<List<File>>() {
            @Override
            protected List<File> doBackground() throws Throwable {
                // getExternalCacheDir() returns null when external storage is unavailable; the
                // resulting exception ends the task in onError, which reports to loaderCallBack.
                String rootFileStr = context.getExternalCacheDir().getPath();
                for (int i = 0; i < files.size(); i++) {
                    try {
                        // The copy keeps the source file's name, so two inputs both named a.jpg
                        // from different folders point at one cache file, and the later copy
                        // overwrites the earlier one.
                        File lubanFile = new File(rootFileStr + "/" + files.get(i).getName());
                        // Luban writes its output into rootFileStr and get() returns a list of
                        // results. Only the first result is copied to lubanFile.
                        FileUtil.copy(Luban.with(context)
                                .setTargetDir(rootFileStr)
                                .load(files.get(i))
                                .get()
                                .get(0)
                                .toString(), lubanFile.toString());
                        // Reached only when compression and copy succeed; an IOException for one
                        // file skips that file and the loop goes on with the next.
                        lubanFiles.add(lubanFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The list can be shorter than the input: three images with one failed copy give
                // two entries, uploaded as file0 and file1.
                return lubanFiles;
            }

            @Override
            protected void onSuccess(List<File> result) {
                uploadImage(context, albumPath, result, loaderCallBack);
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback) {
                // Fires for any Throwable escaping doBackground, for example an empty Luban result
                // list making get(0) fail; loaderCallBack gets no detail about the cause.
                loaderCallBack.onError();

            }
        });
    }


    /**
     * 上传图片
     *
     * @param context
     * @param albumPath
     * @param files
     */
    private void uploadImage(Context context, String albumPath, List<File> files, final LoaderCallBack loaderCallBack) {
        // albumPath is the address the multipart form is posted to.
        MyParamsBuilder requestParams = new MyParamsBuilder(albumPath);
        requestParams.setConnectTimeout(60000);
        requestParams.addBodyParameter("orgId", "0");
        requestParams.addBodyParameter("moduleName", "freight");
        for (int i = 0; i < files.size(); i++) {
            // Part names follow list position: a two-file list sends file0 and file1.
            requestParams.addBodyParameter("file" + i, files.get(i));
        }
        requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Only a code equal to ResultCode.SUCCESS counts as success; any other code goes
                // to onError.
                LoaderResult loaderResult = new Gson().fromJson(result, LoaderResult.class);
                if (ResultCode.SUCCESS.equals(loaderResult.getCode())) {
                    if (loaderCallBack != null) loaderCallBack.onSuccess(loaderResult);
                    LogUtil.i("ImageUpLoader:上传成功:" + result);
                } else {
                    loaderCallBack.onError();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                LogUtil.e("ImageUpLoader:上传失败" + throwable.getMessage());
                if (loaderCallBack != null) {
                    loaderCallBack.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 删除缓存图片
     *
     * @param files
     */
    private void delCacheImage(List<File> files) {
        // Deletes each listed file that still exists; a failed delete is ignored.
        for (File file : files) {
            if (file.exists()) file.delete();
        }
    }

    /**
     * Reports one outcome per upload: the parsed LoaderResult on success, or a bare onError for
     * any failed stage, whether compression, transport or server code.
     */
    public interface LoaderCallBack {
        void onSuccess(LoaderResult loaderResult);

        void onError();
    }

    /**
     * Two steps: the image is uploaded to pathUrl, then its first access path is posted to
     * USER_UPDATEHEADPATH under the key value; the caller's onSuccess fires only after both
     * succeed and receives the upload result.
     */
    public void updateUserHead(Context context, String pathUrl, Uri uri, final LoaderCallBack loaderCallBack) {
        uploadFiles(context, pathUrl, uri, new LoaderCallBack() {
            @Override
            public void onSuccess(final LoaderResult loaderResult) {
                /**
                 * 提交新的头像地址
                 */
                ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.USER_UPDATEHEADPATH);
                params.addBodyParameterJSON("value", loaderResult.getResults().get(0).getAccessPath());
                x.http().post(params, new Callback.CommonCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // A reply that arrives but is not successful is reported as onError, the
                        // same as a transport failure.
                        if (result.isSuccess()) loaderCallBack.onSuccess(loaderResult);
                        else loaderCallBack.onError();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        loaderCallBack.onError();
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }

            @Override
            public void onError() {
                // An upload failure stops here; the head path request is never sent.
                loaderCallBack.onError();
            }
        });

    }
}
