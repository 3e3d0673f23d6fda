// Stand-in for the AMap 3D map SDK's CameraUpdate: the change that AMap.moveCamera applies.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;
    final LatLngBounds bounds;
    final int[] padding; // left, right, top, bottom

    CameraUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }
}
