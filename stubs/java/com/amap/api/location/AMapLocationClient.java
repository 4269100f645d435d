/*
 * Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient). A fix needs the
 * device's GPS/network and AMap's servers, which can't be had here, so the place comes from the
 * system property amap.location = "lat,lng,address,city,citycode" (default: a point in Hangzhou).
 * startLocation reports it to the listener on the main thread: once with onceLocation, otherwise
 * again every interval until stopLocation or onDestroy.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";
    private static final String DEFAULT_LOCATION = "30.2741,120.1551,浙江省杭州市西湖区,杭州市,0571";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // A null option (AMapLocationUtil passes one after destroyLocation) keeps the last one.
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        boolean address = option.isNeedAddress();
        return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                address ? parts[2].trim() : "", address ? parts[3].trim() : "", address ? parts[4].trim() : "");
    }
}
