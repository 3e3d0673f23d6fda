// Stand-in for the Aliyun mobile push SDK's push service (com.alibaba.sdk.android.push). It reaches
// no push server: register makes a device id once, keeps it in the app's preferences, and answers
// onSuccess on the main thread. deliver plays the push channel: a test or a person hands it a message for a device.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "cloud_push_service";
    private final Context context;
    private int notificationSmallIcon;
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotificationSmallIcon(int iconId) {
        notificationSmallIcon = iconId;
    }

    public void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** A message for the device deviceId: when that is this device, its content goes to the app's MessageReceiver. */
    public boolean deliver(String deviceId, String content) {
        if (deviceId == null || !deviceId.equals(this.deviceId)) return false;
        context.sendBroadcast(new Intent(MessageReceiver.RECEIVE).setPackage(context.getPackageName()).putExtra("content", content));
        return true;
    }
}
