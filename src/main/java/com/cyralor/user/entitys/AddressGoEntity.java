/*
 * One search result of the address picker, built by hand from an AMap POI or input tip: its city
 * code, title, address text and point. It is not filled from JSON.
 */
package com.cyralor.user.entitys;

import com.amap.api.services.core.LatLonPoint;

public class AddressGoEntity {

    private String city_code;
    private String title;
    private String address;
    private LatLonPoint latLonPoint;

    public AddressGoEntity(String city_code, String title, String address, LatLonPoint latLonPoint) {
        this.city_code = city_code;
        this.title = title;
        this.address = address;
        this.latLonPoint = latLonPoint;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
