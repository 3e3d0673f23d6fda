/*
 * Shows the live state of one order: a map with the driver's car and a driving route, and a sheet
 * with the driver's details. onCreate sets up the map, then load reads the order from the intent,
 * optionally asks for a car, and starts a delayed driver-info load whose success fills the sheet
 * through showDriverInfo. showDriverInfo may register a location poll. Each poll result writes the
 * shared fields type, driverLatLng, fdiId and forceRedraw, then calls searchRouteResult. The
 * asynchronous drive-route callback reads those same fields to set the status text and to choose
 * between moving only the car marker and redrawing the whole route.
 */
package com.prinorex.jdistribution.ui.order

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.bumptech.glide.Glide
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.push.DriverInfoLoader
import com.prinorex.jdistribution.push.DriverLocationLoader
import com.prinorex.jdistribution.ui.order.entity.DirverInfoLoader
import com.prinorex.jdistribution.ui.order.entity.DriverLocation
import com.prinorex.jdistribution.ui.order.entity.Opportunity
import com.prinorex.jdistribution.ui.order.entity.OrderInfo
import com.prinorex.jdistribution.ui.order.entity.OrderStatusDetail
import com.prinorex.jdistribution.ui.order.imp.OrderStatusPresenterImp
import com.prinorex.jdistribution.ui.order.presenter.OrderStatusPresenter
import com.prinorex.jdistribution.ui.order.sync.OrderStatusSync
import com.prinorex.jdistribution.utils.OrderCancelDialog
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.config.APIPublic
import com.rennolio.commlib.net.Result
import com.rennolio.commlib.utils.AppUtils
import com.rennolio.commlib.utils.amap.DrivingRouteOverlay
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.widget.CircleImageView
import com.rennolio.commlib.widget.StarView

/**
 * Serves as the OrderStatusSync view that the presenter reports back to, and as the
 * PublishCallBack whose onPublish runs when the title-bar action is tapped.
 */
class OrderStatusActivity : BaseActivity(), BaseActivity.PublishCallBack, OrderStatusSync {

    /**
     * Taken from the "orderParams" intent extra in load. Its foId keys every loader and presenter
     * call, and its start coordinates set the first camera position.
     */
    lateinit var orderInfo: OrderInfo
    lateinit var routeSearch: RouteSearch
    lateinit var presenter: OrderStatusPresenter

    /**
     * Only onCollectDriverSuccess sets this, to 1. The like button reads it and shows a toast
     * instead of sending a second like request.
     */
    var isCollected = 0

    /**
     * Read from the "isContinue" intent extra. When true, load skips the allocationCar request.
     */
    private var isContinue = false

    var aMap: AMap? = null
    var mUiSetting: UiSettings? = null
    private var isMove = 0

    private var isShowDriver = false

    /**
     * The route phase, written by the poll callback and read by the route callback. Values 1 to 7
     * follow the order's progress and 101 means finished; it stays 0 until the first poll. For
     * example, fwStatus "2" with timeStatus "2" gives 4.
     */
    private var type = 0

    /**
     * The newest driver position from the poll. While it is null, neither route-callback path
     * draws a car marker.
     */
    private var driverLatLng: LatLng? = null

    /**
     * The detail last passed to showDriverInfo. It supplies the driver name for the marker snippet
     * and the foId for presenter.orderDetail refreshes.
     */
    private var orderDetail: OrderStatusDetail? = null

    private var forceRedraw = false

    /**
     * The car marker currently on the map. It is removed before a new one is added, so at most one
     * car marker from this field is shown.
     */
    private var marker: Marker? = null

    private var mDriveRouteResult: DriveRouteResult? = null

    /**
     * The last fdiId reported by the poll. When a poll reports a different value, it sets
     * forceRedraw and asks the presenter for fresh order details.
     */
    private var fdiId: String = ""

    /**
     * The MapView receives the saved state before initMapView reads its map. load runs after
     * initMapView, so aMap exists for the first camera move. Passing this as the publish callback
     * routes the "更多操作" action to onPublish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.activity_order_status, "叫车等待", "更多操作", this)
        findViewById<MapView>(R.id.order_map).onCreate(savedInstanceState)
        hideBackImg()
        initMapView()
        load()
    }

    private fun initMapView() {
        aMap = findViewById<MapView>(R.id.order_map).map
        mUiSetting = aMap!!.uiSettings
        mUiSetting!!.isZoomControlsEnabled = false
        // Returning true consumes every marker tap, so the map's default handling of a marker
        // click does not run.
        aMap?.setOnMarkerClickListener {
            return@setOnMarkerClickListener true
        }
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(camera: CameraPosition?) {
            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {
            }
        })

        // Any notification posted under "ORDERREJECTDIALOG" closes this screen. onDestroy removes
        // the observer under the same key.
        ObserverTools.getInstance().addObserver(
            "ORDERREJECTDIALOG",
            object : ObserverCallBack {
                override fun onCall(s: String?, obj: Any?) {
                    finish()
                }
            })
    }

    /**
     * Everything is wired here in order. presenter is assigned before the driver-info load is
     * started, because that load's success handler calls it. routeSearch and its listener are
     * assigned at the end. drawnType is a local captured by the listener, so it keeps its value
     * across route results for the life of the listener.
     */
    private fun load() {
        // route type of the last search, used to avoid redrawing the same route
        var drawnType = 0
        // The cast throws if the extra is missing or is not an OrderInfo, so the screen cannot
        // open without one.
        orderInfo = intent.getParcelableExtra<Parcelable>("orderParams") as OrderInfo
        isContinue = intent.getBooleanExtra("isContinue", false)
        // Centres the map on the order's start point at zoom 14 before any driver or route is
        // known.
        aMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    orderInfo.startLocaLatitude.toDouble(),
                    orderInfo.startLocaLongitude.toDouble()
                ), 14f
            )
        )
        presenter = OrderStatusPresenterImp(this)
        if (!isContinue) {
            presenter.allocationCar(orderInfo.foId, orderInfo.useCarTime.toString())
        }

        // On success, this first asks the presenter for the driver location and then fills the
        // sheet. showDriverInfo itself calls stopLoad on this loader.
        DriverInfoLoader.getInstance()
            .loadDelay(orderInfo.foId, object : DriverInfoLoader.OnDriverResult {
                override fun onSuccess(result: Result<OrderStatusDetail>?) {
                    presenter.getDriverLocation(orderInfo.foId);
                    showDriverInfo(result)
                }
            })

        // This listener is registered once. Every calculateDriveRouteAsyn issued by
        // searchRouteResult reports to onDriveRouteSearched below.
        routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(arg0: BusRouteResult?, arg1: Int) {}

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                // The status text is set before the redraw check, so it changes on every route
                // result, even when the route itself is not redrawn. A failed search, or one with no
                // path, leaves the time estimate as it was.
                val path = if (errorCode == AMapException.CODE_AMAP_SUCCESS) result?.paths?.firstOrNull() else null
                // Path duration is in seconds and is divided by 60 with integer division, so 1250
                // s shows as 20 minutes. Types 0 and any unlisted value leave the text unchanged.
                when (type) {
                    1 -> {
                        findViewById<TextView>(R.id.forecast_time).text = "待发车..."
                    }
                    2 -> {
                        path?.let { findViewById<TextView>(R.id.forecast_time).text =
                            "预计:${(it.duration / 60)}分到达发货地" }
                    }
                    3 -> {
                        findViewById<TextView>(R.id.forecast_time).text = "装货中..."
                    }
                    4 -> {
                        path?.let { findViewById<TextView>(R.id.forecast_time).text =
                            "预计:${(it.duration / 60)}分到达卸货地" }
                    }
                    5 -> {
                        findViewById<TextView>(R.id.forecast_time).text = "卸货中..."
                    }
                    6 -> {
                        findViewById<TextView>(R.id.forecast_time).text = "卸货完成"
                    }
                    7 -> {
                        path?.let { findViewById<TextView>(R.id.forecast_time).text =
                            "返程中，预计:${(it.duration / 60)}分到达返程地" }
                    }
                    8 -> {
                        findViewById<TextView>(R.id.forecast_time).text = "返程结束"
                    }
                    101 -> {
                        findViewById<TextView>(R.id.forecast_time).text = "已完成"
                    }
                }

                // forceRedraw is set by the poller when the fdiId changes. It forces one full redraw
                // and clears itself, and drawnType is not updated on that pass, so the next result
                // of the same type also redraws once.
                if (forceRedraw) {
                    forceRedraw = false
                } else {
                    // When the phase matches the last full draw and the order is not finished,
                    // only the car marker moves. For example, two polls in a row with type 2: the
                    // first draws the route and stores 2, and the second only re-places the car.
                    if (drawnType == type && type != 101) {
                        driverLatLng?.let {
                            marker?.remove()
                            val bitmapFactoryOptions = BitmapFactory.Options()
                            bitmapFactoryOptions.outHeight = 40
                            bitmapFactoryOptions.outWidth = 40
                            marker = aMap?.addMarker(
                                MarkerOptions().position(it).icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        BitmapFactory.decodeResource(
                                            this@OrderStatusActivity.resources, R.drawable.ic_car_location_sj,
                                            bitmapFactoryOptions
                                        )
                                    )
                                ).draggable(true)
                                    .title("司机").snippet(orderDetail?.driverName)
                            )
                        }
                        // Leaving here keeps the earlier route overlay on the map and skips the
                        // clear below.
                        return
                    }
                    // Stored only on a normal pass, so a forced pass does not record its type.
                    drawnType = type
                }
                // Clearing removes the old route and the car marker too, which is why both are
                // rebuilt below from the new result.
                aMap?.clear()
                // CODE_AMAP_SUCCESS (1000) is the success code of the AMap search SDK. Any other
                // code is shown raw in a toast.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS){
                    if (result!= null && result.paths != null){
                        if (result.paths.size > 0){
                            mDriveRouteResult = result
                            // Only the first path of the result is drawn and kept in
                            // mDriveRouteResult.
                            val drivePath = mDriveRouteResult!!.paths[0]
                            val drivingRouteOverlay = DrivingRouteOverlay(
                                thisApplication
                                , aMap
                                , drivePath
                                , mDriveRouteResult?.startPos
                                , mDriveRouteResult?.targetPos
                                , null)
                            drivingRouteOverlay.setRouteWidth(8f)
                            drivingRouteOverlay.setNodeIconVisibility(false) //设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false)
                            drivingRouteOverlay.removeFromMap()
                            drivingRouteOverlay.addToMap()


                            // The detail sheet's measured height is passed to zoomToSpan.
                            // measuredHeight is 0 until the sheet has been measured.
                            drivingRouteOverlay.zoomToSpan(findViewById<LinearLayout>(R.id.order_detail_sheet).measuredHeight)

                            // In phases 4 to 7 the route starts at the driver, so its start icon
                            // is dropped. In phases 1 to 3 it ends at the driver, so the end icon
                            // is dropped. The finished route of 101 runs from start to end and
                            // keeps both icons.
                            when (type) {
                                4, 5, 6, 7 -> drivingRouteOverlay.removeStart()
                                101 -> {}
                                else -> drivingRouteOverlay.removeEnd()
                            }
                            // A finished order (101) gets the route only, with no car marker, even
                            // if a position is known.
                            driverLatLng?.let { it ->
                                if (type != 101) {
                                    marker?.remove()
                                    val bitmapFactoryOptions =
                                        BitmapFactory.Options()
                                    bitmapFactoryOptions.outHeight = 40
                                    bitmapFactoryOptions.outWidth = 40
                                    marker = aMap?.addMarker(
                                        MarkerOptions().position(it).icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(this@OrderStatusActivity.resources, R.drawable.ic_car_location_sj,
                                                    bitmapFactoryOptions
                                                )
                                            )
                                        ).draggable(true)
                                            .title("司机").snippet(orderDetail?.driverName)
                                    )
                                }
                            }
                        } else {
                            showToast("没有结果")
                        }
                    } else {
                        showToast("没有结果")
                    }
                } else {
                    showToast("$errorCode")
                }
            }

            override fun onRideRouteSearched(arg0: RideRouteResult?, arg1: Int) {

            }

            override fun onWalkRouteSearched(arg0: WalkRouteResult?, arg1: Int) {

            }
        })
    }

    /**
     * The presenter calls this after a like request succeeds. Setting the flag makes later taps on
     * the like button show a toast instead of sending another request.
     */
    override fun onCollectDriverSuccess() {
        isCollected = 1
        Glide.with(this).load(R.drawable.ic_star).into(findViewById<ImageView>(R.id.like_iv))
    }

    /**
     * This requires result, its data and driverScore to be non-null; the !! operators throw
     * otherwise. It fills the sheet, sets the click handlers, and then may register the location
     * poll, which captures start, end and foId.
     */
    override fun showDriverInfo(result: Result<OrderStatusDetail>?) {
        orderDetail = result?.data
        setTitleText("叫车成功")
        DriverInfoLoader.getInstance().stopLoad()
        findViewById<ConstraintLayout>(R.id.loading_cl).visibility = View.GONE
        findViewById<LinearLayout>(R.id.driver_cl).visibility = View.VISIBLE
        findViewById<TextView>(R.id.car_type_tv).text = result?.data?.carModelName
        findViewById<TextView>(R.id.car_num).text = result?.data?.carNum
        findViewById<TextView>(R.id.driver_tv).text = result?.data?.driverName
        findViewById<StarView>(R.id.driver_xx).setValue(result?.data?.driverScore!!)
        // The avatar URL is APIPublic.FILESERVER followed by the detail's headPath.
        Glide.with(this).load(APIPublic.FILESERVER + result?.data?.headPath)
            .into(findViewById<CircleImageView>(R.id.driver_iv))
        // 是否收藏过司机
        if (result?.data?.isCollected == 1){
            Glide.with(this).load(R.drawable.ic_star).into(findViewById<ImageView>(R.id.like_iv))
        }else{
            Glide.with(this).load(R.drawable.ic_star_border).into(findViewById<ImageView>(R.id.like_iv))
        }

        findViewById<LinearLayout>(R.id.order_detail_sheet).visibility = View.VISIBLE
        isShowDriver = true

        // 添加完成按钮的监听
        findViewById<Button>(R.id.finish_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finishActivity()
                ObserverTools.getInstance().postNotification("NORMALMAINFRAGMENT_FINISH_FLAG")
            }
        })

        findViewById<LinearLayout>(R.id.server_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtils.callServicePhone(this@OrderStatusActivity)
            }
        })
        // 点击拨打司机电话
        findViewById<LinearLayout>(R.id.phone_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtils.callPhone(this@OrderStatusActivity, "司机", result?.data?.driverTelephone)
            }
        })
        // 点击收藏司机
        findViewById<LinearLayout>(R.id.like_li).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (isCollected == 1){
                    showToast("已经收藏过了")
                }else{
                    presenter.like(result?.data?.fdiId)
                }
            }
        })

        // Every route search in the poll uses these points, taken from the detail and not from
        // orderInfo. A poll callback registered earlier keeps the points captured when it was
        // registered.
        val start = LatLonPoint(result!!.data!!.startLocaLatitude, result!!.data!!.startLocaLongitude)
        val end = LatLonPoint(result!!.data!!.endLocaLatitude, result!!.data!!.endLocaLongitude)

        // Polling is started only when DriverLocationLoader reports isPause. Otherwise the method
        // returns after refreshing the views, and the already registered poll callback keeps
        // running.
        if (!DriverLocationLoader.getInstance().isPause) return
        // Each result maps fwStatus, and for fwStatus "2" also timeStatus, to a type and a pair of
        // route endpoints. For example, fwStatus "2" with timeStatus "3" gives type 5 and a route
        // from the driver to end. An unlisted fwStatus only updates driverLatLng.
        DriverLocationLoader.getInstance().loadDelay(orderInfo.foId, object : DriverLocationLoader.OnDriverResult{
            override fun onSuccess(result: Result<DirverInfoLoader>?) {

                // Every poll replaces driverLatLng before the route search, so the marker drawn in
                // the route callback uses the newest position.
                driverLatLng = LatLng(result!!.data!!.latitude.toDouble(), result!!.data!!.longitude.toDouble())
                when(result.data!!.fwStatus){
                    "1"->{
                        findViewById<TextView>(R.id.forecast_time).text = "待发车..."
                        // The same check opens every active branch. A new fdiId forces the next
                        // route result to redraw fully and refreshes the order details through the
                        // presenter.
                        if (result.data!!.fdiId != fdiId){
                            forceRedraw = true
                            presenter.orderDetail(orderDetail?.foId)
                            fdiId = result.data!!.fdiId
                        }

                        // 待发车
                        type = 1
                        // While waiting to depart, the route runs from the order start to the
                        // driver.
                        searchRouteResult(start, LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude))
                    }
                    "2"->{
                        when(result.data!!.timeStatus){
                            "0"->{
                                if (result.data!!.fdiId != fdiId){
                                    forceRedraw = true
                                    presenter.orderDetail(orderDetail?.foId)
                                    fdiId = result.data!!.fdiId
                                }
                                // 待装货
                                type = 2
                                searchRouteResult(start, LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude))
                            }
                            "1"->{
                                if (result.data!!.fdiId != fdiId){
                                    forceRedraw = true
                                    presenter.orderDetail(orderDetail?.foId)
                                    fdiId = result.data!!.fdiId
                                }
                                // 装货中
                                type = 3
                                searchRouteResult(start, LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude))
                            }
                            "2"->{
                                if (result.data!!.fdiId != fdiId){
                                    forceRedraw = true
                                    presenter.orderDetail(orderDetail?.foId)
                                    fdiId = result.data!!.fdiId
                                }
                                // 待卸货
                                type = 4
                                // From this phase on, the route runs from the driver to the
                                // order's end point.
                                searchRouteResult(LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude), end)
                            }
                            "3"->{
                                if (result.data!!.fdiId != fdiId){
                                    forceRedraw = true
                                    presenter.orderDetail(orderDetail?.foId)
                                    fdiId = result.data!!.fdiId
                                }
                                // 卸货中
                                type = 5
                                searchRouteResult(LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude), end)
                            }
                            "4"->{
                                if (result.data!!.fdiId != fdiId){
                                    forceRedraw = true
                                    presenter.orderDetail(orderDetail?.foId)
                                    fdiId = result.data!!.fdiId
                                }
                                // 卸货完成
                                type = 6
                                searchRouteResult(LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude), end)
                            }
                            "5"->{
                                if (result.data!!.fdiId != fdiId){
                                    forceRedraw = true
                                    presenter.orderDetail(orderDetail?.foId)
                                    fdiId = result.data!!.fdiId
                                }
                                // 返程中
                                type = 7
                                // On the return trip, the route runs from the driver back to the
                                // order start.
                                searchRouteResult(LatLonPoint(driverLatLng!!.latitude, driverLatLng!!.longitude), start)
                            }
                            "6"->{
                                // 结束
                                type = 101
                                // The finished state draws start to end and stops the poll. The
                                // return only leaves this callback, as the fwStatus "3" branch
                                // does by reaching its end.
                                searchRouteResult(start, end)
                                DriverLocationLoader.getInstance().stopLoad()
                                return
                            }
                        }
                    }
                    "3"->{
                        // 结束
                        type = 101
                        searchRouteResult(start, end)
                        DriverLocationLoader.getInstance().stopLoad()
                    }
                    else->{

                    }
                }



            }

        })

    }

    override fun showOpportunity(result: Result<List<Opportunity>>?) {
    }

    /**
     * The presenter calls this after orderCancel succeeds. It closes the screen by the same path
     * as the finish button.
     */
    override fun onOrderCancelSuccess() {
        finishActivity()
        ObserverTools.getInstance().postNotification("NORMALMAINFRAGMENT_FINISH_FLAG")
    }

    /**
     * Both loaders are stopped here. The observer registered in initMapView is removed under its
     * key.
     */
    override fun onDestroy() {
        super.onDestroy()
        DriverLocationLoader.getInstance().stopLoad()
        DriverInfoLoader.getInstance().stopLoad()
        findViewById<MapView>(R.id.order_map).onDestroy()
        ObserverTools.getInstance().removeObserver("ORDERREJECTDIALOG")
    }

    /**
     * The MapView gets each lifecycle call forwarded, as AMap's MapView requires; onResume and
     * onSaveInstanceState do the same.
     */
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.order_map).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.order_map).onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.order_map).onSaveInstanceState(outState)
    }

    override fun onBack() {
        finishActivity()
        ObserverTools.getInstance().postNotification("NORMALMAINFRAGMENT_FINISH_FLAG")
    }

    /**
     * super.onBackPressed finishes the screen the default way. Only the notification is added
     * here; onBack calls finishActivity instead.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ObserverTools.getInstance().postNotification("NORMALMAINFRAGMENT_FINISH_FLAG")
    }

    override fun showDriverLocation(data: DriverLocation) {
    }

    /**
     * Shows a two-item menu. Item 0 opens the cancel-reason dialog. Item 1 posts two notifications
     * and closes the screen without cancelling the order.
     */
    override fun onPublish() {
        val items = arrayOf<CharSequence>("取消订单", "回到首页")
        val listDialog = AlertDialog.Builder(thisActivity)
        listDialog.setItems(
            items
        ) { dialog, which ->
            when (which) {
                0 -> OrderCancelDialog
                    .showOrderCancelDialog(thisActivity,
                        "选择取消原因",
                        "在5分钟内取消订单不收取任何费用，若超过5分钟或在5分钟内取消订单次数超过2次将收取违约金5元",
                        AdapterView.OnItemClickListener { _, _, index, _ ->
                            if (index == 0 || index == 1 || index == 2){
                                // Only reason rows 0 to 2 send a cancel request, with the reason
                                // code as the row index plus one ("1" to "3"). Taps on any other
                                // row do nothing.
                                presenter.orderCancel(orderInfo.foId, (index+1).toString())
                            }
                        })
                1 -> {
                    ObserverTools.getInstance().postNotification("NORMALMAINFRAGMENT_FINISH_FLAG")
                    ObserverTools.getInstance().postNotification("MERGEMAINFRAGMENT_FLAG")
                    this@OrderStatusActivity.finish()
                }
            }
        }
        listDialog.show()
    }

    /**
     * The result arrives later in onDriveRouteSearched, which reads type and the other fields as
     * they are at that moment. routeSearch is lateinit, so calling this before load has run
     * throws.
     */
    fun searchRouteResult(mStartPoint: LatLonPoint, mEndPoint: LatLonPoint) {
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        val query = RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query)// 异步路径规划驾车模式查询
    }
}
