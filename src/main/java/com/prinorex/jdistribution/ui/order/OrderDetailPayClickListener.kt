/*
 * Opens the payment view for the detail screen's order, passing its order number, the pay_tv text
 * view and a listener that reaches the activity through this object.
 */
package com.prinorex.jdistribution.ui.order

import android.view.View
import android.widget.TextView
import com.prinorex.jdistribution.R
import com.rennolio.commlib.utils.pay.PayView

internal class OrderDetailPayClickListener(internal val activity: OrderDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        PayView.getInstance().showPayViewUnPay(activity.getThisActivity(),activity.orderItem.foNum,activity.findViewById<TextView>(R.id.pay_tv),OrderDetailPayViewListener(this))


    }
}
