/*
 * Stand-in for AMap search's reverse-geocode query (com.amap.api.services.geocoder.RegeocodeQuery):
 * the point to name. The stand-in always names the nearest POI, so radius and coordinate type are
 * not used.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
