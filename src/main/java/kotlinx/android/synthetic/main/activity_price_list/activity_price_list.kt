/*
 * Activity extension properties for a price breakdown screen: mileage and money TextViews, coupon
 * rows, float-money and return rows, a price sheet and a MapView. Rows come as LinearLayout and
 * TextView pairs, such as coupon_timeOut_li and coupon_timeOut_tv, so showing or hiding a row and
 * setting its text are separate lookups. Each read calls findViewById afresh and fails when the id
 * is absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_price_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.MapView
import com.prinorex.jdistribution.R

val Activity.beyondMileage_tv: TextView get() = findViewById<TextView>(R.id.beyondMileage_tv)!!
val Activity.beyondMoney_tv: TextView get() = findViewById<TextView>(R.id.beyondMoney_tv)!!
val Activity.coupon_detail_li: LinearLayout get() = findViewById<LinearLayout>(R.id.coupon_detail_li)!!
val Activity.coupon_detail_tv: TextView get() = findViewById<TextView>(R.id.coupon_detail_tv)!!
val Activity.coupon_li: LinearLayout get() = findViewById<LinearLayout>(R.id.coupon_li)!!
val Activity.coupon_timeOut_li: LinearLayout get() = findViewById<LinearLayout>(R.id.coupon_timeOut_li)!!
val Activity.coupon_timeOut_tv: TextView get() = findViewById<TextView>(R.id.coupon_timeOut_tv)!!
/**
 * coupon_tv is also declared for the order-entry screen. They are two properties in different
 * packages that read the same R.id constant.
 */
val Activity.coupon_tv: TextView get() = findViewById<TextView>(R.id.coupon_tv)!!
val Activity.earnestMoney_tv: TextView get() = findViewById<TextView>(R.id.earnestMoney_tv)!!
/**
 * floatMoney_lv and return_lv end in _lv but are typed LinearLayout, so the suffix does not tell
 * the class.
 */
val Activity.floatMoney_lv: LinearLayout get() = findViewById<LinearLayout>(R.id.floatMoney_lv)!!
val Activity.floatMoney_tv: TextView get() = findViewById<TextView>(R.id.floatMoney_tv)!!
val Activity.foAnticipatedMileage_tv: TextView get() = findViewById<TextView>(R.id.foAnticipatedMileage_tv)!!
val Activity.foAnticipatedMoney_tv: TextView get() = findViewById<TextView>(R.id.foAnticipatedMoney_tv)!!
val Activity.order_price_sheet: LinearLayout get() = findViewById<LinearLayout>(R.id.order_price_sheet)!!
val Activity.price_detail_tv: TextView get() = findViewById<TextView>(R.id.price_detail_tv)!!
val Activity.price_map: MapView get() = findViewById<MapView>(R.id.price_map)!!
val Activity.return_lv: LinearLayout get() = findViewById<LinearLayout>(R.id.return_lv)!!
val Activity.return_tv: TextView get() = findViewById<TextView>(R.id.return_tv)!!
val Activity.startMileage_tv: TextView get() = findViewById<TextView>(R.id.startMileage_tv)!!
val Activity.startPrice_tv: TextView get() = findViewById<TextView>(R.id.startPrice_tv)!!
