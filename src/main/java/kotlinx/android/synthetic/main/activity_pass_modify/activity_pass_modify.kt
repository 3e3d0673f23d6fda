/*
 * Activity extension properties for a change-password form: old, new and repeated new password
 * fields, three PasswordEyeView toggles, a Button and the lose_pass TextView, all looked up by id
 * on each read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_pass_modify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.prinorex.jdistribution.R
import com.rennolio.commlib.widget.PasswordEyeView

/**
 * Other packages here declare ok_btn and pass_isopen_iv too, so a file that imports two of these
 * packages cannot use those names unqualified.
 */
val Activity.ok_btn: Button get() = findViewById<Button>(R.id.ok_btn)!!
val Activity.passwd_old_et: EditText get() = findViewById<EditText>(R.id.passwd_old_et)!!
val Activity.passwd_new_et: EditText get() = findViewById<EditText>(R.id.passwd_new_et)!!
val Activity.passwd_new_2_et: EditText get() = findViewById<EditText>(R.id.passwd_new_2_et)!!
val Activity.lose_pass: TextView get() = findViewById<TextView>(R.id.lose_pass)!!
val Activity.pass_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass_isopen_iv)!!
val Activity.pass2_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass2_isopen_iv)!!
val Activity.pass3_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass3_isopen_iv)!!
