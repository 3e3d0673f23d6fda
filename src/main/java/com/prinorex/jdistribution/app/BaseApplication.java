/*
 * Sets up process-wide services when the app process starts, then registers for cloud push.
 * onCreate runs init first: MMKV storage, xUtils, the AMap location helper, crash recovery, an
 * activity lifecycle tracker and an order-reject message handler. It then runs initCloudChannel,
 * which registers the push service and, on Android 8 and later, creates a notification channel.
 * The push success callback writes the device id into mmkv, so init, which assigns mmkv, must come
 * first. Under low memory the location helper is released.
 */
package com.prinorex.jdistribution.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.crash.MyCrashCallback;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.common.OrderRejectDialog;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.push.MessageCenter;
import com.rennolio.commlib.push.callback.MessageCallBack;
import com.rennolio.commlib.utils.AppUtils;
import com.rennolio.commlib.utils.amap.AMAPLocationUtils;
import com.tencent.mmkv.MMKV;
import com.zxy.recovery.core.Recovery;

import org.xutils.x;

public class BaseApplication extends Application {
    /**
     * Public so other code can reach the tracker through the application; it is created and
     * registered as lifecycle callbacks at most once per init call.
     */
    public AppDataGetUtil appDataGetUtil;
    /**
     * Assigned in init and read later by the push registration callback, so it must be set before
     * initCloudChannel runs.
     */
    private MMKV mmkv;

    @Override
    public void onCreate() {

        super.onCreate();

        //线上关闭log输出
        init();

        // Runs after init so that mmkv is already assigned when the registration callback stores
        // the device id.
        initCloudChannel(this);


        // Turns off debug mode in the Ping++ payment SDK.
        Pingpp.DEBUG = false;
    }

    private void init() {
        // MMKV must be initialized with a context before defaultMMKV can return an instance.
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();

        x.Ext.init(this);
        x.Ext.setDebug(false);

        AMAPLocationUtils.getInstance().initLocation(this);

        // After a crash, Recovery rebuilds the saved activity stack with MainActivity as the main
        // page, reports through MyCrashCallback and does not recover silently in the background.
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(MainActivity.class)
                .recoverEnabled(true)
                .callback(new MyCrashCallback())
                .silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .init(this);


        // The null check keeps a second tracker from being registered if init ran again on the
        // same instance.
        if (appDataGetUtil == null) {
            appDataGetUtil = new AppDataGetUtil();
            registerActivityLifecycleCallbacks(appDataGetUtil);
        }


        initOrderCallBack();
    }


    private void initOrderCallBack() {

        // Each order-reject message opens OrderRejectDialog and passes the message under the extra
        // key "date".
        MessageCenter.INSTANCE.addCallBack("OrderRejectCallBack", (MessageCallBack.OrderRejectCallBack) message -> {

            Intent intent = new Intent(BaseApplication.this, OrderRejectDialog.class);
            intent.putExtra("date", message);
            // Starting an activity from the Application context, which is not an Activity,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return false;
        });

    }

    /**
     * MMKV key under which the push device id is kept after a successful registration.
     */
    public final static String PUSH_TOKEN_FLAG = "PUSH_TOKEN_FLAG";

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context context) {
        // The factory must be initialized before getCloudPushService is called.
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.setNotificationSmallIcon(R.drawable.ic_notification);
        // 推送通道注册
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("推送配置", "初始化推送成功:" + pushService.getDeviceId());


                // The device id is saved locally and also handed to AppUtils, so both hold the
                // same value.
                mmkv.putString(PUSH_TOKEN_FLAG, pushService.getDeviceId());

                AppUtils.updateDeviceId(pushService.getDeviceId());

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failed registration is only logged; no retry is made and any device id stored
                // earlier stays in mmkv.
                Log.d("推送配置", "初始化推送错误 -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });


        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "集速运";
            // 用户可以看到的通知渠道的描述
            String description = "集速运商家端";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications posted to channel id "1" use this high-importance channel.
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            channel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            channel.enableVibration(true);
            // Android reads the pattern as alternating off and on times in milliseconds: wait 100,
            // vibrate 200, pause 300, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Frees the location helper's resources when the system reports low memory.
        AMAPLocationUtils.getInstance().destroy();
    }
}
