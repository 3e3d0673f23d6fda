/*
 * Implements InvoicePresenter for the invoice screens. getBillList builds a request for
 * APIPrivate.BILL_LIST with ParamsJSONBuilder and posts it through the xUtils HTTP client, whose
 * CommonCallback receives a Result. The InvoiceSync given to the constructor is the view this
 * presenter reports to.
 */
package com.prinorex.jdistribution.ui.invoice.imp

import com.prinorex.jdistribution.config.APIPrivate
import com.prinorex.jdistribution.ui.invoice.presenter.InvoicePresenter
import com.prinorex.jdistribution.ui.invoice.sync.InvoiceSync
import com.rennolio.commlib.net.ParamsJSONBuilder
import com.rennolio.commlib.net.Result

import org.xutils.common.Callback
import org.xutils.x

class InvoicePresenterImp constructor(private val sync: InvoiceSync) : InvoicePresenter {
    override fun getBillList() {
        val params = ParamsJSONBuilder(APIPrivate.BILL_LIST)
        // The post is asynchronous, so getBillList returns before any of these callbacks run.
        x.http().post(params, object : Callback.CommonCallback<Result<Any>> {
            override fun onSuccess(result: Result<Any>?) {

            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {

            }

            override fun onFinished() {

            }
        })
    }

    override fun saveBill() {
    }
}
