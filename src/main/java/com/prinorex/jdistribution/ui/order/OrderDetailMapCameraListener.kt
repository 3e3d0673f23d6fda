/*
 * Listens for AMap camera changes but takes no action, both while the camera moves and when it
 * stops.
 */
package com.prinorex.jdistribution.ui.order

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition

internal class OrderDetailMapCameraListener : AMap.OnCameraChangeListener {


    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {

    }

}
