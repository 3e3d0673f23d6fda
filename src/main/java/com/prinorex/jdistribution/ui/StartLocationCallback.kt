/*
 * Applies a newly picked start point. It first snapshots the order's current start coordinates,
 * name and tip, then writes the new PoiItem into the order params and moves the map through
 * moveMapNoEvent. When typeCode is false, it opens the consigner form with a
 * StartLocationSaveListener that holds the snapshot, so closing the form can roll the start point
 * back.
 */
package com.prinorex.jdistribution.ui

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.rennolio.commlib.utils.observer.ObserverCallBack

/**
 * 选取了出发地点的回调
 */
class StartLocationCallback(val activity: MainActivity) : ObserverCallBack {
    override fun onCall(key: String?, objState: Any?) {
        //记录原有的出发地点
        var latLngOriginal: LatLng? = null
        var originalLocationName = ""
        val originalStartTip: PoiItem? = activity.orderBuilder.startTip
        val normalParams = activity.orderBuilder.normalParams
        // Only a non-empty latitude counts as a prior start; the !! on longitude and name then
        // throws if either is null, and unparsable text throws too.
        if (normalParams.startLocaLatitude != null && normalParams.startLocaLatitude!!.isNotEmpty()) {
            latLngOriginal = LatLng(normalParams.startLocaLatitude!!.toDouble(),
                    normalParams.startLocaLongitude!!.toDouble())
            originalLocationName = normalParams.startLocaName!!
        }
        //使用新选取的地点
        val poiItem = objState as PoiItem
        val latitude: Double = poiItem.latLonPoint.latitude
        val longitude: Double = poiItem.latLonPoint.longitude
        val location = LatLng(latitude, longitude)
        activity.orderBuilder.normalParams.startLocaName = activity.orderBuilder.getLocationName(poiItem)
        activity.orderBuilder.normalParams.startLocaLatitude = location.latitude.toString()
        activity.orderBuilder.normalParams.startLocaLongitude = location.longitude.toString()
        activity.aMapSheetUtils.moveMapNoEvent(location)
        activity.orderBuilder.startTip = poiItem
        activity.orderBuilder.setStartTipTem(poiItem)
        if (!activity.typeCode) {
            activity.orderBuilder.showConsigner(activity.thisActivity,
                    StartLocationSaveListener(this, latLngOriginal, originalLocationName, originalStartTip))
        }
    }
}
