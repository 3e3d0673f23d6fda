/*
 * Activity extension properties for a phone TextView, a code EditText, a Button and
 * newmodify_nocode, which PasswordTest clicks to ask for a new code. Each is fetched by id on
 * every read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_pass_newmodify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.prinorex.jdistribution.R

val Activity.newmodify_phone: TextView get() = findViewById<TextView>(R.id.newmodify_phone)!!
val Activity.newmodify_nocode: TextView get() = findViewById<TextView>(R.id.newmodify_nocode)!!
val Activity.ok_btn: Button get() = findViewById<Button>(R.id.ok_btn)!!
val Activity.newmodify_code: EditText get() = findViewById<EditText>(R.id.newmodify_code)!!
