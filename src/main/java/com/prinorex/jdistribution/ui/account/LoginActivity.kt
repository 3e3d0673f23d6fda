/*
 * Runs the login screen: it fills the fields from stored User data, sends the typed credentials to
 * LoginPresenterImp, and gets success back through the LoginSync callback onLoginSuccess. That
 * callback saves the name, the password only when remember is selected, and the login status, then
 * opens MainActivity and finishes. Two observers let other screens supply credentials:
 * "RESETPWDACTIVITY_FLAG" carries a LoginParams, fills the fields and logs in at once, while
 * USER_NAME_FLAG only fills the fields from a map.
 */
package com.prinorex.jdistribution.ui.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.MainActivity
import com.prinorex.jdistribution.ui.account.entity.LoginParams
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.account.imp.LoginPresenterImp
import com.prinorex.jdistribution.ui.account.sync.LoginSync
import com.prinorex.jdistribution.ui.common.WebActivity
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(),LoginSync {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Adjust-pan keeps the layout size and shifts the window so the focused field stays
        // visible above the keyboard.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initViews()
    }

    private fun initViews() {
        version_tv.text = "示例企业  |  集速运商家版 v1.2.1"
        val user = User.getUser()
        user_et.setText(user.loginName)
        passwd_et.setText(user.userPass)
        // The box starts selected only when a non-empty password was stored; onLoginSuccess stores
        // "" when it is unselected, so an unchecked login leaves it unchecked next time.
        remember_state.isSelected = !TextUtils.isEmpty(user.userPass)
        // One presenter serves both the button and the reset observer, and both paths end in
        // onLoginSuccess.
        val loginPresenterImp = LoginPresenterImp(this)

        login_btn.setOnClickListener {
            val userName = user_et.text.toString()
            val userPwd = passwd_et.text.toString()
            loginPresenterImp.login(userName,userPwd)
        }

        login_bind_tv.setOnClickListener {
            openActivity(RegisterActivity::class.java)
        }

        login_passlost_tv.setOnClickListener {
            openActivity(ResetPwdActivity::class.java)
        }

        ObserverTools.getInstance().addOneObserver("RESETPWDACTIVITY_FLAG", object : ObserverCallBack{
            override fun onCall(name: String?, obj: Any?) {
                // The posted object must be a non-null LoginParams for this cast to succeed.
                val loginParams = obj as LoginParams
                user_et.setText(loginParams.user)
                passwd_et.setText(loginParams.pass)
                loginPresenterImp.login(loginParams.user,loginParams.pass)
            }
        })

        //接收传入的用户名和密码
        ObserverTools.getInstance().addObserver(
            USER_NAME_FLAG,
            object : ObserverCallBack {
                override fun onCall(s: String?, o: Any?) {
                    if (o != null) {
                        // Only a HashMap payload is used, and null or other types are ignored;
                        // values are read under the keys "user" and "pass" and put in as their
                        // toString text.
                        if (o is HashMap<*, *>) {
                            user_et.setText(o.get("user").toString())
                            passwd_et.setText(o.get("pass").toString())
                        }
                    }
                }
            })
        
        // Binds the toggle view to the password field it acts on.
        pass_isopen_iv.setEditText(passwd_et)

        login_realPassRememberClick.setOnClickListener {
            // Only flips the flag; the choice takes effect when onLoginSuccess decides whether to
            // keep the password.
            remember_state.isSelected = !remember_state.isSelected
        }

        login_servicePhone_tv.setOnClickListener {

            val intent = Intent(
                thisActivity, WebActivity::class.java
            )
            // The page address goes to WebActivity under the "uri" extra key.
            intent.putExtra("uri", "https://service.example/freight-h5/#/customservice?type=1")
            startActivity(intent)
        }


    }

    override fun onLoginSuccess() {
        val user = User.getUser()
        // Values are read from the fields at success time rather than taken from the presenter.
        user.saveLoginName(user_et.text.toString())
        // Storing an empty string clears any earlier remembered password, which initViews reads as
        // the unchecked state.
        user.setUserPass(if (remember_state.isSelected) passwd_et.text.toString() else "")
        user.saveLoginStatus(true)
        openActivity(
            MainActivity::class.java
        )
        finishActivity()
    }

    companion object{
        /**
         * Constant name that other screens post to so they can prefill the login fields.
         */
        const val USER_NAME_FLAG = "USER_NAME_FLAG"
    }
}
