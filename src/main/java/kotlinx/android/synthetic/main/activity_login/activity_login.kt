/*
 * Gives an Activity typed getters for the login form's fields, button, links and remember toggle,
 * each one a new findViewById that throws through !! when the id is not in the current layout.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinorex.jdistribution.R
import com.rennolio.commlib.widget.PasswordEyeView

val Activity.version_tv: TextView get() = findViewById<TextView>(R.id.version_tv)!!
val Activity.user_et: EditText get() = findViewById<EditText>(R.id.user_et)!!
val Activity.passwd_et: EditText get() = findViewById<EditText>(R.id.passwd_et)!!
val Activity.remember_state: ImageView get() = findViewById<ImageView>(R.id.remember_state)!!
val Activity.login_btn: Button get() = findViewById<Button>(R.id.login_btn)!!
val Activity.login_bind_tv: TextView get() = findViewById<TextView>(R.id.login_bind_tv)!!
val Activity.login_passlost_tv: TextView get() = findViewById<TextView>(R.id.login_passlost_tv)!!
/**
 * The eye does nothing on tap until setEditText has been given the password field, for example
 * passwd_et.
 */
val Activity.pass_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass_isopen_iv)!!
val Activity.login_realPassRememberClick: LinearLayout get() = findViewById<LinearLayout>(R.id.login_realPassRememberClick)!!
val Activity.login_servicePhone_tv: TextView get() = findViewById<TextView>(R.id.login_servicePhone_tv)!!
