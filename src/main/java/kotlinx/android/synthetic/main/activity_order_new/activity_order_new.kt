/*
 * Activity extension properties for an order-entry form: sender and receiver name and phone
 * fields, a description field, coupon and protocol check boxes, a driver Spinner, a
 * SegmentControl, price views and the submit view. Every read is a fresh findViewById, and the !!
 * makes an id missing from the current layout fail at that read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_order_new

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.rennolio.commlib.widget.SegmentControl
import com.prinorex.jdistribution.R

val Activity.consigneeName_et: EditText get() = findViewById<EditText>(R.id.consigneeName_et)!!
val Activity.consigneeTele_et: EditText get() = findViewById<EditText>(R.id.consigneeTele_et)!!
val Activity.consignerName_et: EditText get() = findViewById<EditText>(R.id.consignerName_et)!!
val Activity.consignerTele_et: EditText get() = findViewById<EditText>(R.id.consignerTele_et)!!
val Activity.coupon_order_cb: CheckBox get() = findViewById<CheckBox>(R.id.coupon_order_cb)!!
val Activity.coupon_tv: TextView get() = findViewById<TextView>(R.id.coupon_tv)!!
/**
 * The property keeps its id's spelling, drvier_sp, so renaming the id alone stops this line from
 * compiling.
 */
val Activity.drvier_sp: Spinner get() = findViewById<Spinner>(R.id.drvier_sp)!!
val Activity.foDescription_et: EditText get() = findViewById<EditText>(R.id.foDescription_et)!!
/**
 * Typed as TextView, so a layout that gives this id to a Button still passes the cast, since
 * Button extends TextView.
 */
val Activity.order_new_btn: TextView get() = findViewById<TextView>(R.id.order_new_btn)!!
val Activity.order_type_sw: SegmentControl get() = findViewById<SegmentControl>(R.id.order_type_sw)!!
val Activity.price_detail_li: LinearLayout get() = findViewById<LinearLayout>(R.id.price_detail_li)!!
val Activity.price_tv: TextView get() = findViewById<TextView>(R.id.price_tv)!!
val Activity.protocol_cb: CheckBox get() = findViewById<CheckBox>(R.id.protocol_cb)!!
val Activity.protocol_tv: TextView get() = findViewById<TextView>(R.id.protocol_tv)!!
val Activity.start_time_tv: TextView get() = findViewById<TextView>(R.id.start_time_tv)!!
