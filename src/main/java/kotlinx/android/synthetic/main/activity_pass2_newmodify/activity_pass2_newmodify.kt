/*
 * Activity extension properties for two password EditTexts, a Button and two PasswordEyeView
 * toggles, each found by id whenever it is read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_pass2_newmodify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.prinorex.jdistribution.R
import com.rennolio.commlib.widget.PasswordEyeView

val Activity.ok_btn2: Button get() = findViewById<Button>(R.id.ok_btn2)!!
/**
 * PasswordTest types the same new password into newmodify_pass1 and newmodify_pass, then clicks
 * ok_btn2.
 */
val Activity.newmodify_pass1: EditText get() = findViewById<EditText>(R.id.newmodify_pass1)!!
val Activity.newmodify_pass: EditText get() = findViewById<EditText>(R.id.newmodify_pass)!!
val Activity.pass_isopen2_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass_isopen2_iv)!!
val Activity.pass_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass_isopen_iv)!!
