/*
 * First step of the password change. It shows the signed-in login name as the phone number, lets
 * the user re-request a code through a confirm dialog, and submits that number with the typed code
 * to checkVerCode. When onModifySuccess is called, the typed code is handed to
 * NewModifyPass2Activity in a bundle. A notification under NEWMODIFYPASSACTIVITY_FLAG closes this
 * screen.
 */
package com.prinorex.jdistribution.ui.account

import android.app.AlertDialog
import android.os.Bundle

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.LoginParams
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.account.imp.NewModifyPassPresenterImp
import com.prinorex.jdistribution.ui.account.presenter.NewModifyPassPresenter
import com.prinorex.jdistribution.ui.account.sync.ModifyPassSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_pass_newmodify.*

class NewModifyPassActivity : BaseActivity(), BaseActivity.DetailCallBack,ModifyPassSync {
    override fun onModifySuccess(loginParams: LoginParams?) {
        val bundle =Bundle()
        // The code is read from the field when the callback runs, so the second step receives
        // whatever the field holds at that moment.
        bundle.putString("code",newmodify_code.text.toString())
        openActivity(NewModifyPass2Activity::class.java,bundle)
    }

    override fun onBack() {
        finish()
    }

    lateinit var presenter: NewModifyPassPresenter
    companion object {
        val NEWMODIFYPASSACTIVITY_FLAG = "NEWMODIFYPASSACTIVITY_FLAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_pass_newmodify, "修改密码",this)
        initViews()
    }

    private fun initViews() {
        val user = User.getUser()
        val userData = user!!.getUserInfo()
        presenter = NewModifyPassPresenterImp(this)
        // checkVerCode later reads the number back from this text view, so the check uses the
        // login name.
        newmodify_phone.text =userData!!.loginName
        newmodify_nocode.setOnClickListener {
            // The resend goes to the login name, not to the text on screen.
            showDialog("重新发送验证码",userData!!.loginName!!)
        }
        ok_btn.setOnClickListener {
            presenter.checkVerCode(newmodify_phone.text.toString(),newmodify_code.text.toString())
        }
        ObserverTools.getInstance().addObserver(NEWMODIFYPASSACTIVITY_FLAG
        ) { observable, o -> finish() }
    }


    // Only the positive button requests a new code; the neutral button just closes the dialog.
    private fun showDialog(res:String,phone:String) {
        AlertDialog.Builder(this)
                .setMessage(res)
                .setPositiveButton("确定") { di, which ->
                    presenter.getVerCode(phone)
                    // The dialog closes right after the request is made, without waiting for its
                    // result.
                    di.dismiss()
                }
                .setNeutralButton("取消") { di, which ->
                    di.dismiss()
                }
                .create().show()
    }
}
