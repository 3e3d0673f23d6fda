/*
 * Activity shown when an order is rejected. It offers three ways on: cancel the order, resend it
 * to system dispatch, or assign it to a driver picked from a grid. The OrderRejectMessage arrives
 * under the "date" extra and is reused as the request body. Both dispatch paths set again and
 * pushScope to "1" before orderAllocationCar; a driver pick also attaches a SpeedInfo holding that
 * driver's id. A successful cancel or dispatch closes the screen.
 */
package com.prinorex.jdistribution.ui.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.collection.entity.Driver
import com.prinorex.jdistribution.ui.common.adapter.DriverAdapter
import com.prinorex.jdistribution.ui.common.imp.OrderRejectPresenterImp
import com.prinorex.jdistribution.ui.common.presenter.OrderRejectPresenter
import com.prinorex.jdistribution.ui.common.sync.OrderRejectSync
import com.rennolio.commlib.entity.OrderRejectMessage
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_order_reject_dialog.*

/**
 * 订单拒单提示Dialog
 */
class OrderRejectDialog: Activity(), OrderRejectSync {

    private lateinit var rejectMessage: OrderRejectMessage
    private var driverAdapter:DriverAdapter? = null
    private lateinit var presenter:OrderRejectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_reject_dialog)

        initViews()
    }

    private fun initViews() {
        // The caller must put the message under "date"; the field is non-null, so a missing extra
        // fails here.
        rejectMessage = intent.getParcelableExtra<OrderRejectMessage>("date")
        presenter = OrderRejectPresenterImp(this)
        // Asks for the drivers tied to this order's fctId; they arrive in onGetDriverListSuccess.
        presenter.getDriverList(rejectMessage.fctId)
        driverAdapter = DriverAdapter(this)

        driver_gv.adapter = driverAdapter
        //取消订单
        cancel_tv.setOnClickListener{
            presenter.cancelOrder(rejectMessage.foId)
        }

        //系统派单
        sys_tv.setOnClickListener{
            // Changes the shared rejectMessage in place, so these values stay set for any later
            // dispatch from this screen.
            rejectMessage.setAgain("1")
            rejectMessage.setPushScope("1")
            presenter.orderAllocationCar(rejectMessage)
        }

        //指定派单
        driver_gv.setOnItemClickListener { parent, view, position, id ->
            rejectMessage.setAgain("1")
            rejectMessage.setPushScope("1")
            // A new SpeedInfo on each tap replaces any driver chosen before.
            var speedInfo = OrderRejectMessage.SpeedInfo()
            // The grid position is turned into a driver id through the adapter; if the adapter is
            // null, a null id is sent.
            speedInfo.setFoPurposeDriverId(driverAdapter?.getDriverId(position))
            rejectMessage.setSpeedInfo(speedInfo)

            presenter.orderAllocationCar(rejectMessage)
        }
    }

    //取消订单成功
    override fun onCancelSuccess() {
        this@OrderRejectDialog.finish()
        // Posts "ORDERREJECTDIALOG" after closing, so observers of that key can react to the
        // cancelled order.
        ObserverTools.getInstance().postNotification("ORDERREJECTDIALOG")
    }

    //展示Toast
    override fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    //订单冲单成功
    override fun onAllocationCarSuccess() {
        // Closes without posting a notification, unlike a cancel.
        this@OrderRejectDialog.finish()
    }

    //司机列表加载成功
    override fun onGetDriverListSuccess(data: MutableList<Driver>?) {
        driverAdapter?.setDriverList(data)
        // Hides the loading indicator once the drivers are shown.
        driver_pb.visibility = View.GONE
    }

}
