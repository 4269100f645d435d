/*
 * Stand-in for AMap search's geocode result (com.amap.api.services.geocoder.GeocodeResult): only
 * the type that OnGeocodeSearchListener names; the app makes no forward geocode.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
