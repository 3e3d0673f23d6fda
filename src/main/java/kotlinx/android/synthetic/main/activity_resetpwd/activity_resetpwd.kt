/*
 * Activity extension properties for a password reset form: phone, code and two password fields, a
 * code_tv TextView, a Button and two PasswordEyeView toggles, found by id on every read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_resetpwd

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.prinorex.jdistribution.R
import com.rennolio.commlib.widget.PasswordEyeView

/**
 * PasswordTest clicks code_tv here and waits until its text turns into a countdown.
 */
val Activity.code_tv: TextView get() = findViewById<TextView>(R.id.code_tv)!!
val Activity.phone_et: EditText get() = findViewById<EditText>(R.id.phone_et)!!
val Activity.vercode_et: EditText get() = findViewById<EditText>(R.id.vercode_et)!!
val Activity.passwd_et: EditText get() = findViewById<EditText>(R.id.passwd_et)!!
val Activity.pass2_et: EditText get() = findViewById<EditText>(R.id.pass2_et)!!
val Activity.ok_btn: Button get() = findViewById<Button>(R.id.ok_btn)!!
val Activity.pass_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass_isopen_iv)!!
val Activity.pass1_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass1_isopen_iv)!!
