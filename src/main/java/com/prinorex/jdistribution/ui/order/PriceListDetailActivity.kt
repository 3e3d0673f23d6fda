/*
 * Shows an order's price breakdown and draws the driving route between the pickup and drop-off
 * points on an AMap map view. onCreate runs initMapView, then load, then searchRouteResult, and
 * this order is needed: initMapView fills the start and end points and the price rows, and load
 * creates the RouteSearch and its listener before a query is sent. The drive query runs
 * asynchronously and returns in onDriveRouteSearched, which clears the map and draws the first
 * path. A presenter fetches the charge explanation text, which arrives in onChargeExplainSuccess.
 * The activity forwards its lifecycle callbacks to the map view.
 */
package com.prinorex.jdistribution.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.CameraPosition
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.common.WebActivity
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice
import com.prinorex.jdistribution.ui.order.entity.OrderDetail
import com.prinorex.jdistribution.ui.order.imp.OrderTipsPresenterImp
import com.prinorex.jdistribution.ui.order.sync.OrderTipsSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.amap.DrivingRouteOverlay
import kotlinx.android.synthetic.main.activity_price_list.*

class PriceListDetailActivity :

        BaseActivity(),

        BaseActivity.PublishCallBack,

        OrderTipsSync {

    private var isMove: Int = 0

    // These placeholder points are replaced in initMapView before any route query reads them.
    private var mStartPoint = LatLonPoint(125.323628, 43.817001)

    private var mEndPoint = LatLonPoint(125.323628, 43.817001)

    // Filled from parent data at index 0, and endTip from index 1. Both are read only to copy
    // their coordinates.
    lateinit var startTip:PoiItem

    lateinit var endTip:PoiItem

    private lateinit var calculatePrice: CalculatePrice

    private lateinit var orderDetail: OrderDetail

    var aMap: AMap? = null

    lateinit var routeSearch: RouteSearch

    var mUiSetting: UiSettings? = null

    // Set only when a drive search succeeds with at least one path.
    private var mDriveRouteResult: DriveRouteResult? = null

    private lateinit var mOrderTipsPresenterImp: OrderTipsPresenterImp

    private val ROUTE_TYPE_BUS = 1//公交路线搜索

    // searchRouteResult sends a query only for this type.
    private val ROUTE_TYPE_DRIVE = 2//驾车路线搜索

    private val ROUTE_TYPE_WALK = 3//步行路线搜索

    private val ROUTE_TYPE_CROSSTOWN = 4//跨城公交路线搜索

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Passing this as the PublishCallBack means the header's "收费标准" action calls onPublish.
        setContentViewForublish(R.layout.activity_price_list,"价格明细","收费标准",this)

        // The MapView must get onCreate with the saved state before price_map.map is read in
        // initMapView.
        price_map.onCreate(savedInstanceState)

        initMapView()

        load()

        // Mode 0 is passed straight through as the DriveRouteQuery driving mode.
        searchRouteResult(ROUTE_TYPE_DRIVE, 0)

    }

    override fun onPublish() {

        val intent = Intent(getThisActivity(), WebActivity::class.java)

        // Opens the fee-scale page in WebActivity under the "uri" extra.
        intent.putExtra("uri","https://freight.example/freight-h5/#/feescale")

        startActivity(intent)

    }

    @SuppressLint("SetTextI18n")
    private fun initMapView() {

        order_price_sheet.visibility = View.VISIBLE

        // The caller must supply parent data in this order: start PoiItem, end PoiItem,
        // CalculatePrice, OrderDetail. A different type at any index makes the cast throw.
        startTip = getParentDatas(0) as PoiItem

        endTip = getParentDatas(1) as PoiItem

        calculatePrice = getParentDatas(2) as CalculatePrice

        orderDetail = getParentDatas(3) as OrderDetail

        mOrderTipsPresenterImp = OrderTipsPresenterImp(this)

        // The result comes back asynchronously through onChargeExplainSuccess.
        mOrderTipsPresenterImp.getChargeExplainStr()

        // New points are built from the POIs' latitude and longitude, and searchRouteResult uses
        // them as the route's endpoints.
        mStartPoint = LatLonPoint(startTip.latLonPoint.latitude,startTip.latLonPoint.longitude)

        mEndPoint = LatLonPoint(endTip.latLonPoint.latitude,endTip.latLonPoint.longitude)

        aMap = price_map.map

        mUiSetting = aMap!!.uiSettings

        // Hides the built-in zoom buttons.
        mUiSetting!!.setZoomControlsEnabled(false)

        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {

            override fun onCameraChange(p0: CameraPosition?) {

            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {

            }

        })

        earnestMoney_tv.visibility = View.GONE

        // Builds the label by plain string joining, so a startMileage of "5" shows as "起步价(含5公里)".
        startMileage_tv.text = "起步价(含"+calculatePrice.startMileage+"公里)"

        startPrice_tv.text = calculatePrice.startPrice+"元"

        // payMoney is shown as given, with no "元" suffix added.
        foAnticipatedMoney_tv.text = orderDetail.payMoney

        foAnticipatedMileage_tv.text = calculatePrice.foAnticipatedMileage+"公里"

        beyondMileage_tv.text = "超里程费(超出"+calculatePrice.beyondMileage+"公里)"

        beyondMoney_tv.text = calculatePrice.beyondMoney+"元"

        // A null or empty returnMoney hides the whole return row. A value of "20" shows as "20元".
        if (orderDetail.returnMoney != null){

            if (orderDetail.returnMoney.isNotEmpty()){

                return_tv.text =  orderDetail.returnMoney+"元"
            }else{

                return_lv.visibility = View.GONE
            }
        }else{

            return_lv.visibility = View.GONE

        }

        // floatMoney shows the row only when it is non-empty, and both null and empty hide it.
        if (orderDetail.floatMoney != null){

            if (!TextUtils.isEmpty(orderDetail.floatMoney)){

                floatMoney_lv.visibility = View.VISIBLE
                floatMoney_tv.text = orderDetail.floatMoney+"元"

            }else{

                floatMoney_lv.visibility = View.GONE

            }
        }else{

            floatMoney_lv.visibility = View.GONE
        }

        // The coupon row is made visible only when both the voucher and its fvMoney are non-null.
        // Otherwise its visibility is left as the layout sets it.
        if (orderDetail.merchantVoucher != null){

            if (orderDetail.merchantVoucher.fvMoney != null){

                coupon_li.visibility = View.VISIBLE
                coupon_tv.text = orderDetail.merchantVoucher.fvMoney+"元"
            }

        }

        // Only the exact string "1" shows the carry row. Any other value, including null, leaves
        // the row untouched.
        if (orderDetail.ifCarry == "1"){

            coupon_detail_li.visibility = View.VISIBLE
            coupon_detail_tv.text = orderDetail.carryMoney+"元"

        }

        // The timeout row appears only for a non-null, non-empty timeoutMoney.
        if (orderDetail.timeoutMoney != null){

            if (orderDetail.timeoutMoney.isNotEmpty()){

                coupon_timeOut_li.visibility = View.VISIBLE
                coupon_timeOut_tv.text = orderDetail.timeoutMoney+"元"
            }


        }

    }

    override fun onChargeExplainSuccess(tips: String?) {

        earnestMoney_tv.visibility = View.GONE

        // A null tips value leaves the TextView empty.
        price_detail_tv.text = tips

    }

    private fun load() {

        // The listener has to be attached before searchRouteResult sends its query, or the result
        // has nowhere to go.
        routeSearch = RouteSearch(this)
        //设置路径规划监听事件
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener{

            override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {

            }

            override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {

            }

            override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {


            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {

                // Dismisses the dialog that searchRouteResult opened, whatever the outcome.
                cancleLoadingDialog()

                // Clears earlier overlays and markers before drawing the new result.
                aMap?.clear()

                // Only AMap's success code draws a route. Any other code is shown raw in a toast.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {

                    // A null result or null path list counts as "没有结果", the same as an empty list.
                    if (result != null && result.paths != null) {

                        if (result.paths.size > 0) {

                            mDriveRouteResult = result

                            // Only the first returned path is drawn.
                            val drivePath = mDriveRouteResult!!.paths[0]

                            val drivingRouteOverlay = DrivingRouteOverlay(

                                    getThisApplication(),

                                    aMap,

                                    drivePath,

                                    mDriveRouteResult!!.startPos,

                                    mDriveRouteResult!!.targetPos,

                                    null

                            )

                            //线宽

                            drivingRouteOverlay.setRouteWidth(8f)

                            //是否显示起终点标志

                            drivingRouteOverlay.setNodeIconVisibility(false)

                            //是否换颜色显示拥堵情况

                            drivingRouteOverlay.setIsColorfulline(false)

                            // Removing the overlay before adding it keeps it from being drawn
                            // twice.
                            drivingRouteOverlay.removeFromMap()

                            drivingRouteOverlay.addToMap()

                            // The price sheet's measured height is passed to zoomToSpan. It reads
                            // 0 until the sheet has been measured.
                            drivingRouteOverlay.zoomToSpan(order_price_sheet.measuredHeight)

                        }else{

                            showToast("没有结果")

                        }
                    }else{

                        showToast("没有结果")

                    }
                }else{

                    showToast(errorCode.toString())

                }
            }

        })

    }

    // mode is the driving mode for the drive query. routeType picks which kind of search to send.
    fun searchRouteResult(routeType: Int, mode:Int){

        // The dialog is closed in onDriveRouteSearched.
        showLoadingDialog("路线规划中...")

        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)

        if (routeType == ROUTE_TYPE_DRIVE){



            // No waypoints and no avoid areas are given, and the avoid-road argument is an empty
            // string.
            val query = RouteSearch.DriveRouteQuery(fromAndTo, mode, null,

                    null, "")// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

            // This call throws if load has not yet initialised routeSearch.
            routeSearch.calculateDriveRouteAsyn(query)//异步路径规划驾车模式查询

        }

    }

    // Every lifecycle override forwards to price_map after calling super.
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

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // Map state goes into the same Bundle that onCreate later hands to price_map.onCreate.
        price_map.onSaveInstanceState(outState)

    }

    override fun onBack() {

        // The back action only closes this activity.
        finishActivity()

    }

}
