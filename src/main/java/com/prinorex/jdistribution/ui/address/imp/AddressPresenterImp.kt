/*
 * Loads the merchant's frequent-address list and deletes single entries with xUtils POST requests,
 * and reports each outcome back to the AddressListSync view. Each request is built as JSON from an
 * APIPrivate endpoint. A reply counts as successful only when its code is the string "200"; any
 * other code shows the server's message as a toast. For list loads, onError and onFinished both
 * call finishRefresh, so the spinner stops on success too. For deletes, the view reacts through
 * onDelSuccess.
 */
package com.prinorex.jdistribution.ui.address.imp

import com.prinorex.jdistribution.config.APIPrivate
import com.prinorex.jdistribution.ui.address.entity.Addr
import com.prinorex.jdistribution.ui.address.presenter.AddressPresenter
import com.prinorex.jdistribution.ui.address.sync.AddressListSync
import com.rennolio.commlib.net.ParamsJSONBuilder
import com.rennolio.commlib.net.Result
import org.xutils.common.Callback
import org.xutils.x

class AddressPresenterImp(var sync: AddressListSync): AddressPresenter{
    override fun loadAddrList() {
        val params = ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_LISTOFTENADDR)
        x.http().post(params,object :Callback.CommonCallback<Result<MutableList<Addr>?>>{
            override fun onSuccess(result: Result<MutableList<Addr>?>?) {
                // The constant comes first in the comparison, so a null result or null code goes
                // to the else branch and toasts a null message.
                if ("200" == result?.code){
                    // The data is passed on as it arrives and may be null, which showAddrList
                    // accepts.
                    sync.showAddrList(result?.data)
                }else{
                    sync.showToast(result?.message)
                }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                sync.finishRefresh()
            }

            override fun onFinished() {
                sync.finishRefresh()
            }

        })
    }

    override fun deleteOftenAddr(fodId: String) {
        val params = ParamsJSONBuilder(APIPrivate.OFTENADDR_DELETEOFTENADDR)
        params.addBodyParameterJSON("fodId",fodId)
        x.http().post(params,object :Callback.CommonCallback<Result<Any>>{
            override fun onSuccess(result: Result<Any>?) {
                if ("200" == result?.code){
                    sync.onDelSuccess()
                }else{
                    sync.showToast(result?.message)
                }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // A transport failure shows a fixed toast and leaves the list unchanged, because
                // onDelSuccess is not called.
                sync.showToast("删除失败")
            }

            override fun onFinished() {
            }

        })
    }
}
