// Stand-in for the AMap 3D map SDK's marker TranslateAnimation (moves a marker towards a target).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    /**
     * Where a marker starting at from ends up: the interpolated fraction at the end of the animation.
     */
    public LatLng endPosition(LatLng from) {
        float f = interpolator != null ? interpolator.getInterpolation(1f) : 1f;
        return new LatLng(from.latitude + (target.latitude - from.latitude) * f,
                from.longitude + (target.longitude - from.longitude) * f);
    }
}
