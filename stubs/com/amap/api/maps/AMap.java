// Stand-in for the AMap 3D map SDK's AMap: keeps camera, overlays, settings and listeners, and maps
// LatLng <-> screen pixels linearly (Web Mercator scale at the camera latitude) around the centre pixel.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private Point centrePixel;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled, locationActive;
    private LocationSource locationSource;
    // No location dot is drawn, so fixes handed to the map are not kept.
    private final LocationSource.OnLocationChangedListener locationListener = location -> {
    };
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private boolean loadedCalled;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        if (update.bounds != null) {
            int[] p = update.padding;
            double width = Math.max(1, mapView.getWidth() - p[0] - p[1]);
            double height = Math.max(1, mapView.getHeight() - p[2] - p[3]);
            LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
            double midLat = (sw.latitude + ne.latitude) / 2, midLon = (sw.longitude + ne.longitude) / 2;
            double cos = Math.cos(Math.toRadians(midLat));
            // The fitting zoom uses the same linear scale at the middle latitude, an approximation
            // of the exact Mercator fit that the SDK makes.
            double zx = log2(360 * width / (256 * (ne.longitude - sw.longitude)));
            double zy = log2(360 * height * cos / (256 * (ne.latitude - sw.latitude)));
            zoom = clampZoom((float) Math.min(zx, zy));
            // Shift the target so that the bounds centre sits in the middle of the padded area.
            double d = degPerPixel(zoom);
            double dx = centreX() - (p[0] + width / 2), dy = centreY() - (p[2] + height / 2);
            target = new LatLng(midLat - dy * d * cos, midLon + dx * d);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
            zoom = clampZoom(zoom + update.zoomBy);
        }
        camera = new CameraPosition(target, zoom);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        loadedCalled = false;
        postLoaded();
    }

    void postLoaded() {
        handler.post(() -> {
            // Called once per listener, as soon as the view has been laid out.
            if (mapLoadedListener != null && !loadedCalled && mapView.getWidth() > 0) {
                loadedCalled = true;
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    /**
     * The listener is only stored, and nothing in this stub calls it, while the SDK calls it when
     * a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * The marker is only added to the overlay list and is never drawn, unlike the SDK, which draws
     * it on the map.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, projection, overlays);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, overlays);
        overlays.add(polyline);
        return polyline;
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * Makes the given pixel the map centre; the map itself does not move, so the camera target
     * becomes the coordinate under that pixel.
     */
    public void setPointToCenter(int x, int y) {
        Point point = new Point(x, y);
        LatLng target = fromScreen(point);
        centrePixel = point;
        camera = new CameraPosition(target, camera.zoom);
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            resume();
        } else {
            pause();
        }
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    void resume() {
        if (myLocationEnabled && locationSource != null && !locationActive) {
            locationActive = true;
            locationSource.activate(locationListener);
        }
    }

    void pause() {
        if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    /**
     * The mapping is linear around the camera target, so points far from it land elsewhere than
     * under the SDK's Web Mercator projection; fromScreen undoes it up to rounding.
     */
    Point toScreen(LatLng latLng) {
        double d = degPerPixel(camera.zoom), cos = Math.cos(Math.toRadians(camera.target.latitude));
        return new Point(centreX() + (int) Math.round((latLng.longitude - camera.target.longitude) / d),
                centreY() - (int) Math.round((latLng.latitude - camera.target.latitude) / (d * cos)));
    }

    LatLng fromScreen(Point point) {
        double d = degPerPixel(camera.zoom), cos = Math.cos(Math.toRadians(camera.target.latitude));
        return new LatLng(camera.target.latitude - (point.y - centreY()) * d * cos,
                camera.target.longitude + (point.x - centreX()) * d);
    }

    private int centreX() {
        return centrePixel != null ? centrePixel.x : mapView.getWidth() / 2;
    }

    private int centreY() {
        return centrePixel != null ? centrePixel.y : mapView.getHeight() / 2;
    }

    private static double degPerPixel(float zoom) {
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
