/*
 * On a login-expired signal, logs the user out, opens LoginActivity in a fresh task, closes
 * MainActivity and toasts the payload text on the UI thread.
 */
package com.prinorex.jdistribution.ui

import android.content.Intent
import com.prinorex.jdistribution.app.BaseApplication
import com.prinorex.jdistribution.ui.account.LoginActivity
import com.prinorex.jdistribution.ui.account.entity.User
import com.rennolio.commlib.utils.observer.ObserverCallBack

/**
 * 登录失效回调
 */
class LoginExpiredCallback(val activity: MainActivity) : ObserverCallBack {
    override fun onCall(key: String?, objState: Any?) {
        val topActivity = (activity.application as BaseApplication).appDataGetUtil.topActivity
        // When the login screen is already on top, nothing happens, which avoids a second logout
        // and restart.
        if (topActivity is LoginActivity) {
            return
        }
        User.getUser().exit()
        val intent = Intent()
        intent.setClass(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finishActivity()
        // objState must be non-null or this throws; an empty string shows no toast.
        val state = objState!!.toString()
        if (state.isNotEmpty()) {
            activity.runOnUiThread(ShowToastTask(this, state))
        }
    }

}
