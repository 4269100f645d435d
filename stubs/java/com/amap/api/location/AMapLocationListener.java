/*
 * Stand-in for AMap's location listener (com.amap.api.location.AMapLocationListener): receives
 * each fix that AMapLocationClient reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
