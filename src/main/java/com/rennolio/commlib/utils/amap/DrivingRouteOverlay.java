/*
 * Draws a driving route on an AMap: the path's polyline in one colour, start and end markers, and
 * optional through-point markers. It can also fit the camera to the route. The constructor only
 * stores its inputs, and the setters take effect only if they are called before addToMap. addToMap
 * creates the overlays and keeps their handles for removeFromMap, removeStart and removeEnd.
 * zoomToSpan does not need addToMap first, because it reads the stored points directly.
 */
package com.rennolio.commlib.utils.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、终点、途经点标记和路线
 */
public class DrivingRouteOverlay {
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    /**
     * Applied on all four sides in zoomToSpan, and added to the caller's bottom padding.
     */
    private static final int SPAN_PADDING = 50;//zoomToSpan时四周留白(px)

    private AMap aMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private List<LatLonPoint> throughPoints;
    private float routeWidth = 18f;
    private boolean nodeIconVisible = true;
    /**
     * 是否按拥堵情况分色；路线没有路况数据时只画一种颜色
     */
    private boolean isColorfulline = true;

    private Marker startMarker;
    private Marker endMarker;
    /**
     * Filled by addToMap and cleared by removeFromMap.
     */
    private List<Marker> throughMarkers = new ArrayList<>();
    private Polyline routeLine;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
        this.throughPoints = throughPoints;
    }

    public void setRouteWidth(float routeWidth) {
        this.routeWidth = routeWidth;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        this.isColorfulline = colorful;
    }

    /**
     * 添加路线和起终点标记到地图
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        // Converts the route's LatLonPoint list into the map's LatLng points for the polyline.
        for (LatLonPoint point : drivePath.getPolyline()) {
            points.add(toLatLng(point));
        }
        routeLine = aMap.addPolyline(new PolylineOptions().addAll(points).width(routeWidth).color(ROUTE_COLOR));
        startMarker = aMap.addMarker(new MarkerOptions().position(toLatLng(startPoint)).title("起点"));
        endMarker = aMap.addMarker(new MarkerOptions().position(toLatLng(endPoint)).title("终点"));
        // Through-point markers are added only when node icons are visible and points were given;
        // a null list means there are none.
        if (nodeIconVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                throughMarkers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")));
            }
        }
    }

    /**
     * 移除本图层添加的所有覆盖物
     */
    public void removeFromMap() {
        if (routeLine != null) {
            routeLine.remove();
        }
        // Start and end markers are removed through the same methods that callers can also use on
        // their own.
        removeStart();
        removeEnd();
        for (Marker marker : throughMarkers) {
            marker.remove();
        }
        // Clearing the list means a later removeFromMap does not call remove on the same markers
        // again.
        throughMarkers.clear();
    }

    /**
     * 移动镜头使整条路线可见
     *
     * @param bottomPadding 底部被遮挡的高度(px)，路线显示在其上方
     */
    public void zoomToSpan(int bottomPadding) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds include the start, the end and every polyline point, so the whole route fits
        // even when the markers lie off the drawn line.
        builder.include(toLatLng(startPoint));
        builder.include(toLatLng(endPoint));
        for (LatLonPoint point : drivePath.getPolyline()) {
            builder.include(toLatLng(point));
        }
        // The bottom inset adds SPAN_PADDING to bottomPadding: a 300 px panel gives 350 px at the
        // bottom and 50 px on the other sides.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                SPAN_PADDING, SPAN_PADDING, SPAN_PADDING, bottomPadding + SPAN_PADDING));
    }

    public void removeStart() {
        if (startMarker != null) {
            startMarker.remove();
        }
    }

    public void removeEnd() {
        if (endMarker != null) {
            endMarker.remove();
        }
    }

    /**
     * Copies the latitude and longitude from the route type into the map type.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
