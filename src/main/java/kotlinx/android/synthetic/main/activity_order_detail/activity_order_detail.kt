/*
 * Extension properties on Activity that fetch views by id: a map, a driver row with a StarView
 * rating, money rows and tips, collect and like rows, phone and complaint rows, an order sheet and
 * a loading overlay. No property keeps what it found. Each read calls findViewById again, and the
 * !! turns an id missing from the current view hierarchy into a NullPointerException at that read.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_order_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.MapView
import com.rennolio.commlib.widget.StarView
import com.prinorex.jdistribution.R

/**
 * The declared type is checked at the read, so if the view carrying this id is not a TextView the
 * read throws ClassCastException rather than returning null.
 */
val Activity.car_num: TextView get() = findViewById<TextView>(R.id.car_num)!!
val Activity.car_type_tv: TextView get() = findViewById<TextView>(R.id.car_type_tv)!!
val Activity.collect_iv_1: ImageView get() = findViewById<ImageView>(R.id.collect_iv_1)!!
val Activity.collect_li: LinearLayout get() = findViewById<LinearLayout>(R.id.collect_li)!!
val Activity.collect_li_1: LinearLayout get() = findViewById<LinearLayout>(R.id.collect_li_1)!!
val Activity.complaint_tv: TextView get() = findViewById<TextView>(R.id.complaint_tv)!!
val Activity.driver_cl: LinearLayout get() = findViewById<LinearLayout>(R.id.driver_cl)!!
val Activity.driver_iv: ImageView get() = findViewById<ImageView>(R.id.driver_iv)!!
val Activity.driver_tv: TextView get() = findViewById<TextView>(R.id.driver_tv)!!
val Activity.driver_xx: StarView get() = findViewById<StarView>(R.id.driver_xx)!!
val Activity.evaluate_li: LinearLayout get() = findViewById<LinearLayout>(R.id.evaluate_li)!!
val Activity.evaluate_tv: TextView get() = findViewById<TextView>(R.id.evaluate_tv)!!
val Activity.forecast_tv: TextView get() = findViewById<TextView>(R.id.forecast_tv)!!
val Activity.like_iv: ImageView get() = findViewById<ImageView>(R.id.like_iv)!!
val Activity.like_li: LinearLayout get() = findViewById<LinearLayout>(R.id.like_li)!!
/**
 * loading_cl is the only ConstraintLayout here. Reading it before setContentView, or on a screen
 * whose layout lacks the id, throws instead of yielding null.
 */
val Activity.loading_cl: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.loading_cl)!!
val Activity.money_1_tv: TextView get() = findViewById<TextView>(R.id.money_1_tv)!!
val Activity.money_2_tip: LinearLayout get() = findViewById<LinearLayout>(R.id.money_2_tip)!!
val Activity.money_li: LinearLayout get() = findViewById<LinearLayout>(R.id.money_li)!!
val Activity.money_tip: LinearLayout get() = findViewById<LinearLayout>(R.id.money_tip)!!
val Activity.money_tip_tv: TextView get() = findViewById<TextView>(R.id.money_tip_tv)!!
val Activity.money_tv: TextView get() = findViewById<TextView>(R.id.money_tv)!!
val Activity.order_detail_sheet: LinearLayout get() = findViewById<LinearLayout>(R.id.order_detail_sheet)!!
/**
 * order_map only hands back the MapView. Nothing here forwards the activity's lifecycle calls to
 * the map.
 */
val Activity.order_map: MapView get() = findViewById<MapView>(R.id.order_map)!!
val Activity.order_status_li: LinearLayout get() = findViewById<LinearLayout>(R.id.order_status_li)!!
val Activity.pay_tv: TextView get() = findViewById<TextView>(R.id.pay_tv)!!
val Activity.server_li: LinearLayout get() = findViewById<LinearLayout>(R.id.server_li)!!
val Activity.server_phone_li: LinearLayout get() = findViewById<LinearLayout>(R.id.server_phone_li)!!
val Activity.user_phone_li: LinearLayout get() = findViewById<LinearLayout>(R.id.user_phone_li)!!
