/*
 * Receives reverse-geocode results for the map centre and makes the first POI the order's start
 * point, showing its title and requesting a new fare estimate; move events are ignored.
 */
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
        // A missing result, address or POI list leaves the start point unchanged.
        val poiItem = regeocodeResult?.regeocodeAddress?.pois?.firstOrNull() ?: return
        activity.orderBuilder.startTip = poiItem
        activity.findViewById<TextView>(R.id.start_text_tv).text =
                activity.orderBuilder.getText(poiItem.title)
        activity.requestEstimatedAmount()
    }

    override fun onMove() {
    }

    override fun onMoveFinish() {
    }

}
