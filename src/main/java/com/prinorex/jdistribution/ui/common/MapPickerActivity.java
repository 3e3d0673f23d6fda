/*
 * Lets the user pick a location on an AMap map and hands the chosen PoiItem back through
 * ObserverTools under the FLAG key before finishing. A one-shot location fix, or a user drag,
 * settles the camera, and onCameraChangeFinish starts a reverse geocode. onRegeocodeSearched sets
 * firstItem and cityName and starts a 1000 m POI search, whose results updateListview writes into
 * resultData, the list the SearchResultAdapter shows. Typing in the search box requests input tips
 * for cityName, and inputtipsListener feeds those through updateListview as well. The type extra
 * and the visibility of line, okBtn and closeBtn decide whether tapping a row picks it at once or
 * only moves the map. The isItemClickAction and isInputKeySearch flags stop camera moves made by
 * the code from starting a new reverse geocode.
 */
package com.prinorex.jdistribution.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.adapter.SearchResultAdapter;
import com.prinorex.jdistribution.utils.address.HistoryDB;
import com.prinorex.jdistribution.utils.address.Historyaddress;
import com.rennolio.commlib.utils.amap.AMAPLocationUtils;
import com.rennolio.commlib.utils.observer.ObserverTools;

import java.util.ArrayList;
import java.util.List;

public class MapPickerActivity extends AppCompatActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener  {


    private AMap aMap;
    private MapView mapView;
    private ListView listView;

    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created only once the map has loaded, so startJumpAnimation does nothing before then.
     */
    private Marker locationMarker;
    private ProgressDialog progDialog = null;// 搜索时进度条

    private GeocodeSearch geocoderSearch;
    private int currentPage = 0;
    private String searchKey = "";
    private EditText search;
    /**
     * Head entry built from the last reverse geocode; null until one succeeds with at least one
     * nearby POI.
     */
    private PoiItem firstItem;
    private List<PoiItem> poiItems;// poi数据

    /**
     * Same list instance the adapter was built with, so it is always changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<PoiItem> resultData;//搜索数据
    private SearchResultAdapter searchResultAdapter;
    private PoiSearch poiSearch;
    /**
     * Centre for the reverse geocode and for the POI search bound; updated by every camera settle
     * and every location fix.
     */
    private LatLonPoint searchLatlonPoint;
    /**
     * Kept so onPoiSearched can discard results whose query is not the latest one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private boolean isInputKeySearch;//是否是输入关键字搜索
    private String inputSearchKey;//输入提示的关键字

    private ImageView clear_iv;//清除搜索框
    private TextView okBtn;
    private TextView closeBtn;
    private RelativeLayout search_rl;
    private HistoryDB historyDB;//历史记录

    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs before mapView.onCreate, and mapView.onCreate must run before getMap is
        // called in initMap.
        setContentView(R.layout.activity_map_pricker);
        initViews();
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Replaced by the intent extra in initViews; it is the key under which the selection is
     * posted, and it is null if the caller sends no extra.
     */
    private String FLAG = "FLAG";
    /**
     * Used as the city for input tips and POI queries; after a successful reverse geocode it holds
     * the returned city code instead of this name.
     */
    private String cityName = "长春市";
    private int type = 3;  //1为默认规划地址  2为规划地址界面 3取货界面
    private int typeCode =0;
    void initViews() {
        FLAG = getIntent().getStringExtra("FLAG");
        // With no extra, type becomes 1, not the field's initial 3.
        type = getIntent().getIntExtra("type",1);
        typeCode = getIntent().getIntExtra("typeCode",0);
        mapView = findViewById(R.id.picker_map);
        listView = findViewById(R.id.picker_lv);
        search = findViewById(R.id.search_sev);
        okBtn = findViewById(com.rennolio.commlib.R.id.ok_btn);
        closeBtn = findViewById(R.id.close_btn);
        clear_iv = findViewById(R.id.clear_iv);
        search_rl = findViewById(R.id.search_rl);
        line=findViewById(R.id.line);
        historyDB=new HistoryDB();
        // Type 1 opens with the confirm bar (line, ok and close) shown; types 2 and 3 open with it
        // hidden, so a tap on a row picks at once.
        if(type==1){
            line.setVisibility(View.VISIBLE);
            okBtn.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.VISIBLE);
        }else if(type==2 ||type ==3){
            line.setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
        }
        clear_iv.setOnClickListener(view -> {
            // With the bar hidden and the box already empty, the clear icon finishes the activity;
            // setText("") still runs on the next line in that case.
            if (line.getVisibility() == View.GONE && search.getText().toString().length() < 1) {
                finish();
            }
            search.setText("");
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString().trim();
                // An empty box makes no request, so clearing the text (as geoAddress does) never
                // triggers a tips search.
                if (newText.length() == 0) {
                    return;
                }
                InputtipsQuery inputQuery = new InputtipsQuery(newText, cityName);
                Inputtips inputTips = new Inputtips(MapPickerActivity.this, inputQuery);
                inputQuery.setType("");
                // City limit keeps the tips inside cityName.
                inputQuery.setCityLimit(true);
                inputTips.setInputtipsListener(inputtipsListener);
                inputTips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resultData = new ArrayList<PoiItem>();
        searchResultAdapter = new SearchResultAdapter(getApplicationContext(), resultData);
        listView.setAdapter(searchResultAdapter);// 设置列表适配器
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        progDialog = new ProgressDialog(this);
        hideSoftKey(search);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bar hidden: a tap picks the row, except row 0 in type 2, which shows the bar
                // again and puts firstItem back at the head via refreshListview.
                if (line.getVisibility() != View.VISIBLE){ // 收索
                    if (position == 0 && type == 2){ //重新点击第一个item
                        line.setVisibility(View.VISIBLE);
                        okBtn.setVisibility(View.VISIBLE);
                        closeBtn.setVisibility(View.VISIBLE);
                        refreshListview();
                    }else {


                    if (searchResultAdapter != null) {

                        searchResultAdapter.setSelectedPosition(position);
                        PoiItem re = searchResultAdapter.getSelectData();
                        // Rows without coordinates are refused with a toast and the activity stays
                        // open.
                        if (re == null || re.getLatLonPoint() == null) {
                            Toast.makeText(MapPickerActivity.this, "当前选择的地点无经纬度，请重新选择", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // The selected PoiItem is posted under FLAG before finishing, so listeners
                        // get it while this screen closes.
                        ObserverTools.getInstance().postNotification(FLAG, searchResultAdapter.getSelectData());

                        MapPickerActivity.this.finish();
                    }
                    }
                } else if (position != searchResultAdapter.getSelectPosition()) {
                    PoiItem re = (PoiItem) searchResultAdapter.getItem(position);
                    if (re != null && re.getLatLonPoint() != null) {
                        LatLng target = new LatLng(re.getLatLonPoint().getLatitude(),
                                re.getLatLonPoint().getLongitude());
                        // Set before moveCamera so the settle that follows skips the reverse
                        // geocode and the list is not rebuilt around the tapped point.
                        isItemClickAction = true;
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                target, 16));

                        searchResultAdapter.setSelectedPosition(position);
                        searchResultAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MapPickerActivity.this, "当前选择的地点无经纬度，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        okBtn.setOnClickListener(view -> {

            // OK posts the currently selected row under FLAG, with the same coordinate check as a
            // row tap.
            if (searchResultAdapter != null) {
                PoiItem re = searchResultAdapter.getSelectData();
                if (re == null || re.getLatLonPoint() == null) {
                    Toast.makeText(MapPickerActivity.this, "当前选择的地点无经纬度，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                ObserverTools.getInstance().postNotification(FLAG, searchResultAdapter.getSelectData());
                finish();
            }

        });
        closeBtn.setOnClickListener(view -> {
            // In type 2 with the bar shown, close hides the bar and rebuilds the list instead of
            // leaving.
            if (type == 2 && line.getVisibility() == View.VISIBLE) {
                line.setVisibility(View.GONE);
                okBtn.setVisibility(View.GONE);
                closeBtn.setVisibility(View.GONE);
                refreshListview();
            } else {
                MapPickerActivity.this.finish();
            }

        });

    }
    @Override
    public void onBackPressed() {
        // Types 2 and 3 with the bar shown collapse it on back; every other case leaves normally.
        if (type == 2 && line.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
            refreshListview();
        }else  if(type == 3 && line.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.GONE);
            okBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
            refreshListview();
        }else {
            super.onBackPressed();
        }

    }

    /**
     * 根据输入提示查询位置
     */
    private void searchPoi(Tip tip) {
        // Marks the next camera settle as caused by a tip, so it does not reverse geocode over the
        // tip's results.
        isInputKeySearch = true;
        inputSearchKey = tip.getName();
        searchLatlonPoint = tip.getPoint();



        resultData.clear();
        searchResultAdapter.setSelectedPosition(0);



        if (searchLatlonPoint != null) {


            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchLatlonPoint
                    .getLatitude(), searchLatlonPoint.getLongitude()), 16));



        }

        hideSoftKey(search);
        doSearchQuery();
    }


    private void hideSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.RESULT_SHOWN);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 初始化AMap对象
     */
    void initMap() {
        // Map setup runs once per aMap; the camera listener below is set again on each call.
        if (aMap == null) {
            aMap = mapView.getMap();
            // The camera starts at the last known position from AMAPLocationUtils until a fresh
            // fix arrives.
            LatLng lng = AMAPLocationUtils.getInstance().getLastLatLng(MapPickerActivity.this);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 16));
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Registering this activity as the LocationSource makes the map call activate and
            // deactivate.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(false);

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE); // 定位模式：定位一次
            // Transparent fill and stroke hide the accuracy circle around the location dot.
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置定位蓝点的精度圆圈填充颜色的方法。
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Stored on every settle, even a skipped one, so later searches centre on where
                // the map now rests.
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Only settles the user causes reverse geocode and bounce the pin; both flags are
                // reset after each settle, so each one skips a single settle.
                if (!isItemClickAction && !isInputKeySearch) {
                    geoAddress();
                    startJumpAnimation();
                }
                isInputKeySearch = false;
                isItemClickAction = false;
            }
        });

        // The pin is added after the map loads, when the camera target and the view's measured
        // height are available.
        aMap.setOnMapLoadedListener(() -> addMarkerInScreenCenter(null));

    }

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = locationLatLng;
        if (latLng == null) {
            latLng = aMap.getCameraPosition().target;
        }
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        // The pin sits a quarter of the way down the view, e.g. 200 px on an 800 px tall map.
        int y = mapView.getMeasuredHeight() / 4;
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));

        // The marker is fixed to a screen pixel, so it stays put while the map is dragged beneath
        // it.
        locationMarker.setPositionByPixels(screenPosition.x, y);
        // Making that pixel the map centre puts the camera target under the pin, so
        // cameraPosition.target is the point the pin marks.
        aMap.setPointToCenter(screenPosition.x, y);
        locationMarker.setZIndex(1);
    }


    /**
     * 移动地图中心点图标的动画
     */
    public void startJumpAnimation() {

        // Bounces the pin by animating it toward a point 125 dp higher on screen.
        if (locationMarker != null) {
            LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve runs 0 at input 0, 0.375 at 0.25 and 0.5 at 0.5, so the pin
                        // rises about half of 125 dp.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // Second half falls back: 0.067 at 0.75 and 0 at 1, so the pin ends where
                        // it started.
                        return (float) (0.5f - Math.sqrt((input - 0.5f)
                                * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        }
    }


    /**
     * Converts dp to pixels with rounding; at density 3.0, 125 dp gives 375.5, cast to 375.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mlocationClient is normally already null here because onPause calls deactivate.
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and releases the location client each time the activity pauses.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 响应geo搜索请求。
     */
    public void geoAddress() {
        // Clearing the box on a map move drops the old keyword; onTextChanged returns early on
        // empty text, so no tips are requested.
        search.setText("");
        if (searchLatlonPoint != null) {
            // Reverse geocodes within 200 m of searchLatlonPoint using AMap coordinates; the
            // answer arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Each call replaces query, so results from an earlier search fail the equality check in
        // onPoiSearched.
        currentPage = 0;
        // The keyword is searchKey, which is only ever empty here, so the search returns POIs
        // around the point with no keyword.
        query = new PoiSearch.Query(searchKey, "", cityName);
        query.setCityLimit(true);

        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // Without a centre point no search runs and the list keeps its old contents.
        if (searchLatlonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围1000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }


    public void showDialog() {
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在加载...");
        progDialog.show();

    }

    public void dismissDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * POI搜索回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-success code shows nothing; only success with a matching query updates the list.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    // Only page 0 of at most 20 items is read.
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        updateListview(poiItems);
                    } else {
                        Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private void updateListview(List<PoiItem> items) {
        // resultData is emptied before the head entry, history and new items are added.
        resultData.clear();
        if (firstItem != null) {//首选项，把在地图上选的标记项放入列表首位
            // 首选项没选上时，重新赋值
            if (type == 2) {
                if (line.getVisibility() == View.VISIBLE) {
                    resultData.remove(firstItem);
                    searchResultAdapter.setSelectedPosition(0);
                } else {
                    resultData.add(firstItem);
                    searchResultAdapter.setSelectedPosition(0);
                }
            } else {
                searchResultAdapter.setSelectedPosition(0);
            }

        }
        // 首次加载时把历史地址放在搜索结果之前
        if (isOne && type > 0) {
            List<Historyaddress> list = historyDB.loadHistoryType(typeCode);
            if (list != null) {
                if (list.size() > 0) {
                    for (Historyaddress addres : list) {
                        PoiItem poiItem = new PoiItem("add",
                                new LatLonPoint(Double.parseDouble(addres.getLocaLatitude()), Double.parseDouble(addres.getLocaLongitude())),
                                addres.getLocaName(), "");
                        // History rows carry "add" as their type and area name.
                        poiItem.setAdName("add");
                        poiItem.setCityName("");
                        resultData.add(poiItem);
                    }
                }
            }
            isOne = false;
        }
        resultData.addAll(items);//搜索结果
        // Drops null rows and rows without coordinates; i-- re-checks the index after the shift,
        // e.g. [A, null, B] removes null at 1, then checks B at 1.
        for (int i = 0; i < resultData.size(); i++) {
            if (resultData.get(i) == null) {
                resultData.remove(i);
                i--;
            } else {
                if (resultData.get(i).getLatLonPoint() == null) {
                    resultData.remove(i);
                    i--;
                }
            }
        }
        searchResultAdapter.notifyDataSetChanged();//更新适配器
        listView.smoothScrollToPosition(0);

        // The progress dialog is dismissed after every list update.
        dismissDialog();
    }

    /**
     * Rebuilds the list in place from resultData without a new search, used when the confirm bar
     * is shown or hidden.
     */
    private void refreshListview() {
        if (firstItem != null) {//首选项，把在地图上选的标记项放入列表首位
            // 首选项没选上时，重新赋值
            if (type == 2) {
                // Bar shown: firstItem is taken out of the list; bar hidden: it is put back at the
                // head and row 1, the first real result, is selected.
                if (line.getVisibility() == View.VISIBLE) {
                    resultData.remove(firstItem);
                    searchResultAdapter.setSelectedPosition(0);
                } else {
                    List<PoiItem> list = new ArrayList<>();
                    list.addAll(resultData);
                    resultData.clear();
                    resultData.add(firstItem);
                    resultData.addAll(list);
                    searchResultAdapter.setSelectedPosition(1);
                }
            } else {
                searchResultAdapter.setSelectedPosition(0);
            }

        }


        // Same null and missing-coordinate filter as updateListview.
        for (int i = 0; i < resultData.size(); i++) {
            if (resultData.get(i) == null) {
                resultData.remove(i);
                i--;
            } else {
                if (resultData.get(i).getLatLonPoint() == null) {
                    resultData.remove(i);
                    i--;
                }
            }
        }


        searchResultAdapter.notifyDataSetChanged();//更新适配器
        listView.smoothScrollToPosition(0);

        dismissDialog();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are handled only while activated; an error code of 0 means success.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                // Passes the fix to the map so it draws the location dot.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng curlocationPosition = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatlonPoint = new LatLonPoint(curlocationPosition.latitude, curlocationPosition.longitude);

                // Moving to the fix settles the camera; with both flags cleared that settle
                // reverse geocodes and refreshes the list around the user's position.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curlocationPosition, 16));

                isInputKeySearch = false;
                search.setText("");
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // A client is created only when none exists, so repeated activate calls do not start a
        // second one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // One high-accuracy fix is requested; no updates follow after it.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes any late fix a no-op; the client is destroyed and nulled so
        // the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * True from a row tap until the next camera settle.
     */
    private boolean isItemClickAction;
    private boolean isfirstinput = true;
    /**
     * True until the first list update, which is the only one that adds history.
     */
    private boolean isOne = true;


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // firstItem takes the coordinates of the first nearby POI but the fixed title for
                // a point picked on the map.
                if (result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
                    firstItem = new PoiItem("tip", result.getRegeocodeAddress().getPois().get(0).getLatLonPoint(),
                            "在地图上选址", "");
                }
                // Later tips and POI searches are limited to this city code.
                cityName = result.getRegeocodeAddress().getCityCode();


                // The POI search uses the searchLatlonPoint stored by the camera settle.
                doSearchQuery();
            }
        } else {
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    String district = "";
    PoiItem tempTip;
    /**
     * Turns input tips into PoiItems and shows them through updateListview.
     */
    Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> tipList, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
                // Tips that arrive after the box has been emptied are ignored.
                if (search.getText().length() != 0){

                List<PoiItem> temp = new ArrayList<>();
                for (int i = 0; i < tipList.size(); i++) {
                    tempTip = new PoiItem("tip",
                            tipList.get(i).getPoint(),
                            tipList.get(i).getName(), "");
                    tempTip.setAdName(tipList.get(i).getAddress());
                    tempTip.setCityName(tipList.get(i).getDistrict());
                    district = tipList.get(i).getDistrict();

                    // Keeps tips with a district that is neither empty nor the text "null", a
                    // non-empty title and coordinates; the rest are dropped.
                    if (district.length() > 0 && !district.equals("null")&& tempTip != null && !tempTip.getTitle().isEmpty() && tempTip.getLatLonPoint() != null) {
                        temp.add(tempTip);
                    }
                }
                // updateListview also applies the firstItem and first-load history rules to these
                // tip results.
                updateListview(temp);
                }
            } else {
                Toast.makeText(MapPickerActivity.this, "erroCode " + rCode, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
