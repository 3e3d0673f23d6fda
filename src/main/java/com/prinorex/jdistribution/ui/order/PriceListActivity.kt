/*
 * Shows a fare breakdown and a driving route on a map, both built from Intent extras. onCreate
 * prepares the map view, then initMapView reads the points, the CalculatePrice and the optional
 * transport and coupon amounts into the text views and asks OrderTipsPresenterImp for the charge
 * explanation. load registers the RouteSearch listener, and searchRouteResult then starts an
 * asynchronous driving query. The listener clears the map and draws the first returned path. The
 * lifecycle overrides pass each Activity callback on to the MapView.
 */
package com.prinorex.jdistribution.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.CameraPosition
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.common.WebActivity
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice
import com.prinorex.jdistribution.ui.order.imp.OrderTipsPresenterImp
import com.prinorex.jdistribution.ui.order.sync.OrderTipsSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.amap.DrivingRouteOverlay
import kotlinx.android.synthetic.main.activity_price_list.*

class PriceListActivity : BaseActivity(), BaseActivity.PublishCallBack, OrderTipsSync {

    override fun onBack() {
        finishActivity()
    }

    // Set from the "calculatePrice" extra in initMapView before any of its fields are read;
    // reading it before then throws UninitializedPropertyAccessException.
    private lateinit var calculatePrice: CalculatePrice
    private var mOrderTipsPresenterImp: OrderTipsPresenterImp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the PublishCallBack makes the right-hand "收费标准" button call onPublish.
        setContentViewForublish(R.layout.activity_price_list, "价格明细", "收费标准", this)

        // The MapView gets onCreate before initMapView calls getMap on it.
        price_map.onCreate(savedInstanceState)
        initMapView()
        // load must run before searchRouteResult, because routeSearch is lateinit and its listener
        // has to be set before the asynchronous query returns.
        load()
        searchRouteResult(ROUTE_TYPE_DRIVE, 0)
    }

    override fun onPublish() {
        // WebActivity reads the fee-scale page address from the "uri" extra.
        var intent = Intent(thisActivity, WebActivity::class.java)
        intent.putExtra("uri", "https://carrier.example/freight-h5/#/feescale")
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun initMapView() {
        // These extras replace the field defaults for the route endpoints.
        mStartPoint = intent.getParcelableExtra("startPoi")
        mEndPoint = intent.getParcelableExtra("endPoi")

        calculatePrice = intent.getParcelableExtra("calculatePrice")
        mOrderTipsPresenterImp = OrderTipsPresenterImp(this)
        // The explanation text arrives later through onChargeExplainSuccess, the OrderTipsSync
        // callback, which fills price_detail_tv.
        mOrderTipsPresenterImp!!.getChargeExplainStr()

        return_lv.visibility = View.GONE
        // The row is made visible only when the extra exists and is non-empty. For example, "12"
        // shows "12元"; otherwise the row keeps its layout visibility.
        if (intent.hasExtra("transport")) {
            var transport = intent.getStringExtra("transport")
            if (transport != null && transport.length > 0) {
                coupon_detail_li.visibility = View.VISIBLE
                coupon_detail_tv.setText(transport + "元")
            }

        }
        if (intent.hasExtra("coupon")) {
            var coupon = intent.getStringExtra("coupon")
            if (coupon != null && coupon.length > 0) {
                coupon_li.visibility = View.VISIBLE
                coupon_tv.setText(coupon + "元")
            }
        }


        aMap = price_map.getMap()
        // The !! throws if the map or its UiSettings is null.
        mUiSetting = aMap!!.getUiSettings()
        mUiSetting!!.isZoomControlsEnabled = false
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {
            }
        })

        earnestMoney_tv.visibility = View.GONE
        // Values are joined as text. For example, startMileage "5" gives "起步价(含5公里)".
        startMileage_tv.setText("起步价(含" + calculatePrice.startMileage + "公里)")
        startPrice_tv.setText(calculatePrice.startPrice + "元")
        foAnticipatedMoney_tv.setText(calculatePrice.foAnticipatedMoney)
        foAnticipatedMileage_tv.setText(calculatePrice.foAnticipatedMileage + "公里")
        beyondMileage_tv.setText("超里程费(超出" + calculatePrice.beyondMileage + "公里)")
        beyondMoney_tv.setText(calculatePrice.beyondMoney + "元")

    }

    // earnestMoney_tv is hidden again here. A null tips leaves price_detail_tv empty.
    override fun onChargeExplainSuccess(tips: String?) {
        earnestMoney_tv.visibility = View.GONE
        price_detail_tv.setText(tips)

    }

    /*-------------------------------路线规划 start-------------------------------*/
    private var mDriveRouteResult: DriveRouteResult? = null
    var aMap: AMap? = null
    var mUiSetting: UiSettings? = null

    //声明 RouteSearch 对象
    lateinit var routeSearch: RouteSearch

    //定义开始终点坐标
    private var mStartPoint = LatLonPoint(125.323628, 43.817001)
    private var mEndPoint = LatLonPoint(125.323628, 43.817001)

    //定义标记
    private val ROUTE_TYPE_BUS = 1
    // searchRouteResult sends a query only for ROUTE_TYPE_DRIVE.
    private val ROUTE_TYPE_DRIVE = 2
    private val ROUTE_TYPE_WALK = 3
    private val ROUTE_TYPE_CROSSTOWN = 4
    private var isMove = 0

    private fun load() {
        routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, errorCode: Int) {
                // The dialog opened by searchRouteResult is closed first so every outcome
                // dismisses it. clear removes earlier overlays before anything new is drawn.
                cancleLoadingDialog()
                aMap?.clear()
                // Any code other than AMap's success code is shown as the raw code.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A null or empty path list both show "没有结果". Only paths[0] is drawn.
                    if (driveRouteResult?.paths != null) {
                        if (driveRouteResult.paths.size > 0) {
                            mDriveRouteResult = driveRouteResult
                            val drivePath = mDriveRouteResult?.paths!![0]

                            val drivingRouteOverlay = DrivingRouteOverlay(
                                    thisApplication,
                                    aMap,
                                    drivePath,
                                    mDriveRouteResult?.startPos,
                                    mDriveRouteResult?.targetPos,
                                    null
                            )
                            drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false)//是否用颜色展示交通拥堵情况
                            // Removing before adding keeps a repeated draw of the same overlay
                            // from stacking on the map.
                            drivingRouteOverlay.removeFromMap()
                            drivingRouteOverlay.addToMap()
                            // measuredHeight is 0 if order_price_sheet has not been measured when
                            // the result arrives.
                            drivingRouteOverlay.zoomToSpan((order_price_sheet.measuredHeight));

                        } else {
                            showToast("没有结果")
                        }
                    } else {
                        showToast("没有结果")
                    }
                } else {
                    showToast("" + errorCode)
                }
            }

            // Only the driving callback is used, because no other query type is sent.
            override fun onBusRouteSearched(busRouteResult: BusRouteResult?, errorCode: Int) {
            }

            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, errorCode: Int) {
            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, errorCode: Int) {
            }
        })
    }

    /**
     * 开始搜索路径规划方案
     */
    fun searchRouteResult(routeType: Int, mode: Int) {
        showLoadingDialog("路线规划中...")
        val fromAndTo = RouteSearch.FromAndTo(
                mStartPoint, mEndPoint)
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // The mode comes from the caller (0 from onCreate). No pass-through points, avoid
            // areas or avoid road are given.
            val query = RouteSearch.DriveRouteQuery(
                    fromAndTo, mode, null, null, "")
            routeSearch.calculateDriveRouteAsyn(query)// 异步路径规划驾车模式查询
        }
    }

    // MapView needs each Activity lifecycle call forwarded to manage its own resources.
    override fun onDestroy() {
        super.onDestroy()
        price_map.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        price_map.onPause()
    }

    override fun onResume() {
        super.onResume()
        price_map.onResume()
    }

    //在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState(outState)
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        price_map.onSaveInstanceState(outState)
    }

    /*-------------------------------路线规划 end-------------------------------*/
}
