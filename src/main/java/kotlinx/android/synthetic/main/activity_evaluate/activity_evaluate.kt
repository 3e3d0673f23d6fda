/*
 * Finds the evaluation screen's views by id on each read and throws when one is missing.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_evaluate

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.rennolio.commlib.widget.StarView
import com.prinorex.jdistribution.R

val Activity.evaluateContent_tv: EditText get() = findViewById<EditText>(R.id.evaluateContent_tv)!!
val Activity.head_iv: ImageView get() = findViewById<ImageView>(R.id.head_iv)!!
/**
 * Typed as StarView so setValue and getValue need no cast, and the view behind this id must be a
 * StarView.
 */
val Activity.star_view: StarView get() = findViewById<StarView>(R.id.star_view)!!
val Activity.submit_btn: Button get() = findViewById<Button>(R.id.submit_btn)!!
