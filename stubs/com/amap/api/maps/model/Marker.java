// Stand-in for the AMap 3D map SDK's Marker. A marker set by pixels stays at that screen point, so
// its position is whatever coordinate the camera puts under it.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final Projection projection;
    private final List<Object> overlays;
    private LatLng position;
    private Point pixel;
    private float zIndex;
    private Animation animation;

    public Marker(MarkerOptions options, Projection projection, List<Object> overlays) {
        this.options = options;
        this.projection = projection;
        this.overlays = overlays;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return pixel != null ? projection.fromScreenLocation(pixel) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is drawn, so the animation goes straight to its end state.
     */
    public boolean startAnimation() {
        if (!(animation instanceof TranslateAnimation)) {
            return false;
        }
        LatLng from = getPosition();
        LatLng to = ((TranslateAnimation) animation).endPosition(from);
        if (to.latitude != from.latitude || to.longitude != from.longitude) {
            setPosition(to);
        }
        return true;
    }

    public void remove() {
        overlays.remove(this);
    }
}
