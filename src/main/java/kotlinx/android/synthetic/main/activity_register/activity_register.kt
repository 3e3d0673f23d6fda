/*
 * Activity extension properties for a registration form: phone, name, code, two password and
 * salesman fields, a code_tv TextView, head_iv and license_iv ImageViews, the isCheck box with its
 * agreement text, a finish row and the submit Button. Each is found by id on every read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinorex.jdistribution.R
import com.rennolio.commlib.widget.PasswordEyeView

/**
 * code_tv and phone_et are also declared for the reset screen and resolve the same R.id values
 * there.
 */
val Activity.code_tv: TextView get() = findViewById<TextView>(R.id.code_tv)!!
val Activity.phone_et: EditText get() = findViewById<EditText>(R.id.phone_et)!!
val Activity.name_et: EditText get() = findViewById<EditText>(R.id.name_et)!!
val Activity.vercode_et: EditText get() = findViewById<EditText>(R.id.vercode_et)!!
val Activity.pass_et: EditText get() = findViewById<EditText>(R.id.pass_et)!!
val Activity.pass2_et: EditText get() = findViewById<EditText>(R.id.pass2_et)!!
val Activity.salesman_et: EditText get() = findViewById<EditText>(R.id.salesman_et)!!
val Activity.cancel_iv: ImageView get() = findViewById<ImageView>(R.id.cancel_iv)!!
val Activity.project_tv: TextView get() = findViewById<TextView>(R.id.project_tv)!!
val Activity.head_iv: ImageView get() = findViewById<ImageView>(R.id.head_iv)!!
val Activity.license_iv: ImageView get() = findViewById<ImageView>(R.id.license_iv)!!
val Activity.finish_li: LinearLayout get() = findViewById<LinearLayout>(R.id.finish_li)!!
val Activity.ok_btn: Button get() = findViewById<Button>(R.id.ok_btn)!!
/**
 * isCheck is a CheckBox, not a Boolean, so its state is read through isCheck.isChecked.
 */
val Activity.isCheck: CheckBox get() = findViewById<CheckBox>(R.id.isCheck)!!
val Activity.agreement: TextView get() = findViewById<TextView>(R.id.agreement)!!
val Activity.pass_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass_isopen_iv)!!
val Activity.pass2_isopen_iv: PasswordEyeView get() = findViewById<PasswordEyeView>(R.id.pass2_isopen_iv)!!
