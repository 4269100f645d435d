/*
 * Stand-in for AMap's location fix (com.amap.api.location.AMapLocation): an android Location with
 * the address, city and city code of the place, and errorCode 0 for a good fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address;
    private String city;
    private String cityCode;

    AMapLocation(double latitude, double longitude, String address, String city, String cityCode) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(30f);
        setTime(System.currentTimeMillis());
        this.address = address;
        this.city = city;
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
