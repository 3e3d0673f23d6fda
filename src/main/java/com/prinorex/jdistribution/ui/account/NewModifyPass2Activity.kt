/*
 * Second step of the password change. It receives the verified code from the first step and reads
 * the new password twice. When both entries match, it calls setPass with the signed-in login name
 * and that code. On success it opens RetrievePassActivity. A notification under
 * NEWMODIFYPASSACTIVITY2_FLAG closes this screen.
 */
package com.prinorex.jdistribution.ui.account

import android.os.Bundle

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.LoginParams
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.account.imp.NewModifyPassPresenterImp
import com.prinorex.jdistribution.ui.account.presenter.NewModifyPassPresenter
import com.prinorex.jdistribution.ui.account.sync.ModifyPassSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_pass2_newmodify.*

class NewModifyPass2Activity : BaseActivity(), BaseActivity.DetailCallBack,ModifyPassSync {
    override fun onModifySuccess(loginParams: LoginParams?) {
        openActivity(RetrievePassActivity::class.java)
    }

    override fun onBack() {
        finish()
    }

    lateinit var presenter: NewModifyPassPresenter
    var code:String?=null
    companion object {
        val NEWMODIFYPASSACTIVITY2_FLAG = "NEWMODIFYPASSACTIVITY2_FLAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_pass2_newmodify, "修改密码",this)
       // The activity must be started with extras that hold "code". NewModifyPassActivity puts it
       // there.
       code =intent.extras.getString("code")
        initViews()
    }

    private fun initViews() {
        val user = User.getUser()
        // There must be a signed-in user; otherwise the !! throws before any view is wired.
        val userData = user!!.getUserInfo()
        presenter = NewModifyPassPresenterImp(this)
        ok_btn2.setOnClickListener {
            val pass1: String = newmodify_pass1.text.toString()
            val pass2: String? = newmodify_pass?.text?.toString()
            // If the entries differ, or the second field gives null, the tap does nothing and no
            // request is sent.
            if (pass1.equals(pass2)) {
                // Both strings are equal at this point, so the order of the two password arguments
                // makes no difference to their values.
                presenter.setPass(pass2, pass1, userData?.loginName,code)
            }
        }
        // Any poster of this key closes the screen, whatever observable or payload it sends.
        ObserverTools.getInstance().addObserver(NEWMODIFYPASSACTIVITY2_FLAG
        ) { observable, o -> finish() }

        // Ties each visibility toggle icon to its own password field.
        pass_isopen2_iv.setEditText(newmodify_pass1)
        pass_isopen_iv.setEditText(newmodify_pass)
        pass_isopen2_iv.setDark(true)
        pass_isopen_iv?.setDark(true)

    }


}
