/*
 * Looks up each view of the account security layout by id on every read, with no caching. A
 * missing id throws NullPointerException through !!.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_account_security

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.prinorex.jdistribution.R

val Activity.phone_li: LinearLayout get() = findViewById<LinearLayout>(R.id.phone_li)!!
val Activity.pass_li: LinearLayout get() = findViewById<LinearLayout>(R.id.pass_li)!!
val Activity.phone_tv: TextView get() = findViewById<TextView>(R.id.phone_tv)!!
