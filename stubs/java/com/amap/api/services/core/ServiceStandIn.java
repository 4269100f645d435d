/*
 * Part of the stand-in for AMap's web search (com.amap.api.services), which can't be reached here.
 * Not an AMap class: it holds what the stand-in searches share. The POIs come from the class-path
 * file amap/pois.json (an array of {name, address, province, district, city, citycode, lat,
 * lng}); answers are posted to the main thread, as AMap's callbacks are.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ServiceStandIn {
    /** AMap's result code for a successful search. */
    public static final int CODE_SUCCESS = 1000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<PoiItem> pois;

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    public static synchronized List<PoiItem> pois() {
        if (pois == null) {
            pois = load();
        }
        return pois;
    }

    /**
     * Whether the POI lies in the city, given by its code or by its name with or without a
     * trailing 市 or 城区 (杭州, 杭州市, and 上海城区 as the district service names Shanghai).
     */
    public static boolean inCity(PoiItem poi, String city) {
        return city == null || city.isEmpty() || city.equals(poi.getCityCode())
                || baseName(city).equals(baseName(poi.getCityName()));
    }

    private static String baseName(String city) {
        return city.replaceAll("(市|城区)$", "");
    }

    /** Province, city (left out where it repeats the province, as for Shanghai) and district. */
    public static String region(PoiItem poi) {
        String city = poi.getCityName().equals(poi.getProvinceName()) ? "" : poi.getCityName();
        return poi.getProvinceName() + city + poi.getAdName();
    }

    public static PoiItem nearest(LatLonPoint point) {
        PoiItem best = null;
        for (PoiItem poi : pois()) {
            if (best == null || distance(point, poi.getLatLonPoint()) < distance(point, best.getLatLonPoint())) {
                best = poi;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiItem> load() {
        List<PoiItem> list = new ArrayList<>();
        try (InputStream in = ServiceStandIn.class.getClassLoader().getResourceAsStream("amap/pois.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new PoiItem("poi" + (i + 1), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.getString("name"), o.getString("address"), o.getString("province"),
                        o.getString("city"), o.getString("citycode"), o.getString("district")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("amap/pois.json cannot be read", e);
        }
        return list;
    }
}
