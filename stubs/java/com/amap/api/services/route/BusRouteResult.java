/*
 * Stand-in for AMap search's bus route result (com.amap.api.services.route.BusRouteResult): only the
 * type that OnRouteSearchListener names; the app plans driving routes only.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
