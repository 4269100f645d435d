/*
 * Animates one map marker along a list of track points, one segment at a time, and turns it to
 * face each segment's direction. showMrak resets the target index and stores the list. CarFor
 * creates the marker on first use, and animateMarker posts a Runnable that moves the marker from
 * where it is toward the point at carNumber over about one second. When a segment ends, the
 * Runnable calls CarFor again and advances carNumber, so the chain runs on to the last point. The
 * bearing helpers are static and need no instance.
 */
package com.cyralor.user.pub;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cyralor.user.R;
import com.cyralor.user.entitys.AccessDriverBean;

import java.util.List;

public class AccessDriverCar {
    private Context context;
    private AMap aMap;
    /**
     * Index of the track point the marker is moving toward. The point before it is the segment
     * start used for the heading.
     */
    public int carNumber = 0;

    /**
     * Created lazily by CarFor and reused for every later segment and showMrak call until
     * RemoveMark drops it.
     */
    private Marker mark;
    public List<AccessDriverBean.DataBean.LineBean> polyline_list;

    private int catType;

    public AccessDriverCar(Context context, AMap aMap, int catType) {

        this.context = context;
        this.aMap = aMap;
        this.catType = catType;
    }

    private static final LatLng SYDNEY = new LatLng(
            23.0096217, 113.7267416);// format LatLng(latitude, longitude);
    private static final LatLng MOUNTAIN_VIEW = new LatLng(
            22.98624, 113.752281);
    public void RemoveMark() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mark != null) {
            mark.remove();
            mark = null;
        }
    }

    public Marker getMarks() {
        return mark;
    }


    /**
     * Restarts at index 0 with the new list, stopping a segment still running. An existing marker
     * keeps its current position and is animated on from there.
     */
    public void showMrak(List<AccessDriverBean.DataBean.LineBean> polyline_list) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        carNumber = 0;
        this.polyline_list = polyline_list;
       CarFor();
    }
    public void CarFor() {
        //赋予运动car 属性
        if (null == mark) {
            // Runs only when no marker exists yet, so the list must hold at least one point here
            // or get(0) throws.
            mark = aMap.addMarker(new MarkerOptions().position(setLatLng(polyline_list.get(carNumber).getLatitude(),polyline_list.get(carNumber).getLongitude())));

            // A catType other than 1 to 4 keeps the SDK's default marker icon.
            if (catType == 1) {
                mark.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
            } else if(catType ==2){
                mark.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_texi_car));
            }else if(catType ==3){
                mark.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_special_car));
            }else if(catType ==4){
                mark.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_tour_car));
            }
        }
        animateMarker();
    }

    private Handler mHandler;


    public void animateMarker() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        // The start is read from the marker when the segment is posted, then taken to screen
        // pixels and back, so it snaps to the pixel grid at the current zoom.
        Point startPoint = proj.toScreenLocation(mark.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new LinearInterpolator();
        //速度是上一个到现在的
        if (carNumber == 0) {
            carNumber++;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With fewer than two points the Runnable is posted but does nothing, and the
                // marker stays where CarFor placed it.
                if (polyline_list.size() >= 2) {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    // t rises linearly with uptime over 1000 ms and stops at 1. For example, after
                    // 250 ms t is 0.25 and the marker sits a quarter of the way to the target.
                    float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed

                            / 1000));
                    double lng = t * polyline_list.get(carNumber).getLongitude() + (1 - t)
                            * startLatLng.longitude;
                    double lat = t * polyline_list.get(carNumber).getLatitude() + (1 - t)
                            * startLatLng.latitude;
                    // The heading runs from the list's previous point to the target, not from the
                    // marker's actual start, and is set again on every frame.
                    double bearing = initialBearing(polyline_list.get(carNumber - 1).getLatitude(),
                            polyline_list.get(carNumber - 1).getLongitude(),
                            polyline_list.get(carNumber).getLatitude(),
                            polyline_list.get(carNumber).getLongitude());

                    mark.setRotateAngle((float) bearing);

                    // Skips setPosition when the new point equals the one set on the previous
                    // frame; lngs and lats start at 0.0.
                    if (!(lngs == lng && lat == lats)) {
                        mark.setPosition(new LatLng(lat, lng));

                    }
                    lngs = lng;
                    lats = lat;
                    if (t < 1.0) {
                        // Re-posts itself every 2 ms until the one-second window has passed.
                        mHandler.postDelayed(this, 2);
                    }
                    else {
                        // CarFor posts the next segment's Runnable before carNumber is
                        // incremented. That Runnable only runs after this one returns on the same
                        // looper, so it reads the incremented index. With three points: segment
                        // 0→1 runs, then carNumber becomes 2 and segment 1→2 runs, then 2 < 2
                        // fails and the animation stops.
                        if (carNumber < polyline_list.size() - 1) {
                            CarFor();
                            mark.setVisible(true);
                            carNumber++;
                        }
                    }
                }
            }
        });
    }

    private double lngs, lats;

    /**
     * Moves the atan2 result from (-180, 180] into [0, 360); for example, -90 becomes 270.
     */
    public static double initialBearing(double lat1, double long1, double lat2, double long2) {
        double bearing = _bearing(lat1, long1, lat2, long2);
        return (bearing + 360) % 360;
    }

    /**
     * Takes the bearing from point 2 back to point 1 and turns it by 180 degrees, which gives the
     * heading on arrival at point 2.
     */
    public static double finalBearing(double lat1, double long1, double lat2, double long2) {
        double bearing = _bearing(lat2, long2, lat1, long1);
        bearing = (bearing + 180) % 360;
        return bearing;
    }

    /**
     * Great-circle initial bearing in degrees, measured clockwise from north, in the range (-180,
     * 180].
     */
    private static double _bearing(double lat1, double long1, double lat2, double long2) {
        double dLon = Math.toRadians(long2 - long1);
        double y = Math.sin(dLon) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        return brng;

    }

    public LatLng setLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }


}
