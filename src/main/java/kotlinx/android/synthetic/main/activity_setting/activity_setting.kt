/*
 * Activity extension properties for five TextViews of a settings screen, looked up by id whenever
 * read. A layout that lacks any of these ids makes that read throw.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.TextView
import com.prinorex.jdistribution.R

val Activity.exit_tv: TextView get() = findViewById<TextView>(R.id.exit_tv)!!
val Activity.invoice_tv: TextView get() = findViewById<TextView>(R.id.invoice_tv)!!
val Activity.account_security_tv: TextView get() = findViewById<TextView>(R.id.account_security_tv)!!
val Activity.protocol_tv: TextView get() = findViewById<TextView>(R.id.protocol_tv)!!
val Activity.version_tv: TextView get() = findViewById<TextView>(R.id.version_tv)!!
