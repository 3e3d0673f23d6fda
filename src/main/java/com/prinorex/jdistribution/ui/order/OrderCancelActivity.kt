/*
 * Lets the user cancel an order. The order id comes from the "data" extra. Tapping submit hands
 * the id and the typed reason to the presenter, which calls back onCancelSuccess to close the
 * screen.
 */
package com.prinorex.jdistribution.ui.order

import android.os.Bundle
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.order.imp.OrderCancelPresenterImp
import com.prinorex.jdistribution.ui.order.presenter.OrderCancelPresenter
import com.prinorex.jdistribution.ui.order.sync.OrderCancelSync
import com.rennolio.commlib.base.BaseActivity
import kotlinx.android.synthetic.main.activity_order_cancel.*

class OrderCancelActivity : BaseActivity(),BaseActivity.DetailCallBack,OrderCancelSync {
    override fun onCancelSuccess() {
        finishActivity()
    }

    private lateinit var presenter: OrderCancelPresenter
    private lateinit var foId: String
    override fun onBack() {

        finishActivity()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewForDetail(R.layout.activity_order_cancel, "取消订单",this)

        initViews()

    }



    private fun initViews() {
        // foId is declared as a non-null String, so the "data" extra is expected to be present.
        foId = intent.getStringExtra("data")


        presenter = OrderCancelPresenterImp(this)

        submit_tv.setOnClickListener {
            presenter.waybillCancel(foId,cancel_et.text.toString())

        }
    }
}
