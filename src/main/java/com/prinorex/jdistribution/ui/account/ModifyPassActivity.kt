/*
 * Handles changing the password. The three typed passwords go to ModifyPassPresenterImp, and
 * results come back through ModifyPassSync. On success it posts the returned LoginParams under
 * "RESETPWDACTIVITY_FLAG" to LoginActivity's observer, clears the stored user with exit, and
 * starts LoginActivity in a fresh task. A lost-password link opens a custom dialog whose three
 * buttons are all routed to this activity's onClick. Those buttons request a code and open
 * NewModifyPassActivity, open ModifyPhoneActivity, or just dismiss the dialog. The login name
 * comes from userData, which is read once in onCreate.
 */
package com.prinorex.jdistribution.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.LoginParams
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.account.entity.UserData
import com.prinorex.jdistribution.ui.account.imp.ModifyPassPresenterImp
import com.prinorex.jdistribution.ui.account.presenter.ModifyPassPresenter
import com.prinorex.jdistribution.ui.account.sync.ModifyPassSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_pass_modify.*

class ModifyPassActivity : BaseActivity(),BaseActivity.DetailCallBack,ModifyPassSync,View.OnClickListener {
    // Assigned in initViews; the button listener and onClick both use it, so it is set before any
    // click can fire.
    lateinit var presenter:ModifyPassPresenter
    // Keeps the open dialog so onClick can dismiss it; each showDialog call replaces the
    // reference.
    var dialog: AlertDialog? = null
    // Read once in onCreate, so later changes to the stored user are not seen on this screen.
    var userData: UserData? = null
    var items = arrayOf<String>("确定","更换手机号","取消")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_pass_modify,"修改密码",this)
        val user = User.getUser()
        // Loaded before initViews so the dialog text and the code request have a login name.
        userData = user.getUserInfo()
        initViews()
    }

    private fun initViews() {
        presenter = ModifyPassPresenterImp(this)
        ok_btn.setOnClickListener {
            // The three strings go to the presenter exactly as typed, with no check made here.
            presenter.modifyPwd(passwd_old_et.text.toString(),passwd_new_et.text.toString(),passwd_new_2_et.text.toString())
        }
        lose_pass.setOnClickListener {
            showDialog("您可以通过短信验证码重置集速运密码。即将发送验证码到")
        }

        // A post under MODIFYPASSACTIVITY from another screen closes this one.
        ObserverTools.getInstance().addObserver(MODIFYPASSACTIVITY,object :ObserverCallBack{
            override fun onCall(name: String?, obj: Any?) {
                finish()
            }
        })
        pass_isopen_iv.setEditText(passwd_old_et)
        pass2_isopen_iv.setEditText(passwd_new_et)
        pass3_isopen_iv.setEditText(passwd_new_2_et)
        pass_isopen_iv.setDark(true)
        pass2_isopen_iv.setDark(true)
        pass3_isopen_iv.setDark(true)

    }

    override fun onModifySuccess(loginParams: LoginParams?) {
        // Posted before the user is cleared and the new task starts; the payload is whatever
        // LoginParams this callback received.
        ObserverTools.getInstance()
            .postNotification(
                "RESETPWDACTIVITY_FLAG",
                loginParams
            )
        val user = User.getUser()
        user.exit()
        val intent = Intent()
        intent.setClass(
            this,
            LoginActivity::class.java
        )
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, this one
        // included, so LoginActivity becomes the only screen.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
    }

    private fun showDialog(message: String) {
        val view = View.inflate(this, R.layout.dialog_code, null)
        val dialogText = view.findViewById<TextView>(R.id.dialog_message)
        val okTv = view.findViewById<TextView>(R.id.dialog_sure)
        val cancelTv = view.findViewById<TextView>(R.id.dialog_cancel)
        val replacePhoneTv = view.findViewById<TextView>(R.id.dialog_replacephone)
        okTv.setOnClickListener(this)
        cancelTv.setOnClickListener(this)
        replacePhoneTv.setOnClickListener(this)
        // The login name is appended directly after the message text, with no separator.
        dialogText?.text = (message+ userData?.getLoginName()!!)
        dialog = AlertDialog.Builder(this)
            .setView(view)
            .show()
    }

    override fun onClick(v: View?) {
        // Dispatches on the ids of the three dialog views that showDialog wired to this listener.
        when (v?.id!!) {
            R.id.dialog_sure -> {
                // Requests a code for the stored login name, and the same click opens the next
                // screen and closes the dialog.
                presenter.getVerCode(userData?.getLoginName()!!)
                openActivity(NewModifyPassActivity::class.java)
                dialog?.dismiss()
            }

            R.id.dialog_cancel ->
                dialog?.dismiss()
            R.id.dialog_replacephone -> {
                openActivity(ModifyPhoneActivity::class.java)
                dialog?.dismiss()
            }
        }
    }

    override fun onBack() {
        finishActivity()
    }
    companion object{
        /**
         * Constant name that other screens post to ObserverTools to close this activity.
         */
        val MODIFYPASSACTIVITY = "MODIFYPASSACTIVITY_FLAG"
    }

}
