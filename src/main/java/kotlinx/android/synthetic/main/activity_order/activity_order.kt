/*
 * Fetches the finish button and the map of the order layout anew on every read, and fails with !!
 * if either is missing.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_order

import android.app.Activity
import android.widget.Button
import com.amap.api.maps.MapView
import com.prinorex.jdistribution.R

val Activity.order_finish_btn: Button get() = findViewById<Button>(R.id.order_finish_btn)!!
val Activity.order_map: MapView get() = findViewById<MapView>(R.id.order_map)!!
