/*
 * Shows one order on a map with its driver card, route, live driver position and the order actions
 * (pay, cancel, evaluate, complain, collect the driver). onCreate reads the order from the intent
 * in initViews, prepares the map and the route listener in initMapView and load, then
 * initPresenter asks the presenter for the order detail, which comes back through showDriverInfo.
 * showDriverInfo fills the card and can start DriverLocationLoader polling. Each poll result sets
 * type and latLng and calls searchRouteResult, and the asynchronous route result is handled in the
 * listener built in load. That listener updates forecast_tv and either redraws the whole route or
 * only moves the car marker. The fields type, latLng, forceRedraw, fdiId and orderDetail carry
 * state between these steps, and every observer this screen registers is kept in observers so
 * onDestroy can remove it.
 */
package com.prinorex.jdistribution.ui.order

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.bumptech.glide.Glide
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.push.DriverLocationLoader
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice
import com.prinorex.jdistribution.ui.order.entity.DirverInfoLoader
import com.prinorex.jdistribution.ui.order.entity.DriverLocation
import com.prinorex.jdistribution.ui.order.entity.OrderDetail
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew
import com.prinorex.jdistribution.ui.order.imp.OrderDetailPresenterImp
import com.prinorex.jdistribution.ui.order.presenter.OrderDetailPresenter
import com.prinorex.jdistribution.ui.order.sync.OrderDetailSync
import com.prinorex.jdistribution.utils.MToast
import com.prinorex.jdistribution.utils.OrderCancelDialog
import com.pingplusplus.android.Pingpp
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.config.APIPublic
import com.rennolio.commlib.net.Result
import com.rennolio.commlib.utils.AppUtils
import com.rennolio.commlib.utils.ValidationUtil
import com.rennolio.commlib.utils.amap.AMAPLocationUtils
import com.rennolio.commlib.utils.amap.DrivingRouteOverlay
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.utils.pay.PayUtils
import com.rennolio.commlib.utils.pay.PayView
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseActivity(), BaseActivity.PublishCallBack, OrderDetailSync {

    // Left empty: the car marker position on this screen comes from the DriverLocationLoader
    // polling started in showDriverInfo, which writes latLng.
    override fun showDriverLocation(driverLocation: DriverLocation) {

    }

    // Created in load (through initMapView) before initPresenter can start any search;
    // searchRouteResult sends every drive query through it.
    lateinit var routeSearch: RouteSearch
    // Created in initPresenter; the polling callback, the click listeners and the cancel and edit
    // dialogs all call it.
    private lateinit var presenter: OrderDetailPresenter
    // Stage code chosen from the latest poll: 1 for fwStatus "1", 2 to 7 for timeStatus "0" to
    // "5", and 101 for timeStatus "6" or fwStatus "3". It is 0 until the first poll and is reset
    // to 0 in onDestroy. The route listener reads it to pick the forecast text and which route end
    // marker to drop.
    private var type = 0
    // The observers this screen holds on the global tool, by name; taken off in onDestroy.
    private val observers = HashMap<String, ObserverCallBack>()
    // Set when a poll reports a new driver id, or by initPresenter for orders whose status is not
    // 1. The next route result consumes it and clears it.
    private var forceRedraw = false
    // Last known driver position, where the car marker is drawn. showDriverInfo seeds it with the
    // order start before polling, and then each poll replaces it.
    private var latLng: LatLng? = null
    // Set from order_map in initMapView. Every marker and overlay call goes through it.
    private var aMap: AMap? = null
    private var mUiSetting: UiSettings? = null
    // Order number handed to PayUtils.cancelPay in onActivityResult on any payment result other
    // than "success".
    internal var payFoNum: String = ""

    // Read from the required "data" extra in initViews. initPresenter and showDriverInfo read its
    // ids and coordinates, so it must be set before either runs, as onCreate's order ensures.
    internal lateinit var orderItem: OrderItemNew.DataBean
    // The car marker. The same-type shortcut removes the previous one before adding a new one, so
    // only one car shows between full redraws.
    private var marker: Marker? = null
    private var isMove = 0
    // Last route result that had at least one path; the overlay is built from its first path.
    private var mDriveRouteResult: DriveRouteResult? = null
    private val ROUTE_TYPE_DRIVE = 2
    // Set only in showDriverInfo. The click listeners, the EVALUATE_ED and COMPLAINT_GRAY
    // observers, the marker snippet and onActivityResult read it. All of them rely on the detail
    // having arrived first, because Kotlin throws on reading an unset lateinit.
    private lateinit var orderDetail: OrderDetail
    // Back action of the title bar registered through setContentViewForublish.
    override fun onBack() {
        finishActivity()
    }

    // Order status from the "status" extra, or -1 when it is absent. Values 1 to 4 pick a layout
    // in initViews. Only status 1 draws the car marker and drops a route end.
    private var status: Int = -1
    // Stays true unless the intent carries "isPay". When false, the price tips are hidden and the
    // title-bar action offers only a service call instead of cancelling.
    private var isPay: Boolean = true

    // The order of calls matters. order_map.onCreate must run before initMapView reads
    // order_map.map. initViews must fill status and orderItem before initPresenter uses them to
    // query and draw.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(
            R.layout.activity_order_detail,
            "未完成的订单",
            "更多操作",
            this
        )
        order_map.onCreate(savedInstanceState)

        initViews()
        initMapView()
        initPresenter()

    }

    // Marks the local detail as collected so later taps on like_li or collect_li_1 show the
    // already-collected toast instead of calling the presenter again. It also fills both star
    // icons.
    override fun onCollectDriverSuccess() {
        orderDetail.isCollected = 1
        Glide.with(this).load(R.drawable.ic_star).into(like_iv)
        Glide.with(this).load(R.drawable.ic_star).into(collect_iv_1)
    }

    // Presenter callback carrying the order detail. It runs again whenever a poll reports a new
    // driver id, because the polling callback calls presenter.orderDetail again. Each run replaces
    // the click listeners, so they always capture the latest detail. Polling is started from here
    // only while DriverLocationLoader reports paused.
    override fun showDriverInfo(data: OrderDetail) {
        orderDetail = data
        loading_cl.visibility = View.GONE
        driver_cl.visibility = View.VISIBLE
        car_type_tv.text = data.carModelName
        car_num.visibility = View.VISIBLE
        car_num.text = data.carNum
        driver_tv.text = data.driverName
        money_1_tv.text = orderDetail.payMoney
        // The small tip next to the amount appears only for status 3.
        if (status != 3) {
            money_tip_tv.visibility = View.GONE

        } else {
            money_tip_tv.visibility = View.VISIBLE
        }
        money_tv.text = orderDetail.payMoney
        // evalStatus 0 gets the not-yet-evaluated background. Any other value gets the evaluated
        // one, and the EVALUATE_ED observer sets it to 1 later.
        if (orderDetail.evalStatus == 0) {
            evaluate_tv.background = resources.getDrawable(R.drawable.bg_evaluate_tv)
        } else {
            evaluate_tv.background = resources.getDrawable(R.drawable.bg_evaluate_ed_tv)
        }

        // complaintStatus 0 keeps the complaint text black. The COMPLAINT_GRAY observer later sets
        // it to 1 and greys the text.
        if (orderDetail.complaintStatus == 0) {
            complaint_tv.setTextColor(resources.getColor(R.color.black))
        } else {
            complaint_tv.setTextColor(resources.getColor(R.color.btn_cancel_color))
        }
        //加载头像
        Glide.with(this).load(APIPublic.FILESERVER + data.headPath).into(driver_iv)
        // Only the value 1 counts as collected. Both star views are kept in step so the two
        // collect buttons always show the same state.
        if (data.isCollected == 1) {
            Glide.with(this).load(R.drawable.ic_star).into(like_iv)
            Glide.with(this).load(R.drawable.ic_star).into(collect_iv_1)
        } else {
            Glide.with(this).load(R.drawable.ic_star_border).into(collect_iv_1)
            Glide.with(this).load(R.drawable.ic_star_border).into(like_iv)
        }
        // The listener captures this call's data, so the number it dials is the driver's from the
        // latest detail.
        user_phone_li.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtils.callPhone(this@OrderDetailActivity, data.driverTelephone)
            }
        })
        server_phone_li.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtils.callServicePhone(this@OrderDetailActivity)
            }

        })
        server_li.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppUtils.callServicePhone(this@OrderDetailActivity)
            }

        })
        // Builds a CalculatePrice from the detail's pricing fields and two PoiItems for the start
        // and end points, then opens PriceListDetailActivity with them. Each PoiItem uses the
        // location name as its id, title and snippet.
        money_tip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var price = CalculatePrice()
                price.startPrice = orderDetail.startPrice
                price.foAnticipatedMoney = orderDetail.foAnticipatedMoney
                price.foAnticipatedMileage = orderDetail.foAnticipatedMileage
                price.beyondMoney = orderDetail.beyondMoney
                price.startMileage = orderDetail.startMileage
                price.beyondMileage = orderDetail.beyondMileage
                var startPoi = PoiItem(
                    orderDetail.startLocaName,
                    LatLonPoint(
                        orderDetail.startLocaLatitude,
                        orderDetail.startLocaLongitude
                    ), orderDetail.startLocaName, orderDetail.startLocaName
                )
                var endPoi = PoiItem(
                    orderDetail.endLocaName,
                    LatLonPoint(
                        orderDetail.endLocaLatitude,
                        orderDetail.endLocaLongitude!!
                    ), orderDetail.endLocaName, orderDetail.endLocaName
                )
                openActivity(
                    PriceListDetailActivity::class.java,
                    startPoi,
                    endPoi,
                    price,
                    orderDetail
                )
            }
        })

        // Same price breakdown as money_tip, for the second tip view; initViews hides both views
        // when isPay is false.
        money_2_tip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var price = CalculatePrice()
                price.startPrice = orderDetail.startPrice
                price.foAnticipatedMoney = orderDetail.foAnticipatedMoney
                price.foAnticipatedMileage = orderDetail.foAnticipatedMileage
                price.beyondMoney = orderDetail.beyondMoney
                price.startMileage = orderDetail.startMileage
                price.beyondMileage = orderDetail.beyondMileage
                var startPoi = PoiItem(
                    orderDetail.startLocaName,
                    LatLonPoint(
                        orderDetail.startLocaLatitude,
                        orderDetail.startLocaLongitude
                    ), orderDetail.startLocaName, orderDetail.startLocaName
                )
                var endPoi = PoiItem(
                    orderDetail.endLocaName,
                    LatLonPoint(
                        orderDetail.endLocaLatitude,
                        orderDetail.endLocaLongitude!!
                    ), orderDetail.endLocaName, orderDetail.endLocaName
                )
                openActivity(
                    PriceListDetailActivity::class.java,
                    startPoi,
                    endPoi,
                    price,
                    orderDetail
                )
            }
        })


        // Route ends come from the intent's orderItem, not from the fetched detail, so they stay
        // fixed while polling runs.
        var startPoint = LatLonPoint(orderItem.startLocaLatitude, orderItem.startLocaLongitude)
        var endPoint = LatLonPoint(orderItem.endLocaLatitude, orderItem.endLocaLongitude)


        // When the loader is not paused, no new polling is started, and the card update above is
        // all this call does.
        if (!DriverLocationLoader.getInstance().isPause()) {
            return
        }
        // Until the first poll answers, the car position is taken to be the order start.
        latLng = LatLng(orderItem.startLocaLatitude, orderItem.startLocaLongitude)
        // Polls the driver for this order's foId. Every result runs the callback below, which sets
        // type and latLng and starts a route search, whose result arrives later in load's
        // listener.
        DriverLocationLoader.getInstance()
            .loadDelay(orderItem.foId, object : DriverLocationLoader.OnDriverResult {
                override fun onSuccess(result: Result<DirverInfoLoader>) {
                    // Each poll overwrites latLng. The route listener then places the car marker
                    // there, or only moves it when the stage is unchanged.
                    latLng = LatLng(
                        result.data.latitude.toDouble(),
                        result.data.longitude.toDouble()
                    )
                    // A poll with no fwStatus changes only latLng: no search runs, so the map
                    // keeps its last drawing.
                    if (result.data.fwStatus != null) {
                        when (result.data.fwStatus) {
                            "1" -> {
                                // A driver id different from the stored one means the assigned
                                // driver changed. The detail is fetched again for the card, and
                                // the next route result is forced to redraw fully. An id equal to
                                // the stored one leads only to the route search.
                                if (!result.data.fdiId.equals(fdiId)) {
                                    forceRedraw = true
                                    presenter.orderDetail(orderItem.foId)
                                    fdiId = result.data.fdiId
                                }
                                type = 1
                                // Before departure, the route runs from the order start to the
                                // driver, so its end is the car.
                                searchRouteResult(
                                    startPoint, LatLonPoint(
                                        latLng!!.latitude,
                                        latLng!!.longitude
                                    )
                                )
                                forecast_tv.text = "待发车..."
                            }
                            "2" -> {
                                // timeStatus "0" and "1" route from the start to the driver (types
                                // 2, 3). "2" to "4" route from the driver to the end (types 4 to
                                // 6). "5" routes from the driver back to the start (type 7). "6"
                                // is the final stage.
                                when (result.data.timeStatus) {
                                    "0" -> {
                                        if (!result.data.fdiId.equals(fdiId)) {
                                            forceRedraw = true
                                            presenter.orderDetail(orderItem.foId)
                                            fdiId = result.data.fdiId
                                        }
                                        type = 2
                                        searchRouteResult(
                                            startPoint, LatLonPoint(
                                                latLng!!.latitude,
                                                latLng!!.longitude
                                            )
                                        )

                                    }
                                    "1" -> {
                                        if (!result.data.fdiId.equals(fdiId)) {
                                            forceRedraw = true
                                            presenter.orderDetail(orderItem.foId)
                                            fdiId = result.data.fdiId
                                        }
                                        type = 3
                                        searchRouteResult(
                                            startPoint, LatLonPoint(
                                                latLng!!.latitude,
                                                latLng!!.longitude
                                            )
                                        )
                                    }
                                    "2" -> {
                                        if (!result.data.fdiId.equals(fdiId)) {
                                            forceRedraw = true
                                            presenter.orderDetail(orderItem.foId)
                                            fdiId = result.data.fdiId
                                        }
                                        // From type 4 on, the driver is the route start, which is
                                        // why the listener drops the start marker for types 4 to
                                        // 7.
                                        type = 4
                                        searchRouteResult(
                                            LatLonPoint(
                                                latLng!!.latitude,
                                                latLng!!.longitude
                                            ), endPoint
                                        )
                                    }
                                    "3" -> {
                                        if (!result.data.fdiId.equals(fdiId)) {
                                            forceRedraw = true
                                            presenter.orderDetail(orderItem.foId)
                                            fdiId = result.data.fdiId
                                        }
                                        type = 5
                                        searchRouteResult(
                                            LatLonPoint(
                                                latLng!!.latitude,
                                                latLng!!.longitude
                                            ), endPoint
                                        )
                                    }
                                    "4" -> {
                                        if (!result.data.fdiId.equals(fdiId)) {
                                            forceRedraw = true
                                            presenter.orderDetail(orderItem.foId)
                                            fdiId = result.data.fdiId
                                        }
                                        type = 6
                                        searchRouteResult(
                                            LatLonPoint(
                                                latLng!!.latitude,
                                                latLng!!.longitude
                                            ), endPoint
                                        )
                                    }

                                    "5" -> {
                                        if (!result.data.fdiId.equals(fdiId)) {
                                            forceRedraw = true
                                            presenter.orderDetail(orderItem.foId)
                                            fdiId = result.data.fdiId
                                        }
                                        // Type 7 routes from the driver back to the order start,
                                        // not to the order end.
                                        type = 7
                                        searchRouteResult(
                                            LatLonPoint(
                                                latLng!!.latitude,
                                                latLng!!.longitude
                                            ), startPoint
                                        )
                                    }
                                    "6" -> {
                                        // Final stage: the whole start-to-end route is drawn with
                                        // no car, and polling stops, so no further results arrive.
                                        // No driver-id check is made here.
                                        type = 101
                                        searchRouteResult(startPoint, endPoint)
                                        DriverLocationLoader.getInstance().stopLoad()
                                    }
                                }
                            }

                            "3" -> {
                                // fwStatus "3" ends the order exactly as timeStatus "6" does.
                                type = 101
                                searchRouteResult(startPoint, endPoint)
                                DriverLocationLoader.getInstance().stopLoad()
                            }
                        }
                    }


                }
            })


    }

    // Driver id seen by the last poll that changed it. Comparing against it decides whether a poll
    // triggers a detail refetch and a forced redraw.
    private var fdiId: String = ""

    // Requests the order detail, whose answer reaches showDriverInfo, and the driver location. It
    // may draw the initial route and registers the observer that closes this screen. Requires
    // orderItem and status from initViews and routeSearch from load.
    private fun initPresenter() {
        presenter = OrderDetailPresenterImp(this)
        presenter.orderDetail(orderItem.foId)
        presenter.getDriverLocation(orderItem.foId)
        // Orders that are not in progress get one start-to-end route. forceRedraw makes it draw even
        // though type is still 0. In-progress orders wait for polling to draw instead.
        if (status != 1) {
            forceRedraw = true
            searchRouteResult(
                LatLonPoint(
                    orderItem.startLocaLatitude, orderItem.startLocaLongitude
                ), LatLonPoint(
                    orderItem.endLocaLatitude,
                    orderItem.endLocaLongitude
                )
            )
        }
        // When an EVALUATION_FINISH notification is posted, this screen closes. The callback is
        // kept in observers so onDestroy can remove it.
        ObserverTools.getInstance().addObserver("EVALUATION_FINISH", object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {

                this@OrderDetailActivity.finishActivity()

            }
        }.also { observers["EVALUATION_FINISH"] = it })
    }

    // Reads the intent into status, orderItem and isPay, shows the views that fit the status, and
    // wires the observers and the click listeners that do not depend on the detail being present
    // yet.
    private fun initViews() {
        status = intent.getIntExtra("status", -1)
        // The "data" extra is required: without it the non-null cast fails and the screen cannot
        // start.
        orderItem = intent?.getParcelableExtra<OrderItemNew.DataBean>("data") as OrderItemNew.DataBean

        // Reading only when present keeps the default true for callers that never pass "isPay".
        if (intent.hasExtra("isPay")) {
            isPay = intent.getBooleanExtra("isPay", true)
        }

        // The score comes from the intent's order item, so it shows before the detail request
        // returns.
        driver_xx.setValue(orderItem.driverScore)
        // Without payment, both price tips are hidden. For status 1 the title-bar action is also
        // hidden, even though onPublish has a service-call branch for this case.
        if (!isPay) {
            if (status == 1) {
                hidePublishText()
            }
            money_2_tip.visibility = View.GONE
            money_tip.visibility = View.GONE
        }

        // Status 1 shows forecast_tv and the status row. Status 2 shows the evaluation row. Status
        // 3 shows the amount, the collect row and, when isPay, the pay button. Status 4 only hides
        // the title-bar action. Any other status keeps the layout defaults.
        when (status) {
            1 -> {
                evaluate_li.visibility = View.GONE
                pay_tv.visibility = View.GONE
                forecast_tv.visibility = View.VISIBLE
                setTitleText("进行中的订单")
                order_status_li.visibility = View.VISIBLE
                collect_li.visibility = View.GONE
            }

            2 -> {
                forecast_tv.visibility = View.GONE
                evaluate_li.visibility = View.VISIBLE
                if (isPay) {
                    hidePublishText()
                }
                setTitleText("已完成的订单")
                order_status_li.visibility = View.GONE
                collect_li.visibility = View.GONE
            }
            3 -> {
                forecast_tv.visibility = View.GONE
                evaluate_li.visibility = View.GONE
                if (isPay) {
                    pay_tv.visibility = View.VISIBLE
                }
                money_li.visibility = View.VISIBLE
                setTitleText("未支付的订单")
                order_status_li.visibility = View.GONE
                collect_li.visibility = View.VISIBLE
                hidePublishText()
            }

            4 -> {

                hidePublishText()
            }
        }

        // Keeps the local evalStatus in step once an EVALUATE_ED notification is posted, so a
        // second tap on evaluate_tv shows the toast instead of opening the evaluation screen
        // again.
        ObserverTools.getInstance().addObserver("EVALUATE_ED", object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {
                orderDetail.evalStatus = 1
                evaluate_tv.background = resources.getDrawable(R.drawable.bg_evaluate_ed_tv)

            }

        }.also { observers["EVALUATE_ED"] = it })
        // Payment is handled by OrderDetailPayClickListener, which receives this activity.
        pay_tv.setOnClickListener(OrderDetailPayClickListener(this))
        order_detail_sheet.visibility = View.VISIBLE




        // A second request is blocked while the local detail says collected. The id sent comes
        // from the intent's order item, not from the fetched detail.
        like_li.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (orderDetail.isCollected == 1) {
                    showToast("已经收藏过了")
                } else {
                    presenter.collectDriver(orderItem.fdiId)
                }

            }
        })

        // Opens the evaluation screen only while evalStatus is 0, passing the driver id, order id,
        // driver name and head image path from the fetched detail.
        evaluate_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (orderDetail.evalStatus == 0) {
                    var intent: Intent = Intent(applicationContext, Evaluation2Activity::class.java)
                    intent.putExtra("fdiId", orderDetail.fdiId);
                    intent.putExtra("foId", orderDetail.foId);
                    intent.putExtra("driverName", orderDetail.driverName)
                    intent.putExtra("driverHead", orderDetail.headPath);
                    startActivity(intent)
                } else {
                    showToast("您已经评价过了")
                }

            }
        })

        // Same collect rule as like_li: one request while not collected, a toast otherwise.
        collect_li_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (orderDetail.isCollected == 1) {
                    showToast("已经收藏过了")
                } else {
                    presenter.collectDriver(orderItem.fdiId)
                }
            }
        })


        // On a COMPLAINT_GRAY notification, this marks the complaint as done and greys the text.
        // It is registered through addOneObserver, unlike the other two, and is still kept in
        // observers for removal.
        ObserverTools.getInstance().addOneObserver("COMPLAINT_GRAY", object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {
                orderDetail.complaintStatus = 1
                complaint_tv.isClickable = false
                complaint_tv.setTextColor(resources.getColor(R.color.btn_cancel_color))
            }
        }.also { observers["COMPLAINT_GRAY"] = it })

        // While complaintStatus is 0, this opens ComplaintToDriverActivity with the driver and
        // order ids. After that, taps show the already-complained toast.
        complaint_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (orderDetail.complaintStatus == 0) {
                    complaint_tv.isClickable = true
                    var intent = Intent(
                        this@OrderDetailActivity,
                        ComplaintToDriverActivity::class.java
                    )
                    intent.putExtra("fdiId", orderDetail.fdiId);
                    intent.putExtra("foId", orderDetail.foId);
                    startActivity(intent)
                } else {
                    complaint_tv.isClickable = false
                    showToast("您已经投诉过了")
                }
            }
        })


    }

    // Gets the map and starts the camera at the last known device location at zoom 17. load
    // creates routeSearch here, before initPresenter can request a route.
    private fun initMapView() {
        aMap = order_map.map
        mUiSetting = aMap!!.uiSettings
        val latlng: LatLng = AMAPLocationUtils.getInstance().getLastLatLng(this)
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17f))
        load()
        mUiSetting!!.isZoomControlsEnabled = false
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {

            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {

            }
        })
    }

    // Title-bar action. Without payment, it offers a single service-call item. Otherwise, a
    // cancel-reason dialog opens, where list positions 0, 1 and 2 send reason codes "1", "2" and
    // "3"; for example, position 1 sends "2". Any other position does nothing.
    override fun onPublish() {
        if (!isPay) {
            AlertDialog.Builder(this)
                .setItems(arrayOf("联系客服"), object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        AppUtils.callServicePhone(getThisActivity())
                    }
                }).show()
        } else {
            OrderCancelDialog.showOrderCancelDialog(
                getThisActivity(), "选择取消原因",
                "在5分钟内取消订单不收取任何费用，若超过5分钟或在5分钟内取消订单次数超过2次将收取违约金5元",
                AdapterView.OnItemClickListener { adapterView, view, i, l ->
                    if (i == 0 || i == 1 || i == 2) {
                        presenter.orderCancel(orderDetail.foId, (i + 1).toString())
                    }
                }
            )
        }


    }

    // After a successful cancel, the screen closes and ORDERPROCESSINGFRAGMENT_FLAG is posted.
    override fun onOrderCancelSuccess() {
        this@OrderDetailActivity.finish()
        ObserverTools.getInstance().postNotification("ORDERPROCESSINGFRAGMENT_FLAG")
    }

    // Edit dialog for the consignee, prefilled from the intent's order item. The name is sent as
    // typed, while the phone must pass ValidationUtil.isMobile.
    fun showEditDialog() {

        val context = this@OrderDetailActivity
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(30, 30, 30, 30)

        val nameEt = EditText(context)
        nameEt.hint = "请输入收货人姓名"
        nameEt.setText(orderItem.consigneeName)
        val phoneEt = EditText(context)

        phoneEt.hint = "请输入收货人电话"
        phoneEt.setText(orderItem.consigneeTele)
        // Typing stops at 11 characters, and the numeric keypad is requested. Format checking
        // happens only when the positive button is pressed.
        phoneEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        phoneEt.setRawInputType(Configuration.KEYBOARD_12KEY)
        layout.addView(nameEt)
        layout.addView(phoneEt)

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setView(layout)
        builder.setTitle("修改收货人信息");
        builder.setPositiveButton("确定", null)

        builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.dismiss()
        })


        val dialog = builder.create()
        dialog.show()


        // Set after show() so that invalid input keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // An invalid phone number shows a toast and leaves the dialog open for
                    // correction. A valid one is sent with the order id, and the dialog closes
                    // without waiting for the reply.
                    if (!ValidationUtil.isMobile(phoneEt.text.toString())) {
                        showToast("无效的联系电话")
                        return
                    }
                    presenter.orderUpdate(
                        orderItem.foId,
                        nameEt.text.toString(), phoneEt.text.toString()
                    )
                    dialog.dismiss()
                }

            })

    }


    // Builds routeSearch and its drive-route listener. drawnType is a local captured by that
    // listener, so it persists across every route result for the life of this screen.
    private fun load() {

        routeSearch = RouteSearch(this)

        // route type last drawn; the same type again only moves the car marker
        var drawnType = 0
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {

            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, errNo: Int) {


                // type is set by the polling callback in showDriverInfo before each search, so the
                // text follows the latest driver state, not the route that was asked for. A failed
                // search, or one with no path, leaves the time estimate as it was.
                val path = if (errNo == AMapException.CODE_AMAP_SUCCESS) result?.paths?.firstOrNull() else null
                // Types 1, 3, 5, 6, 8 and 101 set fixed text even when the search failed. Type 0
                // leaves the text as it was.
                when (type) {
                    1 -> {
                        forecast_tv.text = "待发车..."
                    }
                    2 -> {
                        // The path duration is in seconds and the integer division truncates, e.g.
                        // 754 s shows as 12 minutes.
                        path?.let { forecast_tv.text = "预计:${it.duration / 60}分到达发货地" }
                    }
                    3 -> {
                        forecast_tv.text = "装货中..."
                    }
                    4 -> {
                        path?.let { forecast_tv.text = "预计:${it.duration / 60}分到达卸货地" }
                    }
                    5 -> {
                        forecast_tv.text = "卸货中..."
                    }

                    6 -> {
                        forecast_tv.text = "卸货完成"
                    }

                    7 -> {
                        path?.let { forecast_tv.text = "返程中，预计:${it.duration / 60}分到达返程地" }
                    }
                    8 -> {
                        forecast_tv.text = "返程结束"
                    }
                    101 -> {
                        forecast_tv.text = "已完成"
                    }
                }

                // forceRedraw asks for one full redraw: it skips the same-type shortcut below and is
                // cleared at once, so only the next result after it was set gets a full redraw.
                if (!forceRedraw) {
                    // When the stage matches the last drawn one, the route stays as drawn and, for
                    // status 1, only the car marker moves to latLng. For example, two polls both
                    // giving type 4 redraw once, and then the second only moves the car. Type 101
                    // always redraws.
                    if (drawnType == type && type != 101) {
                        if (latLng != null) {
                            if (status == 1) {
                                if (marker != null) {
                                    // Removing the old marker first keeps a single car on the map.
                                    marker!!.remove()
                                }
                                marker = aMap?.addMarker(
                                    MarkerOptions()
                                        .position(latLng)
                                        .icon(
                                            BitmapDescriptorFactory
                                                .fromBitmap(
                                                    BitmapFactory
                                                        .decodeResource(
                                                            resources,
                                                            R.drawable.ic_car_location_sj
                                                        )
                                                )
                                        )
                                        .draggable(true)
                                        .title("司机").snippet(orderDetail.driverName)
                                )
                            }

                        }

                        return
                    }
                    // Records the stage being drawn so the next result with the same type takes
                    // the shortcut.
                    drawnType = type
                } else {
                    forceRedraw = false
                }
                // A full redraw starts from an empty map, which also removes the car marker and
                // any earlier overlay.
                aMap?.clear()// 清理地图上的所有覆盖物
                if (errNo == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.paths != null) {
                        if (result.paths.size > 0) {
                            // Only the first path of the result is drawn, between the result's own
                            // start and target positions.
                            mDriveRouteResult = result;
                            val drivePath: DrivePath = mDriveRouteResult!!.paths[0];
                            val drivingRouteOverlay = DrivingRouteOverlay(
                                this@OrderDetailActivity.getThisApplication(), aMap,
                                drivePath, mDriveRouteResult!!.startPos,
                                mDriveRouteResult!!.targetPos, null
                            );
                            drivingRouteOverlay.setRouteWidth(8f)
                            drivingRouteOverlay.setNodeIconVisibility(false);
                            drivingRouteOverlay.setIsColorfulline(false);

                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap()


                            // measuredHeight is 0 until the sheet has been laid out.
                            drivingRouteOverlay.zoomToSpan(order_detail_sheet.measuredHeight)
                            // Only for status 1, one end marker is dropped: the start for types 4
                            // to 7, the end for types 0 to 3, and neither for 101. In each case
                            // the dropped end is the driver's position, where the car marker goes
                            // instead.
                            if (status == 1) {
                                if (type == 4 || type == 5 || type == 6 || type == 7) {

                                    drivingRouteOverlay.removeStart()
                                } else if (type == 101) {

                                } else {
                                    drivingRouteOverlay.removeEnd()
                                }

                            }


                            // The car is drawn only for in-progress orders before the final stage.
                            // At 101 the map shows just the completed route.
                            if (latLng != null) {
                                if (status == 1 && type != 101) {
                                    marker = aMap?.addMarker(
                                        MarkerOptions()
                                            .position(latLng)
                                            .icon(
                                                BitmapDescriptorFactory
                                                    .fromBitmap(
                                                        BitmapFactory
                                                            .decodeResource(
                                                                resources,
                                                                R.drawable.ic_car_location_sj
                                                            )
                                                    )
                                            )
                                            .draggable(true)
                                            .title("司机").snippet(orderDetail.driverName)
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
                    // The AMap error code itself is shown as the toast text.
                    showToast("" + errNo)
                }
            }

            override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {

            }

            override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {


            }

        })
    }

    // Starts one asynchronous drive query between the two points, in the default single-route mode
    // with no waypoints or avoid areas. The answer comes back in load's onDriveRouteSearched and
    // is labelled by whatever type holds when it arrives. routeSearch must already exist.
    fun searchRouteResult(mStartPoint: LatLonPoint, mEndPoint: LatLonPoint) {

        val fromAndTo = RouteSearch.FromAndTo(
            mStartPoint,
            mEndPoint
        )// 起点终点
        val query: RouteSearch.DriveRouteQuery = RouteSearch.DriveRouteQuery(
            fromAndTo,
            RouteSearch.DRIVING_SINGLE_DEFAULT,
            null,
            null,
            ""
        )// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query) // 异步路径规划驾车模式查询
    }

    // Resets the stage, removes every observer kept in observers, stops the shared loader's
    // polling and destroys the map view.
    override fun onDestroy() {
        super.onDestroy()
        type = 0
        // This screen's observers go with it, so later posts do not reach a destroyed screen.
        for ((name, callBack) in observers) ObserverTools.getInstance().removeObserver(name, callBack)
        DriverLocationLoader.getInstance().stopLoad()
        order_map.onDestroy()
    }


    // AMap's MapView needs the activity lifecycle forwarded to it, here and in onResume,
    // onSaveInstanceState and onDestroy.
    override fun onPause() {
        super.onPause()
        order_map.onPause()
    }


    override fun onResume() {
        super.onResume()
        order_map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map view store its own state next to the activity's.
        order_map.onSaveInstanceState(outState)
    }


    // Handles the Ping++ payment result. The pay view and the loading dialog close in every case.
    // "success" posts ORDERUNPAIDFRAGMENT_PAY_FLAG with "1", closes this screen and opens the
    // evaluation screen. "fail" and "cancel" cancel the payment for payFoNum and show an error.
    // Any other value, including a missing one, only cancels the payment.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            var pd: String? = data?.extras?.getString("pay_result")
            PayView.getInstance().dismiss()
            cancleLoadingDialog()
            when (pd) {
                "success" -> {
                    MToast.getInstance().showSuccess(this)
                    ObserverTools.getInstance()
                        .postNotification("ORDERUNPAIDFRAGMENT_PAY_FLAG", "1")
                    finish()
                    // The evaluation extras come from orderDetail, so this path expects the detail
                    // to have loaded before payment.
                    var intent: Intent = Intent(applicationContext, Evaluation2Activity::class.java)
                    intent.putExtra("fdiId", orderDetail.fdiId);
                    intent.putExtra("foId", orderDetail.foId);
                    intent.putExtra("driverName", orderDetail.driverName)
                    intent.putExtra("driverHead", orderDetail.headPath);
                    startActivity(intent)
                }
                "fail" -> {
                    PayUtils.getInstance().cancelPay(payFoNum)
                    MToast.getInstance().showError(this)
                }
                "cancel" -> {
                    PayUtils.getInstance().cancelPay(payFoNum)
                    MToast.getInstance().showError(this)
                }
                else -> {
                    PayUtils.getInstance().cancelPay(payFoNum)
                }
            }
        }
    }

    // No screen change follows a successful consignee update; the edit dialog has already closed.
    override fun onUpdateSuccess() {

    }
}
