/*
 * Copies a chosen destination PoiItem into the order builder's end fields, then, when typeCode is
 * false, opens the consignee form with a listener that updates the screen on save.
 */
package com.prinorex.jdistribution.ui

import com.amap.api.services.core.PoiItem
import com.rennolio.commlib.utils.observer.ObserverCallBack

/**
 * 目的地回调   收货人的信息
 */
class EndLocationCallback(val activity: MainActivity) : ObserverCallBack {
    override fun onCall(key: String?, objState: Any?) {
        // A null or non-PoiItem payload makes this cast throw.
        val poiItem = objState as PoiItem
        activity.orderBuilder.setEndTip(poiItem)
        activity.orderBuilder.setEndTipTem(poiItem)
        activity.orderBuilder.normalParams.endLocaName = activity.orderBuilder.getLocationName(poiItem)
        activity.orderBuilder.normalParams.endLocaLatitude = poiItem.latLonPoint.latitude.toString()
        activity.orderBuilder.normalParams.endLocaLongitude = poiItem.latLonPoint.longitude.toString()
        if (!activity.typeCode) {
            activity.orderBuilder.showConsignee(activity.thisActivity, EndLocationSaveListener(this))
        }


    }
}
