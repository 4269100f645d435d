/*
 * Plans a driving route through the AMap route search service and turns the result into figures
 * and map lines. The caller creates the object with a Context, which registers it as the search
 * listener, sets an onDriveListener and then calls routeSearch. The search runs asynchronously,
 * and the result comes back through onDriveRouteSearched to the listener. The listener or caller
 * can then pass that DriveRouteResult to calculateDistance, calculateDuration or addPloyline to
 * get kilometres, seconds or a polyline on an AMap.
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.orhanobut.logger.Logger;

import java.util.List;

public class RouteUtil implements RouteSearch.OnRouteSearchListener {
    private RouteSearch mRouteSearch;
    private RouteSearch.DriveRouteQuery mRouteQuery;
    /**
     * Receives successful drive results. If it is still null when a result arrives, the result is
     * only logged and then dropped, so set it before calling routeSearch.
     */
    private onDriveListener mListener;
    private int mRouteMode;

    public void setOnDriveListener(onDriveListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 路径回调接口
     */
    public interface onDriveListener {
        void onSearchListener(DriveRouteResult result);
    }

    public RouteUtil(Context context) {
        mRouteSearch = new RouteSearch(context);
        // The instance registers itself, so every search started on mRouteSearch reports back to
        // the onXxxRouteSearched methods below.
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 传入的点1, 点2
     *
     * @param context
     * @param startPoint
     * @param endPoint
     */
    public RouteUtil(Context context, LatLonPoint startPoint, LatLonPoint endPoint) {
        // Only a RouteSearch bound to this object is built here. The points are not stored or
        // searched, so a search still has to be started with routeSearch.
        this(context, startPoint, endPoint, null);

    }

    /**
     * 传入三个点
     *
     * @param context
     * @param startPoint
     * @param endPoint
     * @param wayPointList
     */
    public RouteUtil(Context context, LatLonPoint startPoint, LatLonPoint endPoint, List<LatLonPoint> wayPointList) {
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(this);
    }


    /**
     * 开启路线规划
     *
     * @param startPoint 起点
     * @param endPoint   3 终点
     */
    public void routeSearch(LatLonPoint startPoint, LatLonPoint endPoint) {
        routeSearch(startPoint, endPoint, null);
    }

    /**
     * 开启路线规划(三个点)
     *
     * @param startPoint    1 起点
     * @param endPoint      3 终点
     * @param wayPointsList 2 中间点
     */
    public void routeSearch(LatLonPoint startPoint, LatLonPoint endPoint, List<LatLonPoint> wayPointsList) {
        // If either end point is null, the call does nothing and no callback ever fires.
        if (startPoint != null && endPoint != null) {
            RouteSearch.FromAndTo frmAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
             // Each call replaces mRouteQuery. The waypoint list, which may be null, is passed
             // straight into the drive query.
             mRouteQuery = new RouteSearch.DriveRouteQuery(frmAndTo, 0,
                    wayPointsList, null, "");
            mRouteSearch.calculateDriveRouteAsyn(mRouteQuery);//异步进行路线规划
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only code 1000 counts as a usable result and goes to the listener. Every other code is
        // only logged with the "driveTag" tag.
        if (1000 == errorCode) {
            if (mListener != null) {
                Logger.e("有回调");
                mListener.onSearchListener(driveRouteResult);
            } else Logger.e("没有回调");
        } else {
            Log.e("driveTag", errorCode + "");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }


    // 综合计算=================================

    /**
     * 计算距离
     *
     * @param driveRouteResult
     * @return
     */
    public float calculateDistance(DriveRouteResult driveRouteResult) {
        float totalDistace = 0.0f;
        // Only the first path is read, so the result must hold at least one path, or get(0)
        // throws.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        List<DriveStep> steps = drivePath.getSteps();
        for (DriveStep step : steps
                ) {
            // Step distances are in metres. For example, steps of 800 m and 1700 m sum to 2500.
            totalDistace += step.getDistance(); // 单位：米
        }
        // Dividing by 1000 gives kilometres, so 2500 m returns 2.5.
        return totalDistace / 1000; // 计算结果为KM公里
    }

    /**
     * 计算时间
     *
     * @param driveRouteResult
     * @return
     */
    public float calculateDuration(DriveRouteResult driveRouteResult) {
        float totalTime = 0.0f;
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        List<DriveStep> steps = drivePath.getSteps();

        for (DriveStep step : steps
                ) {
            // For example, steps of 120 s and 300 s give 420, which is returned as seconds without
            // any unit change.
            totalTime += step.getDuration();// 单位：秒
        }
        return totalTime; // 计算结果为总计秒数
    }

    // 线绘制
    public void addPloyline(AMap map, PolylineOptions polylineOptions) {
        map.addPolyline(polylineOptions); // 向map中添加的polylineOptions路线对象
    }

    public void addPloyline(AMap map, List<LatLng> mLatLngsOfPath, float width, @ColorInt int color) {
        // The points are drawn in list order as a single line. Gradient mode is switched on, but
        // only one colour is given.
        PolylineOptions polylineOptions = new PolylineOptions().addAll(mLatLngsOfPath)
                .useGradient(true).width(width).color(color);
        map.addPolyline(polylineOptions);
    }


}
