/*
 * Confirms a shared-cargo delivery order: it loads the route, cargo and price data passed in the
 * intent, pre-fills the sender, shows the total, and on submit checks both phone numbers before
 * handing the built order to the presenter. The presenter reports back through the sync callbacks:
 * a created order opens a deposit confirmation dialog and payment, and the payment result comes
 * back through onActivityResult. orderParams, calculatePrice and mOrderInfo are shared across
 * these steps, and initParams must have run before any click handler or buildParams reads them.
 * Backing out, or finishing after a paid order, posts the same notification string.
 */
package com.prinorex.jdistribution.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.account.entity.UserData
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice
import com.prinorex.jdistribution.ui.main.entity.MergeParams
import com.prinorex.jdistribution.ui.order.entity.OrderInfo
import com.prinorex.jdistribution.ui.order.entity.OrderParams
import com.prinorex.jdistribution.ui.order.imp.NewOrderMergePresenterImp
import com.prinorex.jdistribution.ui.order.presenter.NewOrderMergePresenter
import com.prinorex.jdistribution.ui.order.sync.NewOrderMergeSync
import com.prinorex.jdistribution.utils.MToast
import com.pingplusplus.android.Pingpp
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.ValidationUtil
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.utils.pay.PayView
import java.math.BigDecimal

class NewOrderMergeActivity : BaseActivity(), BaseActivity.PublishCallBack, NewOrderMergeSync {

    override fun allocationCarSuccess() {
        // The notification is posted before the order list opens and this screen finishes, so
        // listeners see it whichever screen comes next.
        ObserverTools.getInstance().postNotification("MERGEMAINFRAGMENT_FLAG")
        openActivity(MyOrderListActivity::class.java)
        finishActivity()
    }

    override fun onOverPaySuccess() {
        // If mOrderInfo is null, the safe call makes the time argument the string "null" rather
        // than skipping the call.
        presenter.allocationCar(mOrderInfo?.foId, mOrderInfo?.useCarTime.toString())
    }

    /**
     * Only the payment request code is handled. The result extras are dereferenced with !!, so
     * they must carry "pay_result".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            val result = data!!.extras!!.getString("pay_result")
            // The pay view and loading dialog close before the result is read, so they close
            // whatever the outcome.
            PayView.getInstance().dismiss()
            cancleLoadingDialog()
            if (null != result) {
                // Only "success" goes on to the success path. "cancel" and "fail" both show an
                // error, and any other string does nothing.
                when (result) {
                    "success" -> {
                        MToast.getInstance().showSuccess(this)
                        allocationCarSuccess()
                    }
                    "cancel" -> MToast.getInstance().showError(this)
                    "fail" -> MToast.getInstance().showError(this)
                }
            }
        }
    }

    override fun onSubmitSuccess(result: Any) {
        // The presenter must pass an OrderInfo here, or the cast throws. Storing it lets a later
        // tap on the submit button pay this order instead of creating another one.
        mOrderInfo = result as OrderInfo
        val builder = AlertDialog.Builder(thisActivity)
        // The message warns that the deposit is not refunded if the cargo type, volume or weight
        // does not meet the merge conditions. Confirming pays the deposit, and cancelling gives up
        // the merge request.
        builder.setMessage("若拼单货物类型及货物体积、重量与达成拼单条件不符合则平台不退还定金。若同意请点击确定按钮并支付定金，若不同意则点击取消按钮即可，即视为放弃拼单请求。")
        builder.setTitle("温馨提示")
        // Only the deposit (earnestMoney) is charged here, not the full order price.
        builder.setPositiveButton("确定") { _, _ -> presenter.payOrder(mOrderInfo?.foNum, calculatePrice.earnestMoney, findViewById(R.id.order_rl)) }
        // Cancelling keeps mOrderInfo, so the order stays created but unpaid.
        builder.setNegativeButton("取消") { dialog, _ -> dialog?.dismiss() }
        builder.show()
    }

    /**
     * When set, the sender name and phone come from intent extras instead of the logged-in user.
     */
    var isMaddr: Boolean = false
    var isHandling: Boolean = false //是否需要搬运
    var isReservation = false// 是否是预约下单
    lateinit var showTimeData: String //需求时间
    private lateinit var mergeParams: MergeParams
    private lateinit var orderParams: OrderParams   //下单参数实体
    private lateinit var mergeInfoBean: OrderParams.MergeInfoBean
    private lateinit var calculatePrice: CalculatePrice
    lateinit var startName: String
    lateinit var startPhone: String
    lateinit var presenter: NewOrderMergePresenter
    private lateinit var startTip: PoiItem
    private lateinit var endTip: PoiItem

    /**
     * Null until the presenter reports a created order through onSubmitSuccess.
     */
    var mOrderInfo: OrderInfo? = null

    override fun onPublish() {

    }

    override fun onBack() {
        ObserverTools.getInstance().postNotification("MERGEMAINFRAGMENT_FLAG")
        finishActivity()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, so the notification is posted once finishing has already begun.
        ObserverTools.getInstance().postNotification("MERGEMAINFRAGMENT_FLAG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initViews so that every findViewById call below can find its
        // view.
        setContentViewForublish(R.layout.activity_order_merge_new, "确认订单", "", this)
        initViews()
    }

    private fun initViews() {
        val consignerTele_et = findViewById<EditText>(R.id.consignerTele_et)
        // This caps input at 11 characters. The real format check happens only when the order is
        // submitted.
        consignerTele_et.filters = arrayOf<InputFilter>(LengthFilter(11))

        val consigneeTele_et = findViewById<EditText>(R.id.consigneeTele_et)
        consigneeTele_et.filters = arrayOf<InputFilter>(LengthFilter(11))
        presenter = NewOrderMergePresenterImp(this, this)


        findViewById<LinearLayout>(R.id.price_detail_li)
                .setOnClickListener {
                    calculatePrice.isMerge = true
                    // The flag is set on the shared calculatePrice object itself, so it stays true
                    // for later uses on this screen as well.
                    openActivity(PriceListActivity::class.java, startTip, endTip, calculatePrice)
                }

        findViewById<TextView>(R.id.order_new_btn)
                .setOnClickListener {
                    // Both numbers are checked in turn. The first invalid one shows the toast and
                    // stops the submission.
                    val consignerTele_et = findViewById<EditText>(R.id.consignerTele_et)
                    if (!ValidationUtil.isMobile(consignerTele_et.text.toString())) {
                        showToast("无效的联系电话")
                        return@setOnClickListener
                    }
                    val consigneeTele_et = findViewById<EditText>(R.id.consigneeTele_et)
                    if (!ValidationUtil.isMobile(consigneeTele_et.text.toString())) {
                        showToast("无效的联系电话")
                        return@setOnClickListener
                    }
                    // After the first successful submit, a second tap skips order creation and
                    // retries payment for the existing order.
                    if (mOrderInfo != null) {
                        presenter.payOrder(mOrderInfo?.foNum, calculatePrice.earnestMoney, findViewById(R.id.order_rl))
                    } else {
                        presenter.orderWaybill(buildParams())
                    }
                }
        // This runs synchronously in onCreate, so the lateinit fields are set before any click can
        // reach the listeners above.
        initParams()
    }


    /**
     * The same orderParams instance is filled and returned each time, so a resubmission overwrites
     * the previous values. foTime is the current epoch time in milliseconds, as a string.
     */
    private fun buildParams(): OrderParams {
        val consignerName_et = findViewById<EditText>(R.id.consignerName_et)
        orderParams.consignerName = consignerName_et.text.toString()

        val consignerTele_et = findViewById<EditText>(R.id.consignerTele_et)
        orderParams.consignerTele = consignerTele_et.text.toString()

        val consigneeName_et = findViewById<EditText>(R.id.consigneeName_et)
        orderParams.consigneeName = consigneeName_et.text.toString()

        val consigneeTele_et = findViewById<EditText>(R.id.consigneeTele_et)
        orderParams.consigneeTele = consigneeTele_et.text.toString()

        val foDescription_et = findViewById<EditText>(R.id.foDescription_et)
        orderParams.foDescription = foDescription_et.text.toString()
        orderParams.foTime = System.currentTimeMillis().toString()
        orderParams.foAnticipatedMileage = calculatePrice.foAnticipatedMileage
        orderParams.foAnticipatedMoney = calculatePrice.foAnticipatedMoney
        orderParams.beyondMileage = calculatePrice.beyondMileage
        orderParams.beyondMoney = calculatePrice.beyondMoney
        return orderParams
    }

    private fun initParams() {
        orderParams = OrderParams()
        mergeInfoBean = OrderParams.MergeInfoBean()
        // The caller must supply "data", "mergeParams", "startTip" and "endTip" as these types, or
        // the casts fail.
        calculatePrice = intent.getParcelableExtra<Parcelable>("data") as CalculatePrice
        isReservation = intent.getBooleanExtra("isReservation", false)
        mergeParams = intent.getParcelableExtra<Parcelable>("mergeParams") as MergeParams
        startTip = intent.getParcelableExtra<Parcelable>("startTip") as PoiItem
        endTip = intent.getParcelableExtra<Parcelable>("endTip") as PoiItem
        isHandling = intent.getBooleanExtra("isHandling", false)
        showTimeData = intent.getStringExtra("showTimeData")
        isMaddr = intent.getBooleanExtra("isMaddr", false)
        // In both branches the chosen name and phone are written into the sender fields below.
        if (isMaddr) {
            startName = intent.getStringExtra("startName")
            startPhone = intent.getStringExtra("startPhone")

            val consignerName_et = findViewById<EditText>(R.id.consignerName_et)
            consignerName_et.setText(startName)

            val consignerTele_et = findViewById<EditText>(R.id.consignerTele_et)
            consignerTele_et.setText(startPhone)
        } else {
            val userInfo: UserData = User.getUser().userInfo
            startName = userInfo.friName
            startPhone = userInfo.friTele
        }
        val consignerName_et = findViewById<EditText>(R.id.consignerName_et)
        consignerName_et.setText(startName)

        val consignerTele_et = findViewById<EditText>(R.id.consignerTele_et)
        consignerTele_et.setText(startPhone)

        // Carrying is sent as "1" or "0", and vehicle timing as "2" for a reservation or "1" for
        // immediate use.
        orderParams.ifCarry = if (isHandling) "1" else "0" //是否需要搬运
        orderParams.endLocaName = mergeParams.endLocaName
        orderParams.startLocaName = mergeParams.startLocaName
        orderParams.startLocaLatitude = startTip.latLonPoint.latitude.toString()
        orderParams.startLocaLongitude = startTip.latLonPoint.longitude.toString()
        orderParams.endLocaLatitude = endTip.latLonPoint.latitude.toString()
        orderParams.endLocaLongitude = endTip.latLonPoint.longitude.toString()
        orderParams.useCarTime = if (isReservation) "2" else "1"
        // Appointment times are copied only for reservations and stay unset otherwise.
        if (isReservation) {
            orderParams.appointmentStartTime = mergeParams.appointmentStartTime
            orderParams.appointmentEndTime = mergeParams.appointmentEndTime
        }
        orderParams.foType = "2" // 拼货订单
        orderParams.fctId = mergeParams.fctId
        mergeInfoBean.goodsHeight = mergeParams.goodsHeight
        mergeInfoBean.goodsLength = mergeParams.goodsLength
        mergeInfoBean.goodsWeight = mergeParams.goodsWeight
        mergeInfoBean.goodsWidth = mergeParams.goodsWidth
        // The merge discount field takes the full anticipated price. The deposit takes
        // earnestMoney, which is the amount payOrder later charges.
        mergeInfoBean.mergeDiscountsMoney = calculatePrice.foAnticipatedMoney
        mergeInfoBean.payAdvanceMoney = calculatePrice.earnestMoney
        orderParams.mergeInfo = mergeInfoBean
        // This is called last, because it reads calculatePrice and showTimeData, which are
        // assigned above.
        showData()


    }

    @SuppressLint("SetTextI18n")
    private fun showData() {
        // With a voucher, the total is the anticipated price minus the voucher's fvMoney,
        // converted to a long. For example, "58.5" minus 10 shows "总计 :  48.5 元", and money is set
        // to "48.5".
        if (calculatePrice.bestFavorableVoucher != null) {
            val foAnticipatedMoney = calculatePrice.foAnticipatedMoney
            val price = BigDecimal(foAnticipatedMoney)
            val bestFavorableVoucher = calculatePrice.bestFavorableVoucher
            val discount = BigDecimal.valueOf(bestFavorableVoucher.fvMoney.toLong())
            val price_tv = findViewById<TextView>(R.id.price_tv)
            price_tv.text = "总计 :  ${price.subtract(discount)} 元"
            calculatePrice.money = price.subtract(discount).toString()
        } else {
            val price_tv = findViewById<TextView>(R.id.price_tv)
            price_tv.text = "总计 :  ${calculatePrice.foAnticipatedMoney} 元"
            // Without a voucher, the anticipated price string is shown and stored unchanged.
            calculatePrice.money = calculatePrice.foAnticipatedMoney
        }
        val start_time_tv = findViewById<TextView>(R.id.start_time_tv)
        start_time_tv.text = showTimeData

    }

}
