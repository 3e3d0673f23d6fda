/*
 * Handles a tap by opening the order builder's consigner editor for the start address. On a saved
 * place, it shows the name, recenters the map, refreshes the estimated amount and stores the place
 * with record type 1. Closing the editor changes nothing.
 */
package com.prinorex.jdistribution.ui

import android.view.View
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.main.utils.OrderBuilder

internal class StartConsignerClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.orderBuilder.showConsigner(activity.thisActivity, object : OrderBuilder.OnSaveListener {
            override fun onSave(poiItem: PoiItem?, locationName: String?) {
                if (poiItem != null) {
                    activity.findViewById<TextView>(R.id.start_text_tv).text = locationName
                    // The move uses moveMapNoEvent with the place's own latitude and longitude.
                    // Only this start listener moves the map; the end listeners leave it where it
                    // is.
                    activity.aMapSheetUtils.moveMapNoEvent(LatLng(poiItem.latLonPoint.latitude,poiItem.latLonPoint.longitude))
                    activity.requestEstimatedAmount()
                    activity.storageRecord(poiItem,1)
                }
            }

            override fun onClose() {

            }

        })

    }
}
