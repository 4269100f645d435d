/*
 * Stand-in for AMap search's geocoder (com.amap.api.services.geocoder.GeocodeSearch). AMap's web
 * service can't be reached here, so a reverse geocode names the point after the nearest POI of the
 * stand-in's POI file (its region and street address), answered on the main thread with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceStandIn;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem poi = ServiceStandIn.nearest(query.getPoint());
        RegeocodeAddress address = new RegeocodeAddress(ServiceStandIn.region(poi) + poi.getSnippet(),
                poi.getProvinceName(), poi.getCityName(), poi.getAdName());
        final RegeocodeResult result = new RegeocodeResult(query, address);
        ServiceStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, ServiceStandIn.CODE_SUCCESS);
                }
            }
        });
    }
}
