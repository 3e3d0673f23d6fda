// Stand-in for the AMap 3D map SDK's Projection (LatLng <-> screen pixel of the map view).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        return map.toScreen(latLng);
    }

    public LatLng fromScreenLocation(Point point) {
        return map.fromScreen(point);
    }
}
