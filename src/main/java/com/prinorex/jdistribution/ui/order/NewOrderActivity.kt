/*
 * Shows an order-confirmation screen for a route and a price that arrive as extras on the
 * launching Intent, and turns the user's input into an OrderParams submission. onCreate inflates
 * the layout and calls initViews, which creates the presenter first, then lets initParams read the
 * extras, fill orderParams and speedInfoBean, request drivers and call showData to render the
 * total and the coupon. The segment control, coupon sheet and coupon checkbox all write into the
 * shared speedInfoBean and calculatePrice, which buildParams copies into orderParams at submit
 * time. Results come back through the NewOrderSync callbacks: a driver list fills the spinner, and
 * a successful submit opens the status screen and closes this one.
 */
package com.prinorex.jdistribution.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.CompoundButton

import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.collection.entity.Driver
import com.prinorex.jdistribution.ui.common.WebActivity
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice
import com.prinorex.jdistribution.ui.main.entity.NormalParams
import com.prinorex.jdistribution.ui.order.adapter.DriverListAdapter
import com.prinorex.jdistribution.ui.order.entity.OrderInfo
import com.prinorex.jdistribution.ui.order.entity.OrderParams
import com.prinorex.jdistribution.ui.order.imp.NewOrderPresenterImp
import com.prinorex.jdistribution.ui.order.presenter.NewOrderPresenter
import com.prinorex.jdistribution.ui.order.sheet.CouponBottomSheet
import com.prinorex.jdistribution.ui.order.sync.NewOrderSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.ValidationUtil
import com.rennolio.commlib.widget.SegmentControl
import kotlinx.android.synthetic.main.activity_order_new.*

import java.math.BigDecimal

/**
 * Acts as its own title-bar callback (onBack, onPublish) and as the presenter's view through
 * NewOrderSync.
 */
class NewOrderActivity : BaseActivity(), BaseActivity.PublishCallBack, NewOrderSync {


    private lateinit var normalParams: NormalParams

    lateinit var presenter: NewOrderPresenter
    /**
     * Price quote from the "data" extra; showData and the coupon handlers overwrite its money
     * field with the discounted total.
     */
    private lateinit var calculatePrice: CalculatePrice

    private lateinit var orderParams: OrderParams

    lateinit var startName: String
    lateinit var startPhone: String
    /**
     * Flags copied from Intent extras in initParams; isHandling and isReservation decide ifCarry
     * and useCarTime in orderParams.
     */
    var isHandling: Boolean = false
    var isMaddr: Boolean = false
    /**
     * Set once the user picks a coupon in the bottom sheet; from then on, ticking the checkbox
     * applies voucherListBean instead of bestFavorableVoucher.
     */
    var isSelect: Boolean = false
    var isReservation: Boolean = false
    lateinit var showTimeData: String
    private lateinit var startTip: PoiItem
    private lateinit var endTip: PoiItem

    /**
     * Built in initParams and attached to orderParams only in buildParams, so edits made before
     * submit reach the request.
     */
    private lateinit var speedInfoBean: OrderParams.SpeedInfoBean


    lateinit var adapter: DriverListAdapter

    @JvmField
    var voucherListBean: CalculatePrice.VoucherListBean? = CalculatePrice.VoucherListBean()

    override fun onBack() {
        finishActivity()
    }

    override fun onPublish() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the title-bar setup and initViews need the inflated layout, so they run after
        // setContentView inside setContentViewForublish.
        setContentViewForublish(R.layout.activity_order_new, "确认订单", "", this)
        initViews()
    }

    private fun initViews() {
        // Both phone fields accept at most 11 characters; submit still checks them with
        // ValidationUtil.isMobile.
        consignerTele_et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        consigneeTele_et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        // Must come before initParams, because initParams calls presenter.getDriverList.
        presenter = NewOrderPresenterImp(this)
        initParams()
        // The driver spinner starts hidden, matching the first segment, whose purpose value "1" is
        // also set in initParams.
        drvier_sp.visibility = View.GONE
        order_type_sw.setOnSegmentControlClickListener(object : SegmentControl.OnSegmentControlClickListener {
            override fun onSegmentControlClick(index: Int) {
                val isFirst = index == 0
                if (isFirst) {
                    speedInfoBean.foPurpose = "1"
                } else {
                    speedInfoBean.foPurpose = "2"
                }
                // Any segment other than the first lets the user pick a driver
                if (!isFirst) {
                    drvier_sp.visibility = View.VISIBLE
                    // Asks the spinner to open its picker at once, so switching segments leads
                    // straight to choosing a driver.
                    drvier_sp.showContextMenu()
                } else {
                    drvier_sp.visibility = View.GONE
                }
            }
        })

        price_detail_li.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Clears the flag on the shared calculatePrice object before handing it, with both
                // endpoints, to PriceListActivity.
                calculatePrice.isMerge = false

                openActivity(
                    PriceListActivity::class.java,
                    startTip, endTip, calculatePrice
                )
            }
        })
        order_new_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Both phone numbers must pass before the protocol checkbox is looked at; the
                // first failure shows a toast and ends the click.
                if (!ValidationUtil.isMobile(consignerTele_et.text.toString())) {
                    showToast("无效的联系电话")
                    return
                }
                if (!ValidationUtil.isMobile(consigneeTele_et.text.toString())) {
                    showToast("无效的联系电话")
                    return
                }
                if (protocol_cb.isChecked) {
                    presenter.orderWaybill(buildParams())
                } else {
                    showToast("请阅读并同意集速运配送托运协议")
                }

            }
        })
        coupon_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CouponBottomSheet.init().show(supportFragmentManager,
                    calculatePrice.voucherList,
                    object : CouponBottomSheet.onSelectListener {
                        override fun onSelect(index: Int, bean: CalculatePrice.VoucherListBean?) {
                            isSelect = true
                            voucherListBean = bean
                            // If the box was unticked, this fires the checked listener, which
                            // applies the coupon just stored. The lines that follow set the same
                            // price, text and fvId again.
                            coupon_order_cb.setChecked(true)

                            // Example: foAnticipatedMoney "30" and fvMoney "5" give a label of "总计
                            // :  25 元" and money "25".
                            var price = BigDecimal(calculatePrice.foAnticipatedMoney)
                            val discount = if (bean?.fvMoney != null) BigDecimal(bean.fvMoney) else null
                            price_tv.text = "总计 :  ${price.subtract(discount)} 元"
                            coupon_order_cb.setText("${bean!!.fvName},减${bean.fvMoney}元")
                            calculatePrice.money = price.subtract(discount).toString()
                            speedInfoBean.fvId = bean.fvId
                        }

                    })
            }

        })

        // Filled later by onGetDriverListSuccess, which then attaches it to the spinner.
        adapter = DriverListAdapter(this)
        protocol_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@NewOrderActivity,WebActivity::class.java)
                intent.putExtra("uri","https://shipper.example/freight-h5/#/agreement/user")
                startActivity(intent)
            }
        })
    }

    override fun onGetDriverListSuccess(data: MutableList<Driver>?) {
        // Hands the list to the adapter and only then sets it on the spinner, so the spinner reads
        // the new data.
        adapter.setDriverList(data)
        drvier_sp.adapter = adapter
    }

    override fun onSubmitSuccess(result: Any) {
        showToast("下单成功!")
        val intent = Intent(getThisActivity(), OrderStatusActivity::class.java)
        // The presenter's result is passed on as an OrderInfo extra; the cast throws if it is any
        // other type.
        intent.putExtra("orderParams", result as OrderInfo)
        intent.putExtra("isContinue", false)
        startActivity(intent)
        finishActivity()
    }

    private fun buildParams(): OrderParams {

        orderParams.consignerName = consignerName_et.text.toString()
        orderParams.consignerTele = consignerTele_et.text.toString()
        orderParams.consigneeName = consigneeName_et.text.toString()
        orderParams.consigneeTele = consigneeTele_et.text.toString()
        orderParams.foDescription = foDescription_et.text.toString()
        // The order time is the submit moment, written as epoch milliseconds in a string, not the
        // reservation window.
        orderParams.foTime = System.currentTimeMillis().toString()
        orderParams.foAnticipatedMileage = calculatePrice.foAnticipatedMileage
        orderParams.foAnticipatedMoney = calculatePrice.foAnticipatedMoney
        orderParams.beyondMileage = calculatePrice.beyondMileage
        orderParams.beyondMoney = calculatePrice.beyondMoney
        // A selected driver's id is copied whenever the spinner has a selection, whether or not
        // the spinner is currently shown.
        if (drvier_sp.selectedItem != null) {
            val driver = drvier_sp.selectedItem as Driver
            speedInfoBean.foPurposeDriverId = driver.fdi_id
        }

        orderParams.speedInfo = speedInfoBean

        return orderParams
    }


    @SuppressLint("SetTextI18n")
    private fun showData() {

        // With a best voucher, the initial total is the quote minus its fvMoney, and its fvId goes
        // into speedInfoBean; without one, the full quote is shown and fvId is emptied.
        if (calculatePrice.bestFavorableVoucher != null) {
            coupon_order_cb.setText("${calculatePrice.bestFavorableVoucher!!.fvName},减${calculatePrice.bestFavorableVoucher!!.fvMoney}元")
            var price = BigDecimal(calculatePrice.foAnticipatedMoney)
            var discount =
                BigDecimal.valueOf(calculatePrice.bestFavorableVoucher!!.fvMoney.toLong())
            price_tv.text = "总计 :  ${price.subtract(discount)} 元"
            calculatePrice.money = price.subtract(discount).toString()
            speedInfoBean.fvId = calculatePrice.bestFavorableVoucher!!.fvId
        } else {
            price_tv.text = "总计 :  ${calculatePrice.foAnticipatedMoney} 元"
            speedInfoBean.fvId = ""
        }
        start_time_tv.text = showTimeData
        // Registered after the initial render, so the text set above does not trigger it.
        // Unticking restores the full quote and clears fvId; ticking applies the best voucher
        // until the user has picked one from the sheet, and the picked one after that.
        coupon_order_cb.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                if (!isChecked) {
                    // calculatePrice.money is left as it was; only the label and fvId go back to
                    // the undiscounted state.
                    price_tv.text = "总计 :  ${calculatePrice.foAnticipatedMoney} 元"
                    speedInfoBean.fvId = ""
                } else {
                    if (!isSelect) {
                        coupon_order_cb.setText("${calculatePrice.bestFavorableVoucher!!.fvName},减${calculatePrice.bestFavorableVoucher!!.fvMoney}元")
                        var price = BigDecimal(calculatePrice.foAnticipatedMoney)
                        var discount =
                            BigDecimal.valueOf(calculatePrice.bestFavorableVoucher!!.fvMoney.toLong())
                        price_tv.text = "总计 :  ${price.subtract(discount)} 元"
                        calculatePrice.money = price.subtract(discount).toString()
                        speedInfoBean.fvId = calculatePrice.bestFavorableVoucher!!.fvId
                    } else {
                        var price = BigDecimal(calculatePrice.foAnticipatedMoney)
                        val discount = if (voucherListBean!!.fvMoney!=null) BigDecimal(voucherListBean!!.fvMoney) else null
                        price_tv.text = "总计 :  ${price.subtract(discount)} 元"
                        coupon_order_cb.setText("${voucherListBean!!.fvName},减${voucherListBean!!.fvMoney}元")
                        calculatePrice.money = price.subtract(discount).toString()
                        speedInfoBean.fvId = voucherListBean!!.fvId
                    }
                }
            }
        })
    }


    private fun initParams() {
        orderParams = OrderParams()
        // Every extra read here, apart from the booleans, must be present; the casts and lateinit
        // fields give no fallback for a missing one.
        calculatePrice = intent.getParcelableExtra("data") as CalculatePrice
        isReservation = intent.getBooleanExtra("isReservation", false)
        normalParams = intent.getParcelableExtra("normalParam") as NormalParams
        startTip = intent.getParcelableExtra("startTip") as PoiItem
        endTip = intent.getParcelableExtra("endTip") as PoiItem
        isHandling = intent.getBooleanExtra("isHandling", false)
        showTimeData = intent.getStringExtra("showTimeData")
        isMaddr = intent.getBooleanExtra("isMaddr", false)

        // Driver loading starts here; its result comes back through onGetDriverListSuccess.
        presenter.getDriverList(normalParams.fctId)
        // The sender's name and phone come from the extras when isMaddr is set, and from the
        // logged-in user's profile otherwise; both cases end in the same two fields.
        if (isMaddr) {
            startName = intent.getStringExtra("startName")
            startPhone = intent.getStringExtra("startPhone")
            consignerName_et.setText(startName)
            consignerTele_et.setText(startPhone)
        } else {
            val user = User.getUser()!!
            startName = user.userInfo.friName
            startPhone = user.userInfo.friTele
        }
        consignerName_et.setText(startName)
        consignerTele_et.setText(startPhone)
        // The boolean extras become string flags: isHandling gives "1" or "0", and isReservation
        // gives a useCarTime of "2" or "1".
        orderParams.ifCarry = if (isHandling) "1" else "0"
        orderParams.endLocaName = normalParams.endLocaName
        orderParams.startLocaName = normalParams.startLocaName
        orderParams.startLocaLatitude = startTip.latLonPoint.latitude.toString()
        orderParams.startLocaLongitude = startTip.latLonPoint.longitude.toString()
        orderParams.endLocaLatitude = endTip.latLonPoint.latitude.toString()
        orderParams.endLocaLongitude = endTip.latLonPoint.longitude.toString()
        orderParams.useCarTime = if (isReservation) "2" else "1"
        // The appointment window is copied only for reservations; immediate orders leave these
        // fields untouched.
        if (isReservation) {
            orderParams.appointmentStartTime = normalParams.appointmentStartTime
            orderParams.appointmentEndTime = normalParams.appointmentEndTime
        }
        orderParams.foType = "1"
        orderParams.fctId = normalParams.fctId
        speedInfoBean = OrderParams.SpeedInfoBean()
        speedInfoBean.foUserType = "1"
        // Without a best voucher the coupon checkbox is hidden and disabled, so its checked
        // listener cannot be fired from the screen.
        if (calculatePrice.bestFavorableVoucher == null) {
            coupon_order_cb.visibility = View.GONE
            coupon_order_cb.isEnabled = false
        }
        // Holds null when there is no best voucher; showData then replaces it with an empty
        // string.
        speedInfoBean.fvId = calculatePrice.bestFavorableVoucher?.fvId
        speedInfoBean.foPurpose = "1"
        // Runs last, because it reads calculatePrice, showTimeData and speedInfoBean, all of which
        // must be set by this point.
        showData()

    }
}
