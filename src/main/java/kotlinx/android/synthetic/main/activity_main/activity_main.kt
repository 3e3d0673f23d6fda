/*
 * Declares one read-only extension property per view of the main layout, from the drawer and map
 * to the order fields and the drawer menu entries. Every read runs findViewById on the activity
 * again, so code that touches a view many times may keep it in a local. A missing id ends in
 * NullPointerException from !!, and a view of another class ends in ClassCastException where it is
 * read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps.MapView
import com.google.android.material.tabs.TabLayout
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.main.view.AutoTextView
import com.rennolio.commlib.widget.SegmentControl

val Activity.drawer_layout: DrawerLayout get() = findViewById<DrawerLayout>(R.id.drawer_layout)!!
/**
 * The lookup is repeated on each read, but while the layout stays the same it returns the same
 * MapView instance.
 */
val Activity.main_map: MapView get() = findViewById<MapView>(R.id.main_map)!!
val Activity.main_fl: LinearLayout get() = findViewById<LinearLayout>(R.id.main_fl)!!
/**
 * main_smc and time_sw are both SegmentControl, and each one's segment indexes follow the order of
 * its own android:text, split at "|".
 */
val Activity.main_smc: SegmentControl get() = findViewById<SegmentControl>(R.id.main_smc)!!
val Activity.time_sw: SegmentControl get() = findViewById<SegmentControl>(R.id.time_sw)!!
val Activity.normal_vp: ViewPager get() = findViewById<ViewPager>(R.id.normal_vp)!!
val Activity.normal_sltab: TabLayout get() = findViewById<TabLayout>(R.id.normal_sltab)!!
val Activity.start_text_tv: TextView get() = findViewById<TextView>(R.id.start_text_tv)!!
val Activity.end_text_tv: TextView get() = findViewById<TextView>(R.id.end_text_tv)!!
val Activity.time_text_tv: TextView get() = findViewById<TextView>(R.id.time_text_tv)!!
val Activity.lastLoc_tv: TextView get() = findViewById<TextView>(R.id.lastLoc_tv)!!
val Activity.reserve_estAmount_tv: TextView get() = findViewById<TextView>(R.id.reserve_estAmount_tv)!!
val Activity.market_tv: TextView get() = findViewById<TextView>(R.id.market_tv)!!
val Activity.name_tv: TextView get() = findViewById<TextView>(R.id.name_tv)!!
/**
 * phone_tv is also declared for the account security layout with the same Activity receiver, so a
 * file importing both packages must alias one of them.
 */
val Activity.phone_tv: TextView get() = findViewById<TextView>(R.id.phone_tv)!!
val Activity.activity_count: TextView get() = findViewById<TextView>(R.id.activity_count)!!
val Activity.voucher_count_tv: TextView get() = findViewById<TextView>(R.id.voucher_count_tv)!!
val Activity.accountMoney_tv: TextView get() = findViewById<TextView>(R.id.accountMoney_tv)!!
val Activity.msg_tv: TextView get() = findViewById<TextView>(R.id.msg_tv)!!
val Activity.consigner_tv: TextView get() = findViewById<TextView>(R.id.consigner_tv)!!
val Activity.consignee_tv: TextView get() = findViewById<TextView>(R.id.consignee_tv)!!
val Activity.used_tv: TextView get() = findViewById<TextView>(R.id.used_tv)!!
val Activity.drawer_myorder: TextView get() = findViewById<TextView>(R.id.drawer_myorder)!!
val Activity.drawer_corder: TextView get() = findViewById<TextView>(R.id.drawer_corder)!!
val Activity.drawer_setting: TextView get() = findViewById<TextView>(R.id.drawer_setting)!!
val Activity.drawer_address: TextView get() = findViewById<TextView>(R.id.drawer_address)!!
val Activity.drawer_deviver: TextView get() = findViewById<TextView>(R.id.drawer_deviver)!!
val Activity.drawer_qr: TextView get() = findViewById<TextView>(R.id.drawer_qr)!!
val Activity.drawer_charge: TextView get() = findViewById<TextView>(R.id.drawer_charge)!!
val Activity.drawer_customerService: TextView get() = findViewById<TextView>(R.id.drawer_customerService)!!
/**
 * These three drawer entries are LinearLayouts, unlike the TextView entries above, so text cannot
 * be set on them through these properties.
 */
val Activity.drawer_wallet: LinearLayout get() = findViewById<LinearLayout>(R.id.drawer_wallet)!!
val Activity.drawer_voucher: LinearLayout get() = findViewById<LinearLayout>(R.id.drawer_voucher)!!
val Activity.drawer_message: LinearLayout get() = findViewById<LinearLayout>(R.id.drawer_message)!!
val Activity.lastLoc_rl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.lastLoc_rl)!!
/**
 * head_iv is declared in activity_evaluate too, and the same alias rule applies when both are
 * imported.
 */
val Activity.head_iv: ImageView get() = findViewById<ImageView>(R.id.head_iv)!!
val Activity.normal_next_btn: Button get() = findViewById<Button>(R.id.normal_next_btn)!!
val Activity.reserve_estAmount_ly: LinearLayout get() = findViewById<LinearLayout>(R.id.reserve_estAmount_ly)!!
val Activity.autoLin: LinearLayout get() = findViewById<LinearLayout>(R.id.autoLin)!!
val Activity.main_left: ImageView get() = findViewById<ImageView>(R.id.main_left)!!
val Activity.main_right: ImageView get() = findViewById<ImageView>(R.id.main_right)!!
val Activity.lastLoc_img: ImageView get() = findViewById<ImageView>(R.id.lastLoc_img)!!
val Activity.main_left_iv: ImageView get() = findViewById<ImageView>(R.id.main_left_iv)!!
/**
 * Typed as ImageButton, while main_right above is an ImageView, so the element for this id must be
 * an ImageButton or a subclass.
 */
val Activity.main_right_ib: ImageButton get() = findViewById<ImageButton>(R.id.main_right_ib)!!
val Activity.mAutoTextView: AutoTextView get() = findViewById<AutoTextView>(R.id.mAutoTextView)!!
