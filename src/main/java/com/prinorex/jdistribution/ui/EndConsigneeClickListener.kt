/*
 * Handles a tap by opening the order builder's consignee editor. When the editor saves a picked
 * place, the listener hides the last-location row, shows the place name as the destination,
 * refreshes the estimated amount and stores the place with record type 2.
 */
package com.prinorex.jdistribution.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.main.utils.OrderBuilder

internal class EndConsigneeClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.orderBuilder.showConsignee(activity.thisActivity, object : OrderBuilder.OnSaveListener {
            override fun onSave(poiItem: PoiItem?, locationName: String?) {
                // A null poiItem leaves the screen and the stored records unchanged.
                if (poiItem != null) {
                    activity.findViewById<RelativeLayout>(R.id.lastLoc_rl).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.end_text_tv).text = locationName
                    activity.requestEstimatedAmount()
                    activity.storageRecord(poiItem,2)
                }
            }

            override fun onClose() {

            }

        })
    }
}
