/*
 * Shows a confirmation screen with an AMap map view and a button that closes it. The back arrow is
 * hidden, so the button and onBack are the ways out. The map view gets each lifecycle call it
 * needs (create, resume, pause, save and destroy), forwarded right after the activity's own call.
 */
package com.prinorex.jdistribution.ui.order

import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.UiSettings
import com.prinorex.jdistribution.R
import com.rennolio.commlib.base.BaseActivity
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseActivity(),BaseActivity.DetailCallBack {


    var aMap: AMap? = null
    var mUiSetting: UiSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_order, this,"成功叫车")

        hideBackImg()

        // The MapView must get onCreate with the saved state before initMapView reads its map.
        order_map.onCreate(savedInstanceState)
        initMapView()

        order_finish_btn.setOnClickListener {
            finishActivity()
        }
    }


    private fun initMapView() {
        aMap = order_map.map
        mUiSetting = aMap!!.uiSettings//实例化UiSettings类对象
        mUiSetting!!.isZoomControlsEnabled = false

    }

    override fun onDestroy() {
        super.onDestroy()
        order_map.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        order_map.onPause()
    }

    override fun onResume() {
        super.onResume()
        order_map.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        order_map.onSaveInstanceState(outState)
    }

    override fun onBack() {
        finishActivity()
    }

}
