/*
 * Keeps a pin fixed at one screen point over an AMap map and turns the map position under it into
 * an address. The constructor centres the camera on the last known location; init(listener) then
 * configures location display and geocoding and waits for the map to load, when the pin is placed
 * at (map width / 2, mPointY) and that pixel becomes the camera centre. From then on each finished
 * camera move schedules onMoveFinish 800 ms later and, unless it came from moveMapNoEvent, starts
 * a reverse-geocode search whose first POI becomes myPoiItem and myLocationName. setPointY must
 * run before the map finishes loading.
 */
package com.prinorex.jdistribution.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.prinorex.jdistribution.R;
import com.rennolio.commlib.utils.amap.AMAPLocationUtils;

/**
 * 地图封装类
 */
public class AMapSheetUtils implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private Context context;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private Marker locationMarker;//中心点Marker
    private boolean isMove;
    /**
     * Cleared by moveMapNoEvent so the next programmatic move skips move events and geocoding;
     * every finished move sets it back to true.
     */
    private boolean isAuto = true;
    /**
     * Counts finished camera moves; while it is zero, onCameraChange reports nothing, so changes
     * before the first move completes raise no onMove.
     */
    private int finishedMoves = 0;
    private LatLng myLatLng;//最后一次定位的位置
    private AMapListener aMapListener;
    private String myLocationName;//接口中获取到的中心点地址
    /**
     * First POI of the latest successful reverse geocode; null until one succeeds.
     */
    private PoiItem myPoiItem;

    private Handler handler;//移动结束后延时通知
    /**
     * One shared runnable, so removeCallbacks in onCameraChange can cancel the finish notice
     * posted by the previous move.
     */
    private Runnable aMapRunnable;

    private int pinOffsetY;//图钉相对地图中心的Y偏移
    private MapView mapView;
    private int mPointY = 0;//中心标点在屏幕上的Y坐标

    /**
     * Only positions the camera; the listener, geocoder and map callbacks stay unset until init,
     * and the runnable relies on init having set aMapListener.
     */
    public AMapSheetUtils(Context context, AMap aMap, MapView mapView) {
        this.context = context;
        this.aMap = aMap;
        this.mapView = mapView;
        myLatLng = AMAPLocationUtils.getInstance().getLastLatLng(context);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 9));//构造一个移动地图的更新
        // new Handler() binds to the constructing thread's Looper, so the object must be built on
        // a thread that has one, such as the main thread.
        handler = new Handler();
        aMapRunnable = new Runnable() {
            @Override
            public void run() {
                //移动结束
                aMapListener.onMoveFinish();
            }
        };
    }

    public String getMyLocationName() {
        return myLocationName;
    }

    public LatLng getMyLatLng() {
        return myLatLng;
    }

    public PoiItem getMyPoiItem() {
        return myPoiItem;
    }

    /**
     * 初始化AMap对象
     */
    public void init(AMapListener listener) {
        this.aMapListener = listener;
        // The search object is created before the map-loaded listener is registered at the end of
        // init, so the geocode request in addMarkerInScreenCenter always finds it set.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Adds 8 to the constructor's zoom of 9, giving 17 when nothing else changed the zoom in
        // between.
        aMap.moveCamera(CameraUpdateFactory.zoomBy(8));//设置地图缩放级别。
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 定义一个新的风格
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置不显示＋－
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示定位按钮
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位图层,并触发定位模式,默认是false不显示
        // Registered last: onMapLoaded places the pin and hooks camera events, so none of that
        // happens unless init is called.
        aMap.setOnMapLoadedListener(this);//监听amap地图加载成功事件回调
    }

    /**
     * 移动时回调
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // After the first finished move, a move started by moveMapNoEvent returns here early,
        // leaving any pending finish notice in place.
        if (finishedMoves != 0) {
            if (!isAuto) {
                return;
            }
            // Cancels a finish notice still waiting from the last move, so a drag resumed within
            // 800 ms reports only one finish, at its end.
            handler.removeCallbacks(aMapRunnable);
            aMapListener.onMove();
            isMove = true;
        }
    }

    /**
     * 移动完成回调
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        isMove = false;
        // Posted for every finished move, including ones started by moveMapNoEvent.
        handler.postDelayed(aMapRunnable, 800);
        if (isAuto) {
            // Geocodes the pin's current map position with a 200 m search radius; the answer
            // arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude), 200, GeocodeSearch.AMAP);//查询解析点
            // 该回调接口中的OnRegeocodeSearched(RegeocodeResult result, int rCode)函数为逆地理编码回调接口。
            // 其中result为逆地理编码查询返回结果；rCode为返回状态码。
            // 当返回为1000时，代表正常返回；其它返回码可参考服务错误码。
            geocoderSearch.getFromLocationAsyn(query);//异步查询,getFromLocationAsyn() 方法表示根据点来搜索地址信息
        }
        // Resetting here makes moveMapNoEvent suppress only the one move it starts.
        isAuto = true;
        finishedMoves++;
    }

    @Override
    public void onMapLoaded() {
        addMarkerInScreenCenter();
    }

    /**
     * Moves the camera without onMove or a geocode search; the delayed onMoveFinish still fires.
     */
    public void moveMapNoEvent(LatLng latLng) {
        isAuto = false;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
    }

    /**
     * 逆地理编码回调
     *
     * @param result      解析结果
     * @param resultCode: 返回码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
        // The listener gets the result whatever resultCode is.
        if (aMapListener != null) {
            aMapListener.onRegeocodeSearched(result);
        }
        // A null result or an empty POI list throws inside the try and is caught, so the previous
        // POI and name are kept.
        try {
            myPoiItem = result.getRegeocodeAddress().getPois().get(0);
            myLocationName = myPoiItem.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = getMapCenter(); //获取地图可视区域的中心点经纬度
        // Returning here also skips registering the camera listener, so no move events or
        // geocoding follow.
        if (latLng == null) {
            return;
        }
        //将经纬度转换为Point坐标
        final Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_location_drawable);
        // The marker icon is rendered from a 68 by 68 pixel view.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(68, 68));
        locationMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(imageView)));
        // Pinned to screen pixels, so the marker stays put while the map moves beneath it;
        // onCameraChangeFinish reads its getPosition for geocoding.
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);//固定在屏幕上的该位置
        locationMarker.setZIndex(1.0f);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);//查询解析点
        geocoderSearch.getFromLocationAsyn(query);//异步查询,getFromLocationAsyn() 方法表示根据点来搜索地址信息
        // Making the pin's pixel the map centre means camera targets and zooms pivot on the pin.
        aMap.setPointToCenter(screenPosition.x, screenPosition.y);// 以该屏幕位置作为地图中心点
        // Registered only after locationMarker is set, since onCameraChangeFinish reads it.
        aMap.setOnCameraChangeListener(this);// 设置滑动监听
    }

    /**
     * Pixel offset from the map view's vertical middle, read only by getMapCenterPoint.
     */
    public void setMapCenterPoint(int pointY) {
        this.pinOffsetY = pointY;
    }

    /**
     * Screen Y of the pin, read once when the map loads; with the default 0 the pin sits on the
     * view's top edge.
     */
    public void setPointY(int pointY) {
        mPointY = pointY;
    }

    /**
     * 地图可视区域的中心点(标点在中心的使用)
     *
     * @return
     */
    private LatLng getMapCenter() {
        // Half of getRight is the horizontal middle only when the view's left edge is 0; for
        // example right 1080 and mPointY 900 give pixel (540, 900).
        int width = mapView.getRight();
        Projection projection = aMap.getProjection();
        int pinY = mPointY;//标点的高度(使MapView的XML的布局为Match_Parent)
        Point center = new Point(width / 2, pinY);
        return projection.fromScreenLocation(center);
    }

    /**
     * 地图可视区域的中心点(标点在具体位置的使用,定位小圆点在一个具体经纬度,不可以加载搜索结果)
     *
     * @return
     */
    private LatLng getMapCenterPoint() {
        int top = mapView.getTop();
        int left = mapView.getLeft();
        int bottom = mapView.getBottom();
        int right = mapView.getRight();
        // Example: top 0, bottom 1600 and pinOffsetY -100 give pinY = -100 + 800 = 700; with left
        // 0 and right 1080, x is 540.
        int pinY = pinOffsetY + (bottom - top) / 2;//标点的高度(使MapView的XML的布局为Match_Parent)
        int centerX = (right - left) / 2;
        Point screenPosition = new Point(centerX, pinY);
        return aMap.getProjection().fromScreenLocation(screenPosition);//根据一个屏幕上的点计算得到地理经纬度坐标
    }

    /**
     * Events for init's listener: onMove on each reported camera change, onMoveFinish 800 ms after
     * a move settles, and every reverse-geocode result.
     */
    public interface AMapListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult);

        /**
         * 地图移动触发事件
         */
        void onMove();

        /**
         * 地图移动完成触发事件
         */
        void onMoveFinish();
    }
}
