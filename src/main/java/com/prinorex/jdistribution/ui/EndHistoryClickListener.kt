/*
 * Reuses a saved destination. A tap copies its name and coordinates into the order builder's end
 * tip and both parameter sets, hides the tapped view, then opens the consignee editor. Saving
 * keeps that data and refreshes the estimate. Closing clears everything the tap set.
 */
package com.prinorex.jdistribution.ui

import android.view.View
import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.main.utils.OrderBuilder

/**
 * Fills the destination from the saved address in activity.lastDestination, then opens the
 * consignee editor with it already filled in.
 */
internal class EndHistoryClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<TextView>(R.id.end_text_tv).text = activity.lastDestination?.locaName
        // Needs activity.lastDestination with non-null latitude and longitude; either being null
        // throws NullPointerException here.
        val poiItem = PoiItem(activity.lastDestination?.locaName, LatLonPoint(activity.lastDestination?.locaLatitude!!.toDouble(), activity.lastDestination?.locaLongitude!!.toDouble()), activity.lastDestination?.locaName, activity.lastDestination?.locaName)
        // endTip and setEndTipTem get the same item, and onClose resets both, so the two stay in
        // step.
        activity.orderBuilder.endTip = poiItem
        activity.orderBuilder.setEndTipTem(poiItem)
        activity.orderBuilder.orderParams.endLocaLatitude =activity.lastDestination?.locaLatitude.toString()
        activity.orderBuilder.orderParams.endLocaLongitude = activity.lastDestination?.locaLongitude.toString()
        activity.orderBuilder.orderParams.endLocaName = activity.lastDestination?.locaName
        // normalParams receives the same three values as orderParams, and onClose clears both sets
        // together.
        activity.orderBuilder.normalParams.endLocaLatitude =activity.lastDestination?.locaLatitude.toString()
        activity.orderBuilder.normalParams.endLocaLongitude = activity.lastDestination?.locaLongitude.toString()
        activity.orderBuilder.normalParams.endLocaName = activity.lastDestination?.locaName
        // Nothing in this listener makes the tapped view visible again, not even onClose.
        v.visibility = View.GONE
        activity.orderBuilder.showConsignee(activity.thisActivity, object : OrderBuilder.OnSaveListener {
            override fun onSave(poiItem: PoiItem?, locationName: String?) {
                // Unlike the plain consignee listener, this one does not hide the last-location
                // row. It stores the record with the same type 2.
                if (poiItem != null) {
                    activity.findViewById<TextView>(R.id.end_text_tv).text = locationName
                    activity.requestEstimatedAmount()
                    activity.storageRecord(poiItem,2)
                }
            }

            // Closing undoes the prefill. It sets endTip and the temporary tip to null, empties
            // all six latitude, longitude and name fields, and blanks the destination label.
            override fun onClose() {
                activity.orderBuilder.endTip = null
                activity.orderBuilder.setEndTipTem(null)
                activity.orderBuilder.orderParams.endLocaLatitude = ""
                activity.orderBuilder.orderParams.endLocaLongitude = ""
                activity.orderBuilder.orderParams.endLocaName = ""
                activity.orderBuilder.normalParams.endLocaLatitude = ""
                activity.orderBuilder.normalParams.endLocaLongitude = ""
                activity.orderBuilder.normalParams.endLocaName = ""
                activity.findViewById<TextView>(R.id.end_text_tv).text = ""
            }

        })
    }
}
