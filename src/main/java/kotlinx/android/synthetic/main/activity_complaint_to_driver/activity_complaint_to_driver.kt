/*
 * Exposes the complaint form's text field, its two image slots with their frames and delete icons,
 * and its button, each found again by id on every read. A missing id ends in NullPointerException
 * from !!.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_complaint_to_driver

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.prinorex.jdistribution.R

val Activity.content_edit: EditText get() = findViewById<EditText>(R.id.content_edit)!!
val Activity.delete_btn_one: ImageView get() = findViewById<ImageView>(R.id.delete_btn_one)!!
val Activity.delete_btn_two: ImageView get() = findViewById<ImageView>(R.id.delete_btn_two)!!
/**
 * login_btn is also declared in the activity_login package with the same receiver, so a file
 * importing both must alias one of them.
 */
val Activity.login_btn: Button get() = findViewById<Button>(R.id.login_btn)!!
val Activity.upload_img_one: ImageView get() = findViewById<ImageView>(R.id.upload_img_one)!!
val Activity.upload_img_two: ImageView get() = findViewById<ImageView>(R.id.upload_img_two)!!
val Activity.upload_one: FrameLayout get() = findViewById<FrameLayout>(R.id.upload_one)!!
val Activity.upload_two: FrameLayout get() = findViewById<FrameLayout>(R.id.upload_two)!!
