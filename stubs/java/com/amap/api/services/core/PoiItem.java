/*
 * Stand-in for AMap search's POI (com.amap.api.services.core.PoiItem): one place of the stand-in's
 * POI file, with its name (title), street address (snippet), province, city, city code and
 * district (adName).
 */
package com.amap.api.services.core;

/**
 * Keeps one place's id, point, name, street address, province, city, city code and district; the
 * constructor sets them all once, and the getters only read them back.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String cityCode;
    private final String adName;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String provinceName,
                   String cityName, String cityCode, String adName) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdName() {
        return adName;
    }
}
