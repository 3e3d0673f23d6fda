/*
 * Shows the settings screen, with rows that open the invoice list, account security and a web page
 * for the user agreement. It also shows a fixed version label and a logout row that asks for
 * confirmation before handing off to SettingPresenterImp. The activity listens on a shared
 * observer key so other screens can close it. It registers that listener in initViews and removes
 * it in onDestroy.
 */
package com.prinorex.jdistribution.ui.me

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.AccountSecurityActivity
import com.prinorex.jdistribution.ui.account.LoginActivity
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.common.WebActivity
import com.prinorex.jdistribution.ui.invoice.InvoiceListActivity
import com.prinorex.jdistribution.ui.me.imp.SettingPresenterImp
import com.prinorex.jdistribution.ui.me.sync.SettingSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity(), BaseActivity.DetailCallBack, SettingSync {

    // This is the BaseActivity.DetailCallBack hook passed to setContentViewForDetail, and it
    // closes the screen through the base class's finishActivity.
    override fun onBack() {
        finishActivity()
    }

    companion object{

        /**
         * This is the key under which closeObserver is registered with ObserverTools, and it is
         * public so other classes can post to it.
         */
        val SETTINGACTIVITY_FLAG = "SETTINGACTIVITY_FLAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the DetailCallBack is what routes the header's back action to onBack.
        setContentViewForDetail(R.layout.activity_setting, "设置", this)

        initViews()
    }

    private fun initViews(){
        // The presenter gets this activity as its SettingSync, and because it is local only the
        // logout dialog's click listener keeps hold of it.
        val presenter = SettingPresenterImp(this)

        exit_tv.setOnClickListener {

            // Logout runs only from the positive button, while the negative button just dismisses
            // the dialog and leaves the session as it was.
            AlertDialog.Builder(this.getThisActivity())
                .setMessage("确定要退出登录吗")
                .setPositiveButton("确定", DialogInterface.OnClickListener { di, i -> presenter.exitLogin() })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() }).show()

        }

        invoice_tv.setOnClickListener {
            openActivity(InvoiceListActivity::class.java)
        }

        account_security_tv.setOnClickListener {
            openActivity(AccountSecurityActivity::class.java)
        }

        protocol_tv.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("uri", "https://app.example/freight-h5/#/agreement/user")
            startActivity(intent)
        }

        version_tv.text = "当前版本 v1.2.1"

        // Close this screen when another part of the app posts this flag
        ObserverTools.getInstance().addObserver(SETTINGACTIVITY_FLAG, closeObserver)
    }

    // Taken off the global tool in onDestroy, so a closed screen is not kept.
    private val closeObserver = ObserverCallBack { name, obj -> finish() }

    override fun onDestroy() {
        super.onDestroy()
        ObserverTools.getInstance().removeObserver(SETTINGACTIVITY_FLAG, closeObserver)
    }

    // The stored user is cleared before navigating, and NEW_TASK with CLEAR_TASK finishes every
    // activity in the current task, this one included, so back cannot return to logged-in screens.
    override fun loginOut() {
        User.getUser().exit()

        val intent = Intent()
        intent.setClass(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
