/*
 * Activity extension properties for a GridView, a ProgressBar and two TextViews, each looked up by
 * id on every read and failing with an exception when absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_order_reject_dialog

import android.app.Activity
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.TextView
import com.prinorex.jdistribution.R

val Activity.driver_gv: GridView get() = findViewById<GridView>(R.id.driver_gv)!!
val Activity.cancel_tv: TextView get() = findViewById<TextView>(R.id.cancel_tv)!!
val Activity.sys_tv: TextView get() = findViewById<TextView>(R.id.sys_tv)!!
val Activity.driver_pb: ProgressBar get() = findViewById<ProgressBar>(R.id.driver_pb)!!
