/*
 * Keeps one shared location client that locates continuously in high-accuracy mode and remembers
 * the last successful fix. initLocation creates the client once and starts it on every call, and
 * onLocationChanged keeps only error-free results. getLastLatLng starts location again after
 * destroy and returns a fixed default point until a fix arrives. stopLocation pauses the client,
 * while destroy releases it and clears the field so that the next initLocation builds a new one.
 */
package com.rennolio.commlib.utils.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

/**
 * 高德定位工具类：持续定位，保存最后一次成功的定位结果
 */
public class AMAPLocationUtils implements AMapLocationListener {
    /**
     * 还没有定位结果时使用的位置：长春市中心（地图选点的默认城市）
     */
    private static final LatLng DEFAULT_LAT_LNG = new LatLng(43.8868, 125.3245);

    private static AMAPLocationUtils instance;
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation;//最后一次成功的定位

    public static synchronized AMAPLocationUtils getInstance() {
        if (instance == null) {
            instance = new AMAPLocationUtils();
        }
        return instance;
    }

    /**
     * 开始定位（再次调用时重新开始）
     */
    public void initLocation(Context context) {
        if (locationClient == null) {
            // The application context is used so that the long-lived singleton holds no activity.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        // Runs on every call, so calling initLocation again restarts location on the existing
        // client.
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 失败的结果不覆盖上一次的位置
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            lastLocation = aMapLocation;
        }
    }

    /**
     * @return 最后一次成功的定位，没有时为null
     */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * 最后一次定位的经纬度；还没有定位结果时返回默认位置，定位已被销毁时重新开始定位
     */
    public LatLng getLastLatLng(Context context) {
        if (locationClient == null) {
            // After destroy, or before any initLocation, this starts location so that later calls
            // can get a fix; this call itself still returns the default point.
            initLocation(context);
        }
        if (lastLocation == null) {
            return DEFAULT_LAT_LNG;
        }
        return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Clearing the field lets initLocation and getLastLatLng create a fresh client;
            // lastLocation is kept.
            locationClient = null;
        }
    }
}
