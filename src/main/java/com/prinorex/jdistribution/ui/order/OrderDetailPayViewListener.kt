/*
 * Runs payment for an unpaid order once the user picks a channel in the payment view, building the
 * request from the detail activity's order.
 */
package com.prinorex.jdistribution.ui.order

import com.prinorex.jdistribution.utils.MToast
import com.pingplusplus.android.Pingpp
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.utils.pay.PayParams
import com.rennolio.commlib.utils.pay.PayUtils
import com.rennolio.commlib.utils.pay.PayView

internal class OrderDetailPayViewListener(private val clickListener: OrderDetailPayClickListener) : PayView.onPayViewListener {


    /**
     * The amount, subject and body come from orderItem. payFoNum is set before the request so the
     * activity holds the number being paid.
     */
    override fun onPay(s: String?) {
        val activity = clickListener.activity
        activity.showLoadingDialog("支付中...")
        val params = PayParams()
        params.amount = activity.orderItem.foAnticipatedMoney
        params.channel = s

        params.subject = activity.orderItem.foNum
        activity.payFoNum = activity.orderItem.foNum
        params.currency = "cny"
        params.body = activity.orderItem.strFoId
        PayUtils.getInstance().pay(activity, params, object : PayUtils.PayListener {
            override fun onSuccess(data: String?) {
                activity.cancleLoadingDialog()
                // With "balance", success means the payment is done, so "1" is posted under
                // ORDERUNPAIDFRAGMENT_PAY_FLAG and the screen closes. Any other channel passes the
                // returned data to Pingpp.createPayment to continue in that channel.
                if (params.channel=="balance"){
                    MToast.getInstance().showSuccess(activity.getThisActivity())
                    ObserverTools.getInstance().postNotification("ORDERUNPAIDFRAGMENT_PAY_FLAG","1")
                    activity.finish()
                }else{
                    Pingpp.createPayment(activity, data)
                }
            }

            // For either channel, the error toast is shown first and the loading dialog is closed
            // after it.
            override fun onError(msg: String?) {
                if (params.channel == "balance"){
                    MToast.getInstance().showError(activity.getThisActivity(),msg)
                }else{
                    MToast.getInstance().showError(activity.getThisActivity(),msg)
                }
                activity.cancleLoadingDialog()
            }
        })
    }
}
