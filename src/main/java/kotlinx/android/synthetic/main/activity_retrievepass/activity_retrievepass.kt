/*
 * One Activity extension property that finds the finish_btn Button by id on each read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_retrievepass

import android.app.Activity
import android.widget.Button
import com.prinorex.jdistribution.R

val Activity.finish_btn: Button get() = findViewById<Button>(R.id.finish_btn)!!
