/*
 * Reacts to the consignee form for a destination: on save it hides the last-location row, shows
 * the chosen name, asks for a new fare estimate and records the point, while closing does nothing.
 */
package com.prinorex.jdistribution.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.main.utils.OrderBuilder

class EndLocationSaveListener(private val callback: EndLocationCallback) : OrderBuilder.OnSaveListener {
    override fun onSave(poiItem: PoiItem?, locationName: String?) {
        // A null PoiItem means nothing is applied.
        if (poiItem != null) {
            callback.activity.findViewById<RelativeLayout>(R.id.lastLoc_rl).visibility = View.GONE
            callback.activity.findViewById<TextView>(R.id.end_text_tv).text = locationName
            callback.activity.requestEstimatedAmount()
            callback.activity.storageRecord(poiItem, 2)
        }
    }


    override fun onClose() {

    }
}
