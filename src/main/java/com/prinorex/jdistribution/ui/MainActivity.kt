/*
 * Drives the main ordering screen, which is a map with a bottom sheet. On it the user picks start
 * and end points, sender and receiver, a vehicle type, immediate or reserved time and merged or
 * normal shipping, then gets a price and moves on to order creation. User taps and events posted
 * through ObserverTools all write into orderBuilder's two parameter sets. requestEstimatedAmount
 * checks them with verifyNull and asks the presenter for a price, and the presenter answers
 * through the MainSync callbacks such as showCarInfo and onCalculatePriceSuccess. onCreate must
 * run initViews before initPresenter, and the map is set up on the first window focus. Every
 * observer registered here is recorded and removed in onDestroy.
 */
package com.prinorex.jdistribution.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.bumptech.glide.Glide
import com.github.dfqin.grantor.PermissionsUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.config.APIPrivate
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.activitycenter.ActivityDialog
import com.prinorex.jdistribution.ui.activitycenter.ActivityListActivity
import com.prinorex.jdistribution.ui.activitycenter.NotWorkingDialong
import com.prinorex.jdistribution.ui.activitycenter.entity.Record
import com.prinorex.jdistribution.ui.activitycenter.entity.WorkTimeBean
import com.prinorex.jdistribution.ui.address.MyAddressListActivity
import com.prinorex.jdistribution.ui.address.entity.Addr
import com.prinorex.jdistribution.ui.collection.CollectionDriverListActivity
import com.prinorex.jdistribution.ui.common.MapPickerActivity
import com.prinorex.jdistribution.ui.common.OrderPayActivity
import com.prinorex.jdistribution.ui.common.UpDateActivity
import com.prinorex.jdistribution.ui.common.WebActivity
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice
import com.prinorex.jdistribution.ui.main.entity.CarInfo
import com.prinorex.jdistribution.ui.main.entity.DefaultAddr
import com.prinorex.jdistribution.ui.main.entity.MainNotice
import com.prinorex.jdistribution.ui.main.entity.NormalParams
import com.prinorex.jdistribution.ui.main.entity.PendingOrders
import com.prinorex.jdistribution.ui.main.fragment.CarInfoFragment
import com.prinorex.jdistribution.ui.main.imp.MainPresenterImp
import com.prinorex.jdistribution.ui.main.presenter.MainPresenter
import com.prinorex.jdistribution.ui.main.sheet.AddrUsedSheet
import com.prinorex.jdistribution.ui.main.sync.MainSync
import com.prinorex.jdistribution.ui.main.utils.OrderBuilder
import com.prinorex.jdistribution.ui.me.MessageActivity
import com.prinorex.jdistribution.ui.me.QRCodeActivity
import com.prinorex.jdistribution.ui.me.SettingActivity
import com.prinorex.jdistribution.ui.me.VoucherActivity
import com.prinorex.jdistribution.ui.order.CorderListActivity
import com.prinorex.jdistribution.ui.order.MyOrderListActivity
import com.prinorex.jdistribution.ui.order.OrderCreateActivity
import com.prinorex.jdistribution.ui.order.PriceListActivity
import com.prinorex.jdistribution.ui.order.entity.OrderItemNew
import com.prinorex.jdistribution.ui.wallet.WalletActivity
import com.prinorex.jdistribution.utils.AMapSheetUtils
import com.prinorex.jdistribution.utils.address.HistoryDB
import com.prinorex.jdistribution.utils.address.Historyaddress
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.config.APIPublic
import com.rennolio.commlib.entity.UpDateEntity
import com.rennolio.commlib.utils.AppUtils
import com.rennolio.commlib.utils.CustomClickListener
import com.rennolio.commlib.utils.DateTimeUtil
import com.rennolio.commlib.utils.StatusBarUtil
import com.rennolio.commlib.utils.amap.AMAPLocationUtils
import com.rennolio.commlib.utils.imageupload.ImageUpLoader
import com.rennolio.commlib.utils.imageupload.LoaderResult
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.utils.picker.TimePickerUtils
import com.rennolio.commlib.utils.picker.TimeSlot
import com.rennolio.widget.myrefreshlayout.utils.DensityUtil
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.activity_main.*

import java.util.Calendar
import java.util.Date

/**
 * Hosts the map view and forwards its lifecycle, and implements MainSync so the presenter can push
 * results back into the views and into orderBuilder.
 */
class MainActivity : BaseActivity(), MainSync {
    /**
     * Assigned in initPresenter, so no click handler may use it before onCreate has finished.
     */
    lateinit var presenter: MainPresenter
    /**
     * Created in initPresenter; it feeds the last-destination banner through loadHistoryOne and
     * receives new records from storageRecord.
     */
    private var historyDB: HistoryDB? = null
    /**
     * Position in mainNoticeList of the notice now on screen; nextMyAutoView advances it and wraps
     * it back to 0 after the last entry.
     */
    private var noticeIndex: Int = 0
    var typeCode = false
    /**
     * Keeps initMap to one call, because onWindowFocusChanged fires again every time the window
     * regains focus.
     */
    private var isInit = false
    var aMap: AMap? = null
    /**
     * Request code passed to presenter.startImagePicker; onActivityResult only uploads an avatar
     * when the returning request code equals this value.
     */
    var CODE = 998
    /**
     * Newest history entry read with loadHistoryOne(2); when it is non-null its name is shown in
     * the lastLoc_rl banner, otherwise the banner is hidden.
     */
    var lastDestination: Historyaddress? = null
    /**
     * The map view gets the saved state first. initViews then creates orderBuilder and the bottom
     * sheet before initPresenter registers observers whose callbacks write into orderBuilder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        main_map.onCreate(savedInstanceState)
        initViews()
        initPresenter()
        initUpDate()
    }

    /**
     * Fills the drawer's user data, creates the presenter, fires the first requests and registers
     * every observer this screen reacts to.
     */
    private fun initPresenter() {
        initUserInfo()
        presenter = MainPresenterImp(this)
        historyDB = HistoryDB()
        presenter.recordPopups()//常用消息公告弹窗
        presenter.getWorkTime()//获取工作时间设置
        // Registered with observe, so each post reloads the activity list, not only the first one.
        observe(ACTIVITY_FLAG, object : ObserverCallBack {
            override fun onCall(s: String?, o: Any?) {
                presenter.getActivityList()
            }
        })
        // The banner is set up once here and again whenever an order finishes.
        lastDestination = historyDB?.loadHistoryOne(2)
        if (lastDestination != null) {
            lastLoc_tv.text = "  去：${lastDestination?.locaName}"
        } else {
            lastLoc_rl.visibility = View.GONE
        }
        // Handling of an expired login is delegated to LoginExpiredCallback, which is given this
        // activity.
        observe("APPLICATION_LOGINOUT_FLAG", LoginExpiredCallback(this@MainActivity))
        // Closes the drawer only when it is open, so posting this flag with the drawer shut does
        // nothing.
        observe("CLASE_DRAWER", object : ObserverCallBack {
            override fun onCall(s: String?, o: Any?) {
                if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawer(GravityCompat.START)
                }
            }
        })
        // Resets the form after an order completes. It empties the three text fields, hides the
        // estimate, clears orderBuilder, returns to immediate time and selects the first car type
        // and page again. It then asks for the default start address and rebuilds the
        // last-destination banner. It reads mCarInfos[0], which initCarInfo sets once car data has
        // arrived.
        observe("NORMALMAINFRAGMENT_FINISH_FLAG", object : ObserverCallBack {
            override fun onCall(s: String?, o: Any?) {
                start_text_tv.text = ""
                end_text_tv.text = ""
                time_text_tv.text = ""
                reserve_estAmount_ly.visibility = View.GONE
                orderBuilder.clearData()
                time_sw.setSelectedIndex(0)
                if (orderBuilder.orderParams != null) {
                    orderBuilder.orderParams?.fctId = mCarInfos[0].fctId
                }
                if (orderBuilder.normalParams != null) {
                    orderBuilder.normalParams?.fctId = mCarInfos[0].fctId
                }
                normal_vp.currentItem = 0
                // The next button may still be disabled from an earlier click, so it is turned
                // back on for the new order.
                normal_next_btn.isEnabled = true
                presenter.defaultOftenAddr()
                lastDestination = historyDB?.loadHistoryOne(2)
                if (lastDestination != null) {
                    lastLoc_tv.text = "  去：${lastDestination?.locaName}"
                    lastLoc_rl.visibility = View.VISIBLE
                } else {
                    lastLoc_rl.visibility = View.GONE
                }
            }
        })
        // Start points chosen in MapPickerActivity come back under this flag, and
        // StartLocationCallback handles them.
        observeOne(ORDER_START_FLAG, StartLocationCallback(this@MainActivity))
        // The wallet screen posts this flag, and only the voucher count is reloaded for it.
        observe(WalletActivity.WALLETACTIVITY_FLAG, object : ObserverCallBack {
            override fun onCall(s: String?, o: Any?) {
                presenter.getVoucherCount()
            }
        })//获取优惠券数量
        observeOne(ORDER_END_FLAG, EndLocationCallback(this@MainActivity))
        // Re-reads the stored user so a changed phone number shows in the drawer.
        observe("ACCOUNT_PHONE_FLAG", object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {
                initUserInfo()
            }
        })
        // Turns a saved address (Addr) into the start point; payloads of any other type are
        // ignored. It fills the start tip, coordinates, name, sender and house number, recentres
        // the map and refreshes the estimate.
        observeOne(ADDRESS_MAIN_FLAG, object : ObserverCallBack {
            override fun onCall(s: String?, addr: Any?) {
                if (addr is Addr) {
                    // A null plAddrName becomes an empty string for both the PoiItem title and
                    // snippet.
                    val item = PoiItem(addr.detailAddr, LatLonPoint(addr.plLatitude, addr.plLongitude), if (addr.plAddrName == null) "" else addr.plAddrName, if (addr.plAddrName == null) "" else addr.plAddrName)
                    item.adName = addr.plAddrName
                    item.cityName = ""
                    orderBuilder.setStartTip(item)
                    orderBuilder.setStartTipTem(item)
                    start_text_tv.text = orderBuilder.getText(item.title)
                    // Coordinates are kept as strings in orderParams; verifyNull only checks them
                    // for null.
                    orderBuilder.orderParams.startLocaLatitude = addr.plLatitude.toString()
                    orderBuilder.orderParams.startLocaLongitude = addr.plLongitude.toString()
                    if (addr.plAddrName != null) {
                        orderBuilder.orderParams.startLocaName = addr.plAddrName
                    } else {
                        // The name is stored as an empty string here rather than null, so
                        // verifyNull's start-name check still passes.
                        orderBuilder.orderParams.startLocaName = ""
                    }
                    orderBuilder.orderParams.consignerName = addr.plPersonName
                    orderBuilder.orderParams.consignerTele = addr.plTelephone
                    orderBuilder.orderParams.startHouseNumber = addr.detailAddr
                    val lng = LatLng(addr.plLatitude, addr.plLongitude)
                    aMapSheetUtils.moveMapNoEvent(lng)
                    requestEstimatedAmount()
                }
            }
        }) //初始化 发货地

        //呼叫司机 确定后 调用
        observeOne(RRDER_CALLTHECAR_FLAG, object : ObserverCallBack {
            override fun onCall(s: String?, bean: Any?) {
                // Refills the whole form from an earlier order (OrderItemNew.DataBean). Start and
                // end coordinates and names are copied into both orderParams and normalParams,
                // because the price request reads normalParams and order creation reads
                // orderParams.
                if (bean is OrderItemNew.DataBean) {
                    if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                        drawer_layout.closeDrawer(GravityCompat.START)
                    }

                    // The two PoiItems get the fixed ids "start" and "end", with empty city and
                    // area names.
                    val startPoiItem = PoiItem("start", LatLonPoint(bean.startLocaLatitude.toDouble(), bean.startLocaLongitude.toDouble()), bean.startLocaName, "")
                    startPoiItem.cityName = ""
                    startPoiItem.adName = ""
                    val endPoiItem = PoiItem("end", LatLonPoint(bean.endLocaLatitude.toDouble(), bean.endLocaLongitude.toDouble()), bean.endLocaName, "")
                    endPoiItem.cityName = ""
                    endPoiItem.adName = ""
                    aMapSheetUtils.moveMapNoEvent(LatLng(bean.startLocaLatitude.toDouble(), bean.startLocaLongitude.toDouble()))
                    //设置起点
                    orderBuilder.setStartTip(startPoiItem)
                    orderBuilder.setStartTipTem(startPoiItem)
                    orderBuilder.orderParams.consignerTele = bean.consignerTele
                    orderBuilder.orderParams.consignerName = bean.consignerName
                    orderBuilder.orderParams.startHouseNumber = bean.startHouseNumber
                    orderBuilder.orderParams.startLocaLatitude = bean.startLocaLatitude.toString()
                    orderBuilder.orderParams.startLocaLongitude = bean.startLocaLongitude.toString()
                    orderBuilder.normalParams.startLocaLatitude = bean.startLocaLatitude.toString()
                    orderBuilder.normalParams.startLocaLongitude = bean.startLocaLongitude.toString()
                    orderBuilder.orderParams.startLocaName = bean.startLocaName
                    orderBuilder.normalParams.startLocaName = bean.startLocaName
                    // A repeated order always starts from the current moment in normalParams.
                    orderBuilder.normalParams?.startDate = Date()
                    //设置终点
                    orderBuilder.setEndTip(endPoiItem)
                    orderBuilder.orderParams.consigneeName = bean.consigneeName
                    orderBuilder.orderParams.consigneeTele = bean.consigneeTele
                    orderBuilder.orderParams.endHouseNumber = bean.endHouseNumber
                    orderBuilder.orderParams.endLocaLatitude = bean.endLocaLatitude.toString()
                    orderBuilder.orderParams.endLocaLongitude = bean.endLocaLongitude.toString()
                    orderBuilder.normalParams.endLocaLatitude = bean.endLocaLatitude.toString()
                    orderBuilder.normalParams.endLocaLongitude = bean.endLocaLongitude.toString()
                    orderBuilder.orderParams.endLocaName = bean.endLocaName
                    orderBuilder.normalParams.endLocaName = bean.endLocaName
                    end_text_tv.text = bean.endLocaName
                    start_text_tv.text = bean.startLocaName
                    // Picks the vehicle page by assuming fctId counts from 1 in page order; for
                    // example fctId 3 selects page index 2.
                    normal_vp.currentItem = bean.fctId - 1
                    // The end point is already filled, so the last-destination shortcut is hidden.
                    lastLoc_rl.visibility = View.GONE

                    aMapSheetUtils.moveMapNoEvent(LatLng(bean.startLocaLatitude.toDouble(), bean.startLocaLongitude.toDouble()))
                    requestEstimatedAmount()
                }
            }
        })
        presenter.getMainNotice()
    }

    /**
     * Asks AppUtils whether a newer version exists; if so, UpDateActivity is opened with the
     * UpDateEntity under the "data" extra.
     */
    private fun initUpDate() {
        AppUtils.checkVersionApp(this, "1", 22, object : AppUtils.CheckVersionListener {
            override fun onUpDate(entity: UpDateEntity) {
                val intent = Intent(this@MainActivity, UpDateActivity::class.java)
                intent.putExtra("data", entity)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

        })
    }

    /**
     * Waits 400 ms, posted on main_smc, before opening OrderPayActivity for the pending order; a
     * null result opens nothing.
     */
    override fun showPendingOrders(data: PendingOrders?) {
        this.main_smc.postDelayed({
            if (data != null) {
                openActivity(OrderPayActivity::class.java, data)
            }
        }, 400)
    }

    /**
     * Opens ActivityDialog only for a non-empty list, passing the records as a parcelable list and
     * waiting 300 ms.
     */
    override fun showRecordPop(data: java.util.ArrayList<Record>?) {
        if (data != null && data.size > 0) {
            var intent = Intent(thisActivity, ActivityDialog::class.java)
            intent.putParcelableArrayListExtra("Record", data)
            main_smc.postDelayed({ startActivity(intent) }, 300)
        }
    }

    /**
     * Shows NotWorkingDialong with the message text; a null message shows nothing.
     */
    override fun showNotWorking(str: String?) {
        if (str != null) {
            var intent = Intent(thisActivity, NotWorkingDialong::class.java)
            intent.putExtra("data", str)
            startActivity(intent)
        }
    }

    /**
     * Map setup waits for the first window focus so it runs after the layout is on screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!isInit) {
            initMap()
            isInit = true
        }
    }

    /**
     * Asks for fine location permission; what happens on grant or refusal is up to
     * MapPermissionListener.
     */
    fun initMap() {
        PermissionsUtil.requestPermission(applicationContext,
                MapPermissionListener(this@MainActivity),
                Manifest.permission.ACCESS_FINE_LOCATION)

    }

    /**
     * Back first closes an open drawer. Otherwise it sends the user to the home screen instead of
     * finishing, so this activity and its form state stay alive.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        }
    }

    /**
     * Wires every view listener and creates orderBuilder and the bottom sheet behaviour; it must
     * run before any callback that uses them.
     */
    fun initViews() {
        StatusBarUtil.setColorForDrawerLayout(this, drawer_layout, ContextCompat.getColor(applicationContext, R.color.mainColor), 0)
        orderBuilder = OrderBuilder()
        // The sheet starts expanded, and BottomSheetListener reacts to later state changes.
        mainBottomSheet = BottomSheetBehavior.from<View>(main_fl)
        mainBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        mainBottomSheet.setBottomSheetCallback(BottomSheetListener())
        //拼凑运单切换的click监听
        main_smc.setOnSegmentControlClickListener { i ->
            orderBuilder.orderParams.isMerge = i == 1
            // Segment 0 sets foType "1" with isMerge false; segment 1 sets foType "2" with isMerge
            // true. The estimate is then requested again.
            orderBuilder.orderParams.foType = (i + 1).toString()
            requestEstimatedAmount()
        }
        //出发地的click监听
        start_text_tv.setOnClickListener {
            // The picker gets type 3, typeCode 1 and the flag to post back under, so its result
            // reaches the ORDER_START_FLAG observer.
            val intent = Intent(thisActivity, MapPickerActivity::class.java)
            intent.putExtra("type", 3)
            intent.putExtra("typeCode", 1)
            intent.putExtra("FLAG", ORDER_START_FLAG)
            startActivity(intent)
        }

        //目的地的click监听
        end_text_tv.setOnClickListener {
            // Only the banner text is hidden here; lastLoc_rl itself stays visible.
            lastLoc_tv.visibility = View.GONE
            val intent = Intent(thisActivity, MapPickerActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("typeCode", 2)
            intent.putExtra("FLAG", ORDER_END_FLAG)
            startActivity(intent)
        }
        // +发货人
        consigner_tv.setOnClickListener(StartConsignerClickListener(this))
        //+收货人
        consignee_tv.setOnClickListener(EndConsigneeClickListener(this))

        //选择 预约还是即刻 拼车的监听
        time_sw.setOnSegmentControlClickListener { i ->

            orderBuilder.orderParams.isReservation = i != 0
            // A non-zero index means reservation. Normal shipping (foType "1") uses the
            // single-time picker bounded by working hours, and merged shipping uses the slot
            // picker. Going back to immediate clears the shown time.
            if (orderBuilder.orderParams.foType == "1") {
                if (orderBuilder.orderParams.isReservation) {
                    showTimeRange()
                } else {
                    orderBuilder.orderParams.showTimeData = ""
                    time_text_tv.text = ""
                }
            } else {
                if (orderBuilder.orderParams.isReservation) {
                    showTimeRangeMerge()
                } else {
                    orderBuilder.orderParams.showTimeData = ""
                    time_text_tv.text = ""
                }
            }
            // Index 0 marks immediate use ("1") in both parameter sets; the pickers set "2" once a
            // time is chosen.
            if (i == 0) {
                orderBuilder.orderParams.useCarTime = "1"
                orderBuilder.normalParams.useCarTime = "1"
            }
        }
        lastLoc_img.setOnClickListener { lastLoc_rl.visibility = View.GONE }

        // Opens the address list with type 1, while the drawer entry opens the same screen with
        // type 0.
        used_tv.setOnClickListener {
            val intent = Intent(thisActivity, MyAddressListActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        // The chosen image comes back in onActivityResult under CODE.
        head_iv.setOnClickListener { presenter.startImagePicker(thisActivity, CODE) }
        // Toggles the drawer and reloads the voucher count on every tap. onDrawerOpened also
        // reloads it, so opening through this button asks twice.
        main_left_iv.setOnClickListener {
            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                drawer_layout.closeDrawer(GravityCompat.START)
            } else {
                drawer_layout.openDrawer(GravityCompat.START)
            }
            presenter.getVoucherCount()//打开抽屉查看账户数据
        }
        main_right_ib.setOnClickListener { openActivity(ActivityListActivity::class.java) }
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {


            }

            override fun onDrawerOpened(drawerView: View) {
                presenter.getVoucherCount()//打开抽屉查看账户数据
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })
        drawer_myorder.setOnClickListener { openActivity(MyOrderListActivity::class.java) }
        drawer_corder.setOnClickListener { openActivity(CorderListActivity::class.java) }
        drawer_setting.setOnClickListener { openActivity(SettingActivity::class.java) }
        drawer_address.setOnClickListener {
            val intent = Intent(thisActivity, MyAddressListActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        drawer_voucher.setOnClickListener { openActivity(VoucherActivity::class.java) }
        drawer_deviver.setOnClickListener { openActivity(CollectionDriverListActivity::class.java) }
        drawer_wallet.setOnClickListener { openActivity(WalletActivity::class.java) }
        drawer_qr.setOnClickListener { openActivity(QRCodeActivity::class.java) }
        // Opens the fee scale page in WebActivity, passed through the "uri" extra.
        drawer_charge.setOnClickListener {
            val intent = Intent(thisActivity, WebActivity::class.java)
            intent.putExtra("uri", "https://freight.example/freight-h5/#/feescale")
            startActivity(intent)
        }
        // Opens the customer service page in WebActivity the same way.
        drawer_customerService.setOnClickListener {
            val intent = Intent(thisActivity, WebActivity::class.java)
            intent.putExtra("uri", "https://freight.example/freight-h5/#/customservice?type=1")
            startActivity(intent)
        }
        drawer_message.setOnClickListener { openActivity(MessageActivity::class.java) }
        // CustomClickListener splits taps into single and fast clicks; fast repeats fall to
        // onFastClick, which does nothing.
        normal_next_btn.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                // The button stays disabled while the price request runs. onCalculatePriceFinish
                // or onCalculatePriceSuccess turns it back on, and a failed check below turns it
                // on at once.
                normal_next_btn.isEnabled = false;
                if (verifyNull(true)) {
                    if (orderBuilder.orderParams.isMerge) {
                        presenter.calculatePriceMerge(2, orderBuilder.normalParams)
                    } else {
                        // Type 2 means the result opens the order creation screen.
                        // requestEstimatedAmount uses type 1, which only refreshes the estimate
                        // panel.
                        presenter.calculatePrice(2, orderBuilder.normalParams)
                    }
                } else {
                    normal_next_btn.isEnabled = true
                }
            }

            override fun onFastClick() {

            }

        })

        // Tapping the last-destination banner is handled by EndHistoryClickListener.
        lastLoc_rl.setOnClickListener(EndHistoryClickListener(this@MainActivity))
    }

    /**
     * Rotates the notice banner by scheduling itself again after each switch, so it keeps running
     * while the view exists. The delay is 5000 ms unless the text is wider than the screen minus
     * 75 dp. Then overflow pixels times 20 ms is used, plus 2000 ms, but only when that product
     * exceeds 5000. Example: 855 px available and a 1200 px text give 345 × 20 = 6900, so the
     * delay is 8900 ms; a 1000 px text gives 2900, so it stays 5000 ms.
     */
    fun nextMyAutoView() {
        val textpaint = mAutoTextView.textView.paint
        val textwidth = textpaint.measureText(mainNoticeList[noticeIndex].explainContent)
        val availableWidth = resources.displayMetrics.widthPixels - DensityUtil.dp2px(this, 75F)
        val absWidth = if (availableWidth < 0) {
            availableWidth * (-1)
        } else {
            availableWidth
        }
        var time = 5000L;
        if (textwidth > absWidth) {
            val longTime = ((textwidth - absWidth) * 20).toLong();
            if (longTime > 5000) {
                time = 2000 + longTime;
            }
        }
        mAutoTextView.postDelayed({
            // Wraps to the first notice after the last one; with 3 notices the order is 0, 1, 2,
            // 0.
            if (noticeIndex >= mainNoticeList.size - 1) {
                noticeIndex = 0;
            } else {
                noticeIndex++;
            }
            mAutoTextView.setText(mainNoticeList[noticeIndex].explainContent)
            mAutoTextView.next()
            nextMyAutoView();
        }, time)
    }

    /**
     * Created in initViews from main_fl and opened expanded.
     */
    private lateinit var mainBottomSheet: BottomSheetBehavior<View>

    /**
     * Moves the map without user interaction and supplies the current location, its name and
     * PoiItem for showMeInfo.
     */
    lateinit var aMapSheetUtils: AMapSheetUtils

    /**
     * Holds orderParams, which goes to OrderCreateActivity, and normalParams, which goes to the
     * price calculation. It is created in initViews and released in onDestroy.
     */
    lateinit var orderBuilder: OrderBuilder

    /**
     * Silent price refresh after any change to start, end, car type or shipping mode. It runs only
     * when verifyNull passes, and it uses type 1 so the result only updates the estimate panel.
     */
    fun requestEstimatedAmount() {
        if (verifyNull(false)) {
            if (orderBuilder.orderParams.isMerge) {
                presenter.calculatePriceMerge(1, orderBuilder.normalParams)
            } else {
                presenter.calculatePrice(1, orderBuilder.normalParams)
            }
        }
    }

    /**
     * Turns the next button back on after a price request ends, whatever the result.
     */
    override fun onCalculatePriceFinish() {
        normal_next_btn.isEnabled = true
    }

    /**
     * A null or empty market name shows the fixed "not bound to a market" text.
     */
    override fun showMarketName(marketName: String?) {
        if (marketName != null && marketName.length > 0) {
            market_tv.text = marketName
        } else {
            market_tv.text = "暂未绑定市场"
        }
    }

    /**
     * Checks orderParams in a fixed order: sender name, sender phone, start point, end point. The
     * first failure hides the estimate panel and returns false, and a toast is shown only when
     * show is true. Only null is rejected, so empty strings pass.
     */
    fun verifyNull(show: Boolean): Boolean {

        if (orderBuilder.orderParams?.consignerName == null) {
            if (show)
                showToast("请输入发货人姓名")
            reserve_estAmount_ly.visibility = View.GONE
            return false
        }
        if (orderBuilder.orderParams?.consignerTele == null) {
            if (show)
                showToast("请输入发货人手机号")
            reserve_estAmount_ly.visibility = View.GONE
            return false
        }
        // The coordinate check fails only when latitude and longitude are both null; a null name
        // with coordinates present fails on the next branch.
        if (orderBuilder.orderParams?.startLocaLatitude == null && orderBuilder.orderParams?.startLocaLongitude == null) {
            if (show)
                showToast("请输入发货人地址")
            reserve_estAmount_ly.visibility = View.GONE
            return false
        } else if (orderBuilder.orderParams?.startLocaName == null) {
            if (show)
                showToast("请输入发货人地址")
            reserve_estAmount_ly.visibility = View.GONE
            return false

        }
        if (orderBuilder.orderParams?.endLocaLatitude == null && orderBuilder.orderParams?.endLocaLongitude == null) {
            if (show)
                showToast("请输入收货人地址")
            reserve_estAmount_ly.visibility = View.GONE
            return false
        } else if (orderBuilder.orderParams?.endLocaName == null) {
            if (show)
                showToast("请输入收货人地址")
            reserve_estAmount_ly.visibility = View.GONE
            return false

        }
        return true
    }

    /**
     * Last default address delivered through showDefaultAddr.
     */
    var mDefaultAddr: DefaultAddr? = null
    /**
     * Loads the avatar from the file server base plus headPath and fills the name, phone and
     * market name from the stored user.
     */
    fun initUserInfo() {
        val accountEntity = User.getUser()
        val user = accountEntity.userInfo
        Glide.with(applicationContext).load(APIPublic.FILESERVER + user.headPath).into(head_iv)
        name_tv.text = user.friName
        phone_tv.text = user.friTele
        if (user.marketName != null && user.marketName.length > 0) {
            market_tv.text = user.marketName
        } else {
            market_tv.text = "暂未绑定市场"
        }
    }


    /**
     * Type 1 only refreshes the estimate panel. Any other type copies the start coordinates from
     * normalParams back into orderParams and opens OrderCreateActivity with the order, the price
     * and the selected car. That path uses normalParams!! and so expects it non-null.
     */
    override fun onCalculatePriceSuccess(type: Int, normalParams: NormalParams?, data: CalculatePrice?) {
        if (type == 1)
            setEstAmountOnClick(data)
        else {
            orderBuilder.orderParams.startLocaLatitude = normalParams!!.startLocaLatitude//refresh position
            orderBuilder.orderParams.startLocaLongitude = normalParams.startLocaLongitude//refresh position
            normal_next_btn.isEnabled = true
            val intent = Intent(this@MainActivity, OrderCreateActivity::class.java)
            intent.putExtra("ORDER_PARAMS", orderBuilder.orderParams)
            intent.putExtra("CALCULATE_PRICE", data)
            intent.putExtra("CAR_INFO", mCarInfo)
            startActivity(intent)
            // The default-address mark set by showDefaultAddr is cleared once the order screen has
            // been launched.
            orderBuilder.orderParams.isIsdefaultAddress = false
        }
    }

    /**
     * Shows the estimated money followed by the yuan sign. A tap validates again, marks the price
     * as merged when foType is "2" and opens PriceListActivity with both points parsed from the
     * stored coordinate strings.
     */
    fun setEstAmountOnClick(data: CalculatePrice?) {

        reserve_estAmount_ly.visibility = View.VISIBLE
        reserve_estAmount_tv.text = "${data?.foAnticipatedMoney.toString()}元"
        reserve_estAmount_ly.setOnClickListener {
            if (verifyNull(true)) {
                data.let {
                    if (it != null) {
                        it.isMerge = orderBuilder.orderParams.foType == "2"
                    }

                }
                val intent = Intent(thisActivity, PriceListActivity::class.java)
                val startPoi = LatLonPoint(orderBuilder.orderParams.startLocaLatitude.toDouble(), orderBuilder.orderParams.startLocaLongitude.toDouble())
                val endPoi = LatLonPoint(orderBuilder.orderParams.endLocaLatitude.toDouble(), orderBuilder.orderParams.endLocaLongitude.toDouble())
                intent.putExtra("startPoi", startPoi)
                intent.putExtra("endPoi", endPoi)
                intent.putExtra("calculatePrice", data)
                startActivity(intent)
            }
        }
    }

    /**
     * Slot picker for merged shipping. A choice stores the slot's start and end times in
     * orderParams and marks reserved use ("2"). Dismissing clears the text, marks immediate use
     * and resets the switch.
     */
    private fun showTimeRangeMerge() {
        TimePickerUtils.showMergeTimePicker(thisActivity, object : TimePickerUtils.MergeTimePickerListener {
            override fun onSelected(calendar: Calendar?, timeSlot: TimeSlot?, dateEntity: TimePickerUtils.DateEntity?) {
                orderBuilder.orderParams.useCarTime = "2"
                orderBuilder.normalParams.useCarTime = "2"
                orderBuilder.orderParams.appointmentStartTime = dateEntity!!.mergeStartTime
                // Shows the date followed by the slot as HH:mm-HH:mm; for example, a slot from
                // 09:00 to 11:00 ends with "09:00-11:00".
                var range = "${dateEntity.year}年${dateEntity.month.toInt()}月${dateEntity.day}日 ${DateTimeUtil.dateToStr(dateEntity.mergeStartDate, "HH:mm")}-${DateTimeUtil.dateToStr(dateEntity.mergeEndDate, "HH:mm")}"
                time_text_tv.text = range
                orderBuilder.orderParams.appointmentEndTime = dateEntity.mergeEndTime
            }

            override fun onDismiss() {
                time_text_tv.text = ""
                orderBuilder.orderParams.useCarTime = "1"
                orderBuilder.normalParams.useCarTime = "1"
                time_sw.setSelectedIndex(0)
            }
        })
    }

    /**
     * Reads the cached work time JSON from MMKV and splits its "HH:mm" start and end times. When
     * the end minute is 0 the last bookable hour is one before it, so "18:00" gives endHour 17,
     * while "18:15" gives 18. An end of "00:00" leaves endHour unset. With no cached value
     * workTime stays as it was.
     */
    override fun obtainWorking() {
        var ret = MMKV.defaultMMKV().getString(APIPrivate.MERCHANT_WORKTIME, null)
        if (ret != null) {
            workTime = Gson().fromJson(ret, WorkTimeBean::class.java)
            if (workTime == null) {
                workTime = WorkTimeBean()
            }
            var startTime = workTime?.appointmentStartTime?.split(":")
            var endTime = workTime?.appointmentEndTime?.split(":")
            workTime?.startHour = startTime!![0].toInt()
            workTime?.startMinute = startTime!![1].toInt()
            workTime?.endMinute = endTime!![1].toInt()
            if (workTime?.endMinute == 0) {
                if (0 != endTime!![0].toInt()) {
                    workTime?.endHour = (endTime!![0].toInt() - 1)
                }
            } else {
                workTime?.endHour = endTime!![0].toInt()
            }
        }

    }

    /**
     * Parsed working hours; showTimeRange reads startHour and endHour from it.
     */
    private var workTime: WorkTimeBean? = null
    private fun showTimeRange() {
        // The hours come from obtainWorking. While the work time is not loaded (or an end of
        // "00:00" left endHour unset), the picker offers the whole day, 0 to 23.
        TimePickerUtils.showDateTimePicker(thisActivity, workTime?.startHour ?: 0, workTime?.endHour ?: 23, object : TimePickerUtils.onTimePickerListener {
            // Dismissing the picker undoes the reservation: the switch goes back to index 0, the
            // appointment times are cleared and both parameter sets return to immediate use.
            override fun onDismiss() {
                time_sw.setSelectedIndex(0)
                orderBuilder.orderParams.isReservation = false
                orderBuilder.orderParams.appointmentStartTime = ""
                orderBuilder.orderParams.appointmentEndTime = ""
                orderBuilder.orderParams.useCarTime = "1"
                orderBuilder.normalParams.useCarTime = "1"
                orderBuilder.normalParams.appointmentStartTime = ""
            }

            // Start and end are stored as epoch milliseconds in text form; only orderParams gets
            // the end time. The readable date and time goes into showTimeData and the time field.
            override fun onSelected(calendar: Calendar?, dateEntity: TimePickerUtils.DateEntity?) {
                orderBuilder.orderParams.appointmentStartTime = dateEntity!!.startDate.time.toString()
                orderBuilder.normalParams.appointmentStartTime = dateEntity.startDate.time.toString()
                time_text_tv.text = ""
                orderBuilder.orderParams.showTimeData = "${dateEntity.year}年${dateEntity.month}月${dateEntity.day}日${dateEntity.hour}:${dateEntity.minute}"
                time_text_tv.text = orderBuilder.orderParams.showTimeData
                orderBuilder.orderParams.appointmentEndTime = dateEntity.endDate.time.toString()
                orderBuilder.orderParams.useCarTime = "2"
                orderBuilder.normalParams.useCarTime = "2"
            }

            // The picker reports no available time; the form is reset exactly as on dismiss.
            override fun NoTime() {
                time_sw.setSelectedIndex(0)
                orderBuilder.orderParams.isReservation = false
                orderBuilder.orderParams.appointmentStartTime = ""
                orderBuilder.orderParams.appointmentEndTime = ""
                orderBuilder.orderParams.useCarTime = "1"
                orderBuilder.normalParams.useCarTime = "1"
                orderBuilder.normalParams.appointmentStartTime = ""
            }
        })
    }

    /**
     * Car type on the current page; initCarInfo and page changes set it, and it is sent to order
     * creation as CAR_INFO.
     */
    private lateinit var mCarInfo: CarInfo
    /**
     * Lets the user pick a start point from saved addresses in a bottom sheet. The label prefers a
     * non-blank plTitle and falls back to plAddrName. An empty or null list only shows a toast.
     * Unlike the other start setters, it does not request a new estimate.
     */
    override fun showMyAddr(data: MutableList<Addr>?) {
        if (data != null && data.size > 0) {
            AddrUsedSheet.init().show(supportFragmentManager, data, object : AddrUsedSheet.OnSelectListener {
                override fun onSelect(addr: Addr?) {
                    val titleText = orderBuilder.getText(addr!!.plAddrName)

                    val point = LatLonPoint(addr.plLatitude, addr.plLongitude)

                    val poiItem = PoiItem(addr.detailAddr, point, addr.plAddrName, addr.plAddrName)
                    orderBuilder.setStartTip(poiItem)
                    orderBuilder.setStartTipTem(poiItem)
                    if (addr.plTitle != null) {
                        if (addr.plTitle.trim().length != 0) {
                            start_text_tv.text = addr.plTitle
                        } else {
                            start_text_tv.text = addr.plAddrName
                        }
                    } else {
                        start_text_tv.text = addr.plAddrName
                    }

                    orderBuilder.orderParams.startLocaLatitude = addr.plLatitude.toString()
                    orderBuilder.orderParams.startLocaLongitude = addr.plLongitude.toString()
                    orderBuilder.orderParams.startLocaName = titleText
                    orderBuilder.orderParams.consignerName = addr.plPersonName
                    orderBuilder.orderParams.consignerTele = addr.plTelephone
                    orderBuilder.orderParams.startHouseNumber = addr.detailAddr
                    val lng = LatLng(addr.plLatitude, addr.plLongitude)
                    aMapSheetUtils.moveMapNoEvent(lng)
                }

            })
        } else {
            showToast("没有常用发货地")
        }
    }

    /**
     * Full car type list in page order; the order-finished reset reads its first entry.
     */
    private lateinit var mCarInfos: List<CarInfo>
    /**
     * Selects the first car type, then builds one CarInfoFragment per type under the "car"
     * argument, titled by carTypeName. Every page is kept in memory by setting offscreenPageLimit
     * to the list size. A page change updates the current car and fctId, hides the left arrow on
     * the first page and the right one on the last, and refreshes the estimate.
     */
    private fun initCarInfo(data: List<CarInfo>) {
        mCarInfo = data[0]
        mCarInfos = data
        if (orderBuilder.orderParams != null) {
            orderBuilder.orderParams?.fctId = data[0].fctId
        }
        if (orderBuilder.normalParams != null) {
            orderBuilder.normalParams?.fctId = data[0].fctId
        }
        val adapter = ViewPagerAdapter(supportFragmentManager)
        for (i in data.indices) {
            val carInfoFragment = CarInfoFragment()
            carInfoFragment.arguments = Bundle().apply {
                this.putParcelable("car", data[i])
            }

            adapter.addFrag(carInfoFragment, data[i].carTypeName)
        }
        normal_sltab.setupWithViewPager(normal_vp)
        normal_vp.offscreenPageLimit = data.size
        normal_vp.adapter = adapter
        normal_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCarInfo = data[position]
                if (orderBuilder.orderParams != null) {
                    orderBuilder.orderParams?.fctId = data[position].fctId
                }
                if (orderBuilder.normalParams != null) {
                    orderBuilder.normalParams?.fctId = data[position].fctId
                }
                if (position == 0) {
                    main_left.visibility = View.INVISIBLE
                } else {
                    main_left.visibility = View.VISIBLE
                }
                if (position == data.size - 1) {
                    main_right.visibility = View.INVISIBLE
                } else {
                    main_right.visibility = View.VISIBLE
                }
                requestEstimatedAmount()
            }

        })
        // The arrows step one page; ViewPager keeps the index within its page count.
        main_left.setOnClickListener {
            normal_vp.currentItem = normal_vp.currentItem - 1
        }
        main_right.setOnClickListener {
            normal_vp.currentItem = normal_vp.currentItem + 1
        }
    }

    /**
     * Any result under CODE that carries data is uploaded as the new avatar; the result code is
     * not checked. On success the local image is shown and the first returned accessPath is saved
     * as headPath. Upload errors are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE && data != null) {
            val uri = data.data
            ImageUpLoader.getInstance().updateUserHead(this, APIPublic.UPLOAD, uri, object : ImageUpLoader.LoaderCallBack {
                override fun onSuccess(result: LoaderResult?) {
                    Glide.with(applicationContext).load(uri).into(head_iv)
                    val user = User.getUser()
                    val userInfo = user.userInfo
                    userInfo.headPath = result?.results!![0].accessPath
                    User.getUser().saveUserInfo(userInfo)
                }

                override fun onError() {

                }

            })
        }
    }

    /**
     * Uses the current location as start point and the logged-in user as sender, sets the last,
     * current and temporary start tips, and centres the map on the last known location.
     */
    override fun showMeInfo() {
        val user = User.getUser()
        val userInfo = user.userInfo
        orderBuilder.orderParams.startLocaLatitude = aMapSheetUtils.myLatLng.latitude.toString()
        orderBuilder.orderParams.startLocaLongitude = aMapSheetUtils.myLatLng.longitude.toString()
        orderBuilder.orderParams.startLocaName = aMapSheetUtils.myLocationName
        orderBuilder.orderParams.consignerName = userInfo.friName
        orderBuilder.orderParams.consignerTele = userInfo.friTele
        start_text_tv.text = aMapSheetUtils.myLocationName
        orderBuilder.setLastStartTip(aMapSheetUtils.myPoiItem)
        orderBuilder.setStartTip(aMapSheetUtils.myPoiItem)
        orderBuilder.setStartTipTem(aMapSheetUtils.myPoiItem)
        aMapSheetUtils.moveMapNoEvent(AMAPLocationUtils.getInstance().getLastLatLng(thisActivity))
    }

    /**
     * Fills the start point from the default address and marks the order as using it;
     * onCalculatePriceSuccess clears that mark after launching order creation.
     */
    override fun showDefaultAddr(data: DefaultAddr) {

        this@MainActivity.mDefaultAddr = data

        val titleText = orderBuilder.getText(data.plAddrName)
        val point = LatLonPoint(data.plLatitude, data.plLongitude)
        val poiItem = PoiItem(data.detailAddr, point, data.plAddrName, "")
        orderBuilder.setStartTip(poiItem)
        orderBuilder.setStartTipTem(poiItem)
        start_text_tv.text = data.plAddrName
        orderBuilder.orderParams.startLocaLatitude = data.plLatitude.toString()
        orderBuilder.orderParams.startLocaLongitude = data.plLongitude.toString()
        orderBuilder.orderParams.startLocaName = titleText
        orderBuilder.orderParams.isIsdefaultAddress = true
        orderBuilder.orderParams.consignerName = data.plPersonName
        orderBuilder.orderParams.consignerTele = data.plTelephone
        orderBuilder.orderParams.startHouseNumber = data.detailAddr
        val lng = LatLng(data.plLatitude, data.plLongitude)
        aMapSheetUtils.moveMapNoEvent(lng)
    }

    /**
     * The badge is made visible for any count, including zero.
     */
    override fun showCoupon(size: Int) {
        activity_count.visibility = View.VISIBLE
        activity_count.text = size.toString()
    }

    override fun showCarInfo(data: List<CarInfo>?) {
        if (data != null && data.isNotEmpty()) {
            initCarInfo(data)
        }
    }

    override fun showMyVoucherCount(data: String) {
        voucher_count_tv.text = data
    }

    override fun showAccountMoney(accountMoney: String) {
        accountMoney_tv.text = accountMoney
    }

    /**
     * Expects a decimal integer string; the badge shows only for counts above zero, but its text
     * is always updated.
     */
    override fun showUnreadMessageNum(unreadMessageNum: String) {
        if (Integer.parseInt(unreadMessageNum) > 0) {
            msg_tv.visibility = View.VISIBLE
        } else {
            msg_tv.visibility = View.GONE

        }
        msg_tv.text = unreadMessageNum
    }

    private lateinit var mainNoticeList: List<MainNotice>

    /**
     * An empty or null list hides the banner. A single notice is shown without rotation, and two
     * or more start nextMyAutoView.
     */
    override fun setNoticeList(list: MutableList<MainNotice>?) {
        if (list == null || list.isEmpty()) {
            autoLin.visibility = View.GONE
            return
        }

        autoLin.visibility = View.VISIBLE
        mainNoticeList = list

        mAutoTextView.text = list[0].explainContent
        if (list.size == 1) {
            return
        }

        nextMyAutoView();
    }

    /**
     * Event names shared with the screens that post back. The start and end flags reach
     * MapPickerActivity through its "FLAG" extra.
     */
    companion object {
        const val ORDER_START_FLAG = "ORDER_START_FLAG_NORMAL_MAIN"
        const val ORDER_END_FLAG = "ORDER_END_FLAG_NORMAL_MAIN"
        const val ADDRESS_MAIN_FLAG = "ADDRESS_MAIN_FLAG"
        const val RRDER_CALLTHECAR_FLAG = "RRDER_CALLTHECAR_FLAG"

        const val ACTIVITY_FLAG = "ACTIVITY_FLAG"
    }

    // The observers this activity put on the global tool, taken off again in onDestroy so that a
    // destroyed instance is neither kept nor called.
    private val observers = ArrayList<Pair<String, ObserverCallBack>>()

    /**
     * Adds a lasting observer and records it so onDestroy can remove it.
     */
    private fun observe(name: String, callBack: ObserverCallBack) {
        ObserverTools.getInstance().addObserver(name, callBack)
        observers.add(Pair(name, callBack))
    }

    /**
     * Same as observe, but registers through addOneObserver.
     */
    private fun observeOne(name: String, callBack: ObserverCallBack) {
        ObserverTools.getInstance().addOneObserver(name, callBack)
        observers.add(Pair(name, callBack))
    }

    //复用生命周期
    override fun onDestroy() {
        // Removes every recorded observer, releases orderBuilder and destroys the map view.
        super.onDestroy()
        for ((name, callBack) in observers) ObserverTools.getInstance().removeObserver(name, callBack)
        orderBuilder.release()
        main_map.onDestroy()
    }

    /**
     * The map view must get the same pause and resume calls as the activity.
     */
    override fun onPause() {
        super.onPause()
        main_map.onPause()

    }

    override fun onResume() {
        super.onResume()
        main_map.onResume()

    }

    /**
     * Lets the map view save its own state next to the activity's.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        main_map.onSaveInstanceState(outState)
    }

    /**
     * Saves or updates a history entry for the logged-in user with the place title, longitude then
     * latitude as strings, a fixed 1, the current timestamp, the city and the given type.
     */
    fun storageRecord(poiItem: PoiItem, type: Int) {
        historyDB?.saveOrUpdate(Historyaddress(User.getUser().loginName, poiItem.title, poiItem.latLonPoint.longitude.toString() + "", poiItem.latLonPoint.latitude.toString() + "", 1, DateTimeUtil.dateToStamp(), poiItem.cityName, type))
    }

}
