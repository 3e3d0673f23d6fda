/*
 * Rating screen for an order: it reads an OrderDetail passed under "data", shows the image at
 * FILESERVER plus headPath cropped to a circle, and on submit posts the ids, star score and text
 * to ORDER_EVALUATE through xUtils. A successful reply posts "EVALUATE_ED" to observers and closes
 * the screen.
 */
package com.prinorex.jdistribution.ui.order

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.config.APIPrivate
import com.prinorex.jdistribution.ui.order.entity.OrderDetail
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.config.APIPublic
import com.rennolio.commlib.net.ParamsJSONBuilder
import com.rennolio.commlib.net.Result
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_evaluate.*
import org.xutils.common.Callback
import org.xutils.x

class EvaluateActivity : BaseActivity(), BaseActivity.DetailCallBack {






    override fun onBack() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_evaluate,"服务评价",this)
        initViews()
    }



    private lateinit var orderDetail:OrderDetail
    private fun initViews() {
        // Set before the submit listener is attached, since submit reads the ids from it.
        orderDetail = intent.getParcelableExtra("data")
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.bitmapTransform(CircleCrop())).load(APIPublic.FILESERVER+orderDetail.headPath).into(head_iv)
        submit_btn.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // A score of zero or less means no star was chosen, so a toast prompts for one and no
        // request is sent.
        if(star_view.value<=0){
            showToast("为司机师傅点个赞吧!")
            return
        }
        // The dialog is dismissed in onFinished, which xUtils calls after success, error or
        // cancellation alike.
        showLoadingDialog("提交中...")
        val builder = ParamsJSONBuilder(APIPrivate.ORDER_EVALUATE)
        builder.addBodyParameterJSON("fdiId",orderDetail.fdiId)
        builder.addBodyParameterJSON("foId",orderDetail.foId)
        // The score travels as the text form of the star value.
        builder.addBodyParameterJSON("evaluateScore",star_view.value.toString())
        builder.addBodyParameterJSON("evaluateContent",evaluateContent_tv.text.toString())
        x.http().post<Result<*>>(builder,object:Callback.CommonCallback<Result<*>>{
            override fun onFinished() { cancleLoadingDialog() }

            override fun onSuccess(result: Result<*>?) {
                // Only a success flag notifies observers and finishes, while the server message is
                // toasted either way.
                if(result?.isSuccess!!) {
                    ObserverTools.getInstance().postNotification("EVALUATE_ED")
                    finish()
                }
                showToast(result?.message!!)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}
            override fun onError(ex: Throwable?, isOnCallback: Boolean) { showToast("评价失败") }
        })
    }


}
