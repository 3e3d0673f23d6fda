// Stand-in for the AMap search SDK's RouteSearch: a drive route is estimated from the straight-line
// distance through the via points, times a road factor, at an average city speed.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;

    /** Roads are this much longer than the straight line. */
    private static final double ROAD_FACTOR = 1.3;
    /** Average driving speed in metres per second (30 km/h). */
    private static final double AVERAGE_SPEED = 30 / 3.6;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /**
         * The avoid polygons and avoid road are dropped and the mode is never read, unlike the
         * SDK, which routes around them and by the chosen strategy.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> line = new ArrayList<>();
        line.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            line.addAll(query.passedByPoints);
        }
        line.add(query.fromAndTo.to);
        double straight = 0;
        for (int i = 1; i < line.size(); i++) {
            straight += PlaceTable.distance(line.get(i - 1), line.get(i));
        }
        double distance = straight * ROAD_FACTOR;
        // The path's points are just start, via points and end, not the road geometry the SDK
        // returns.
        DrivePath path = new DrivePath((float) distance, Math.round(distance / AVERAGE_SPEED), line);
        DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to,
                Collections.singletonList(path));
        OnRouteSearchListener target = listener;
        PlaceTable.post(() -> {
            if (target != null) {
                target.onDriveRouteSearched(result, PlaceTable.SUCCESS);
            }
        });
    }
}
