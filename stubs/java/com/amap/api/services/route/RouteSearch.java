/*
 * Stand-in for AMap search's route planner (com.amap.api.services.route.RouteSearch). AMap's web
 * service can't be reached here, so a driving route is made from the coordinates: one step per
 * leg (start, the passed-by points, end), each as long as the great-circle distance times a road
 * factor, driven at a city speed, with a line of a few points along the way. The answer comes on
 * the main thread with code 1000.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** Roads are this much longer than the straight line. */
    private static final double ROAD_FACTOR = 1.3;
    /** Driving speed in the city, metres per second (30 km/h). */
    private static final double DRIVE_SPEED = 30 / 3.6;
    /** Segments of each step's line. */
    private static final int LINE_SEGMENTS = 4;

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
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            points.addAll(query.passedByPoints);
        }
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLonPoint a = points.get(i);
            LatLonPoint b = points.get(i + 1);
            double distance = ServiceStandIn.distance(a, b) * ROAD_FACTOR;
            steps.add(new DriveStep((float) distance, (float) (distance / DRIVE_SPEED), line(a, b)));
        }
        final DriveRouteResult result = new DriveRouteResult(
                Collections.singletonList(new DrivePath(steps)));
        ServiceStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, ServiceStandIn.CODE_SUCCESS);
                }
            }
        });
    }

    private static List<LatLonPoint> line(LatLonPoint a, LatLonPoint b) {
        List<LatLonPoint> line = new ArrayList<>();
        for (int i = 0; i <= LINE_SEGMENTS; i++) {
            double t = (double) i / LINE_SEGMENTS;
            line.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t));
        }
        return line;
    }
}
