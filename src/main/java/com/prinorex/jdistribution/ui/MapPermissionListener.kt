/*
 * Once map permissions are granted, sets up the map on MainActivity: it stores the map and a sheet
 * helper, turns on the located-position layer, and places the helper's point in the middle of the
 * area above the bottom sheet. It then starts reverse geocoding through MapRegeocodeListener, and
 * a second later asks the presenter for the default frequent address. Denial does nothing.
 */
package com.prinorex.jdistribution.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.MyLocationStyle
import com.github.dfqin.grantor.PermissionListener
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.utils.AMapSheetUtils

//高德地图权限申请回调
class MapPermissionListener(val activity: MainActivity) : PermissionListener {
    override fun permissionGranted(permission: Array<String>) {
        activity.aMap = activity.findViewById<MapView>(R.id.main_map).map
        activity.aMapSheetUtils = AMapSheetUtils(activity.applicationContext, activity.aMap
                , activity.findViewById(R.id.main_map))
        activity.aMap?.uiSettings?.isZoomControlsEnabled = false
        activity.aMap?.uiSettings?.isMyLocationButtonEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        activity.aMap?.myLocationStyle = myLocationStyle
        activity.aMap?.isMyLocationEnabled = true
        val rootHeight = activity
                .findViewById<RelativeLayout>(R.id.main_root_rl).measuredHeight
        val sheetHeight = activity.findViewById<View>(R.id.main_sheet_in).measuredHeight
        // With a root of 1800 and a sheet of 600, (1800-600)/2 = 600; both heights are 0 if the
        // views have not been measured yet.
        val pointY = (rootHeight - sheetHeight) / 2
        activity.aMapSheetUtils.setPointY(pointY)
        activity.aMapSheetUtils.init(MapRegeocodeListener(this))
        //延迟1秒获取默认常用地址
        activity.findViewById<TextView>(R.id.end_text_tv).postDelayed(MapPostDelayedTask(this), 1000)
    }

    override fun permissionDenied(permission: Array<String>) {
    }
}
