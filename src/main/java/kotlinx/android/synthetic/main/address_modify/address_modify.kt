/*
 * Activity extension properties for an address form: a location row and its text, tag text, name,
 * phone and detail fields, a delete Button and a default SwitchButton, each found by id whenever
 * read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.address_modify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.prinorex.jdistribution.R
import com.rennolio.commlib.widget.switchbutton.SwitchButton

val Activity.addr_location_tv: TextView get() = findViewById<TextView>(R.id.addr_location_tv)!!
val Activity.addr_location_li: LinearLayout get() = findViewById<LinearLayout>(R.id.addr_location_li)!!
/**
 * This SwitchButton comes from commlib's switchbutton package, not the platform Switch, so its
 * listener API is that widget's own.
 */
val Activity.default_sw: SwitchButton get() = findViewById<SwitchButton>(R.id.default_sw)!!
val Activity.addrtag_tv: TextView get() = findViewById<TextView>(R.id.addrtag_tv)!!
val Activity.del_btn: Button get() = findViewById<Button>(R.id.del_btn)!!
val Activity.personName_et: EditText get() = findViewById<EditText>(R.id.personName_et)!!
val Activity.phone_et: EditText get() = findViewById<EditText>(R.id.phone_et)!!
val Activity.detailAddr_et: EditText get() = findViewById<EditText>(R.id.detailAddr_et)!!
