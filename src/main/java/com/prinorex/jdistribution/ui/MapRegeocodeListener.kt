package com.prinorex.jdistribution.ui

import android.widget.TextView
import com.amap.api.services.geocoder.RegeocodeResult
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.utils.AMapSheetUtils

/**
 * 获取当前中心点地址的listener回调
 */
class MapRegeocodeListener(private val permissionListener: MapPermissionListener) : AMapSheetUtils.AMapListener {
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?) {
        val activity = permissionListener.activity
        // A null result or null POI list throws here, and an empty list throws at pis[0].
        val pis = regeocodeResult?.regeocodeAddress?.pois ?: throw NullPointerException()
        val poiItem = pis[0]
        activity.orderBuilder.startTip = poiItem
        activity.findViewById<TextView>(R.id.start_text_tv).text =
                activity.orderBuilder.getText(poiItem.title)
        // The estimate is refreshed only after the start tip and label are set.
        activity.ongetestimatedAmount()
    }

    override fun onMove() {
    }

    override fun onMoveFinish() {
    }

}
