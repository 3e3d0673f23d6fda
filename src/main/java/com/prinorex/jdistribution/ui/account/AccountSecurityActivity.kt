/*
 * Shows the account and security screen, with the stored phone number and entries that open the
 * phone and password change screens. The number is read from the User singleton each time
 * setPhoneData runs. Two ObserverTools observers let other screens act on this one: a post to
 * "ACCOUNT_PHONE_FLAG" re-reads and shows the phone, and a post to ACCOUNTSECURITYACTIVITY_FLAG
 * finishes the screen.
 */
package com.prinorex.jdistribution.ui.account

import android.os.Bundle

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.User
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_account_security.*

class AccountSecurityActivity : BaseActivity(),BaseActivity.DetailCallBack {
    // Reached through the DetailCallBack passed as this in onCreate, so the detail layout's back
    // action closes the screen.
    override fun onBack() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initViews, which uses the synthetic views phone_li,
        // pass_li and phone_tv.
        setContentViewForDetail(R.layout.activity_account_security,"账户与安全",this)
        initViews()
    }

    private fun initViews() {
        setPhoneData()
        phone_li.setOnClickListener {
            openActivity(ModifyPhoneActivity::class.java)
        }
        pass_li.setOnClickListener {
            openActivity(ModifyPassActivity::class.java)
        }
        ObserverTools.getInstance().addObserver("ACCOUNT_PHONE_FLAG",object :ObserverCallBack{
            override fun onCall(name: String?, obj: Any?) {
                setPhoneData()
            }
        })
        ObserverTools.getInstance().addObserver(ACCOUNTSECURITYACTIVITY_FLAG,object :ObserverCallBack{
            override fun onCall(name: String?, obj: Any?) {
                finish()
            }

        })
    }

    // Reads the user info fresh on every call, so a call after another screen updates it shows the
    // new number.
    fun setPhoneData(){
        val user = User.getUser()
        val userInfo = user.getUserInfo()
        phone_tv.text = userInfo.friTele
    }

    companion object{
        /**
         * Name that other screens post to ObserverTools to close this activity.
         */
        val ACCOUNTSECURITYACTIVITY_FLAG = "ACCOUNTSECURITYACTIVITY_FLAG"
    }

}
