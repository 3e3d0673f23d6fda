package com.rennolio.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.entity.UpDateEntity;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * App-wide helpers: the stored token, styled text, installed-app checks, version check, device id,
 * install, phone calls, sharing and saving a view as a picture.
 */
public class AppUtils {

    /**
     * Number dialled by callServicePhone (placeholder).
     */
    public static final String SERVICE_PHONE = "4000000000";

    /**
     * Where saveBitmap writes; QRCodeActivity scans the same path.
     */
    public static final String SAVE_BITMAP_NAME = "集速运发货码.png";

    public interface CheckVersionListener {
        void onUpDate(UpDateEntity entity);
    }

    /**
     * The token saved at login, or "" when nobody is logged in.
     */
    public static String getUserToken() {
        return MMKV.defaultMMKV().getString(APIPublic.USER_TOKEN_FLAG, "");
    }

    public static CharSequence getColorText(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * size is in dp.
     */
    public static CharSequence getSizeText(String text, int size) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayAvilible(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Asks the server for the newest version of this type; the listener hears of it only when its
     * versionNo is above versionCode.
     */
    public static void checkVersionApp(Activity activity, String versionType, int versionCode, CheckVersionListener listener) {
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.APP_CHECKVERSION);
        params.addBodyParameterJSON("versionType", versionType);
        params.addBodyParameterJSON("versionNo", versionCode + "");
        x.http().post(params, new Callback.CommonCallback<Result<UpDateEntity>>() {
            @Override
            public void onSuccess(Result<UpDateEntity> result) {
                if (!result.isSuccess() || result.getData() == null || activity.isFinishing()) {
                    return;
                }
                try {
                    if (Integer.parseInt(result.getData().getVersionNo()) > versionCode) {
                        listener.onUpDate(result.getData());
                    }
                } catch (NumberFormatException e) {
                    LogUtil.e("版本号错误:" + result.getData().getVersionNo());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("检查版本失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reports this device's push id to the server.
     */
    public static void updateDeviceId(String deviceId) {
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.UPDATEDEVICE);
        params.addBodyParameterJSON("deviceId", deviceId);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                LogUtil.i("设备号上报:" + result.getCode());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("设备号上报失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Opens the package installer on the file at path, through the FileProvider of authority
     * pkg + ".fileprovider" from Android 7 on.
     */
    public static void install(Activity activity, String pkg, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, pkg + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void callPhone(Activity activity, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        activity.startActivity(intent);
    }

    /**
     * Asks first, naming whom the number belongs to (e.g. "司机").
     */
    public static void callPhone(Activity activity, String name, String tel) {
        new AlertDialog.Builder(activity)
                .setTitle("联系" + name)
                .setMessage(tel)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", (dialog, which) -> callPhone(activity, tel))
                .show();
    }

    public static void callServicePhone(Activity activity) {
        callPhone(activity, "客服", SERVICE_PHONE);
    }

    public static void share(Activity activity, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Draws the laid-out view into a new bitmap of its size (the one caller asks for no cached copy).
     */
    public static Bitmap getMagicDrawingCache(Activity activity, View view, boolean quickCache) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG into the camera folder under SAVE_BITMAP_NAME.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, SAVE_BITMAP_NAME))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("保存图片失败:" + e.getMessage());
        }
    }
}
