/*
 * Result screen shown after a password change. Every exit, whether title-bar back through
 * DetailCallBack, system back or finish_btn, goes through onBacks, so the same notifications are
 * always posted.
 */
package com.prinorex.jdistribution.ui.account

import android.os.Bundle
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.me.SettingActivity
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_retrievepass.*

/**
 * 修改密码结果页
 */
class RetrievePassActivity : BaseActivity(), BaseActivity.DetailCallBack {

    override fun onBack() {
        onBacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_retrievepass, "修改密码", this)
        initViews()
    }

    // super is not called here, because onBacks finishes the activity itself after posting.
    override fun onBackPressed() {
        onBacks()
    }

    private fun initViews() {
        finish_btn.setOnClickListener {
            onBacks()
        }
    }

    // Posts six notifications with no payload, five keyed by other screens' flag constants and one
    // by CLASE_DRAWER, and then finishes.
    private fun onBacks() {
        ObserverTools.getInstance().postNotification(NewModifyPassActivity.NEWMODIFYPASSACTIVITY_FLAG)
        ObserverTools.getInstance().postNotification(NewModifyPass2Activity.NEWMODIFYPASSACTIVITY2_FLAG)
        ObserverTools.getInstance().postNotification(ModifyPassActivity.MODIFYPASSACTIVITY)
        ObserverTools.getInstance().postNotification(AccountSecurityActivity.ACCOUNTSECURITYACTIVITY_FLAG)
        ObserverTools.getInstance().postNotification(SettingActivity.SETTINGACTIVITY_FLAG)
        ObserverTools.getInstance().postNotification("CLASE_DRAWER")
        finish()
    }

}
