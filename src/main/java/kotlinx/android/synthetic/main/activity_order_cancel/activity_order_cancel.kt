/*
 * Fetches the cancel reason field and the submit text by id on every read, and throws through !!
 * when one is absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_order_cancel

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.prinorex.jdistribution.R

val Activity.cancel_et: EditText get() = findViewById<EditText>(R.id.cancel_et)!!
val Activity.submit_tv: TextView get() = findViewById<TextView>(R.id.submit_tv)!!
