/*
 * Password reset screen: it sends the phone, code and both passwords to ResetPwdPresenterImp,
 * which reports back through ResetPwdSync. A code is requested only for a number that
 * PhoneTools.isMobile accepts. onCodeSuccess then starts MyCount, which locks the send button for
 * 60 seconds.
 */
package com.prinorex.jdistribution.ui.account

import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.imp.ResetPwdPresenterImp
import com.prinorex.jdistribution.ui.account.sync.ResetPwdSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.PhoneTools
import kotlinx.android.synthetic.main.activity_resetpwd.*

/**
 * 重置密码界面
 */
class ResetPwdActivity : BaseActivity(), BaseActivity.DetailCallBack, ResetPwdSync {

    override fun onCodeSuccess() {
        val myCount = MyCount(60000, 1000)
        myCount.start()
    }

    // DetailCallBack registered through setContentViewForDetail; it closes the screen with
    // finishActivity.
    override fun onBack() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_resetpwd, "重置密码", this)
        initViews()
    }

    private fun initViews() {
        val presenter = ResetPwdPresenterImp(this)
        code_tv.setOnClickListener {
            val mobile: String = phone_et.text.toString()
            // An invalid number returns silently, with no request and no message.
            if (!PhoneTools.isMobile(mobile)) {
                return@setOnClickListener
            }
            presenter.getVerCode(mobile)
        }
        ok_btn.setOnClickListener {
            // All four texts go to the presenter with no checks in this screen.
            presenter.resetPassword(phone_et.text.toString(), vercode_et.text.toString(), passwd_et.text.toString(), pass2_et.text.toString())
        }
        pass_isopen_iv.setEditText(passwd_et)
        pass1_isopen_iv.setEditText(pass2_et)
        pass_isopen_iv.isDark = true
        pass1_isopen_iv.isDark = true
    }


    inner class MyCount : CountDownTimer {
        constructor(millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {}


        override fun onFinish() {
            code_tv.setEnabled(true)
            code_tv.setText("重新发送")
        }

        /**
         * With 9999 ms left, integer division shows (9)秒后重新发送, and the button stays disabled until
         * onFinish re-enables it.
         */
        override fun onTick(millisUntilFinished: Long) {
            code_tv.setEnabled(false)
            code_tv.setText("(" + millisUntilFinished / 1000 + ")秒后重新发送")
        }
    }
}
