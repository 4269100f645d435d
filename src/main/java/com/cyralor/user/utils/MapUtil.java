/*
 * Sets up an AMap view to show the user's location, places markers with fixed icons, and animates
 * a car icon along a route while reporting each step to a callback. All methods are static and
 * keep no state. Each call works only on the AMap passed in. setComMap is the one-time setup, and
 * addComMark and smoothMove then add overlays to that same map.
 */
package com.cyralor.user.utils;

import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.cyralor.user.R;

import java.util.List;

public class MapUtil {
    /**
     * 基本配置
     *
     * @param mMapView
     * @param mAMap
     * @param locationSource
     */
    public static void setComMap(MapView mMapView, AMap mAMap, LocationSource locationSource){
        //放大级别
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        UiSettings mUiSettings= mAMap.getUiSettings();
        //缩放功能
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mAMap.setLocationSource(locationSource);// 设置定位监听
        // Enabling starts location through the source set on the previous line, so that source has
        // to be set first.
        mAMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 自定义系统定位小蓝点

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_logo));// 设置小蓝点的图标
        myLocationStyle.strokeColor(0xffffff);
        myLocationStyle.radiusFillColor(0x1122FF);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 添加标记
     */
    public static Marker addComMark(double lat, double lng, AMap mAMap,int icon){
        LatLng position = new LatLng(lat, lng);// 标记位置
        // Returns the Marker so the caller can move or remove it later; icon is a drawable
        // resource id.
        return mAMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(icon)));
    }

    /**
     * 添加移动marker
     */

    public static void smoothMove(AMap mAMap, List<LatLng> points,
                                  int duration, boolean showInfoWindow,
                                  final onMoveListener moveListener) {
        final SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.express_car_2x));
        // The list must hold at least one point, or get(0) throws IndexOutOfBoundsException.
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        // The caller's list is changed in place: the entry at the returned index is overwritten
        // with the first point, and every point before that index is left out of the animation.
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());

// 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
// 设置滑动的总时间
        smoothMarker.setTotalDuration(duration);

// 开始滑动
        smoothMarker.startSmoothMove();

        if (showInfoWindow) {
            smoothMarker.getMarker().showInfoWindow();
        }
        // The listener is attached after startSmoothMove and passes the marker and the distance on
        // each move; moveListener must not be null, or the first callback throws.
        smoothMarker
                .setMoveListener(new SmoothMoveMarker.MoveListener() {
                    @Override
                    public void move(final double distance) {
                        moveListener.onMove(smoothMarker.getMarker(), distance);
                    }

                });
    }

    public interface onMoveListener{
        void onMove(Marker marker,double distance);
    }
}
