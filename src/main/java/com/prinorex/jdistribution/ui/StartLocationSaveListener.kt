/*
 * On save, shows the chosen name, recentres the map on the point, requests a new fare estimate and
 * records the point. On close, it writes the snapshot taken by StartLocationCallback back into the
 * order params and start tip.
 */
package com.prinorex.jdistribution.ui

import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.main.utils.OrderBuilder

/**
 * Holds the start point captured before the new pick, for rollback in onClose.
 */
class StartLocationSaveListener(private val callback: StartLocationCallback,
                                private val latLngOriginal: LatLng?,
                                private val originalLocationName: String,
                                private val startTip: PoiItem?) : OrderBuilder.OnSaveListener {
    override fun onSave(poiItem: PoiItem?, locationName: String?) {
        // A null PoiItem leaves the label and map as they are.
        if (poiItem != null) {
            callback.activity.findViewById<TextView>(R.id.start_text_tv).text = locationName
            val latitude: Double = poiItem.latLonPoint.latitude
            val longitude: Double = poiItem.latLonPoint.longitude
            val location = LatLng(latitude, longitude)
            callback.activity.aMapSheetUtils.moveMapNoEvent(location)
            callback.activity.requestEstimatedAmount()
            callback.activity.storageRecord(poiItem, 1)
        }
    }


    override fun onClose() {
        // This is null when no start existed before the pick, so the new coordinates stay after
        // closing.
        if (latLngOriginal != null) {
            val p = callback.activity.orderBuilder.normalParams
            p.startLocaName = originalLocationName
            p.startLocaLatitude = latLngOriginal.latitude.toString()
            p.startLocaLongitude = latLngOriginal.longitude.toString()
        }
        // A null original tip also keeps the new one.
        startTip?.let {
            callback.activity.orderBuilder.startTip = it
        }
    }
}
