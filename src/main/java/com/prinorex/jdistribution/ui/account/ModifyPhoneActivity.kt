/*
 * Runs the change-phone screen: a valid mobile number lets the user request a verification code,
 * and the number plus the entered code are then submitted to change the phone. The presenter is
 * built with this activity as its ModifyPhoneSync, and its callbacks drive the screen.
 * onCodeSuccess starts a 60-second resend countdown. onModifySuccess broadcasts
 * "ACCOUNT_PHONE_FLAG" and closes the screen.
 */
package com.prinorex.jdistribution.ui.account

import android.os.Bundle
import android.os.CountDownTimer

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.imp.ModifyPhonePresenterImp
import com.prinorex.jdistribution.ui.account.presenter.ModifyPhonePresenter
import com.prinorex.jdistribution.ui.account.sync.ModifyPhoneSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.PhoneTools
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_modify_phone.*

class ModifyPhoneActivity : BaseActivity(),BaseActivity.DetailCallBack,ModifyPhoneSync {
    override fun onCodeSuccess() {
        // 60000 ms in total with a tick every 1000 ms, so the countdown runs for about a minute
        // before onFinish re-enables the resend control.
        val  count =MyCount(60000,1000)
        count.start()
    }

    override fun onBack() {
        finishActivity()
    }

    lateinit var presenter: ModifyPhonePresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_modify_phone,"修改手机",this)
        initViews()
    }
    private fun initViews(){
        presenter = ModifyPhonePresenterImp(this)
        code_tv.setOnClickListener {
            // If the number fails PhoneTools.isMobile, the tap does nothing and no code is
            // requested.
            if (PhoneTools.isMobile(phone_et.text.toString())) {
                presenter.getVerCode(phone_et.text.toString())

            }
        }
        ok_btn.setOnClickListener {
            // Neither field is checked here, so empty text is passed to modifyTele as it is.
            presenter.modifyTele(phone_et.text.toString(),code_et.text.toString())
        }
    }

    override fun onModifySuccess() {
        // Observers registered under this key are told of the new phone before this screen closes.
        ObserverTools.getInstance().postNotification("ACCOUNT_PHONE_FLAG")
        finish()
    }

    // Countdown that disables the resend button until the verification code may be requested again
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            code_tv.setEnabled(true)
            code_tv.setText("重新发送")
        }

        override fun onTick(millisUntilFinished: Long) {
            // Disabling on every tick blocks a new code request while the countdown runs.
            code_tv.setEnabled(false)
            // Integer division floors the seconds, so 42500 ms left shows "(42)".
            code_tv.setText("(" + millisUntilFinished / 1000 + ")秒后重新发送")
        }

    }
}
