/*
 * Finds the phone change form's code text, the phone and code fields and the confirm button by id
 * each time they are read, throwing through !! when an id is absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_modify_phone

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.prinorex.jdistribution.R

val Activity.code_tv: TextView get() = findViewById<TextView>(R.id.code_tv)!!
val Activity.phone_et: EditText get() = findViewById<EditText>(R.id.phone_et)!!
val Activity.code_et: EditText get() = findViewById<EditText>(R.id.code_et)!!
val Activity.ok_btn: Button get() = findViewById<Button>(R.id.ok_btn)!!
