/*
 * Stand-in for AMap search's riding route result (com.amap.api.services.route.RideRouteResult): only the
 * type that OnRouteSearchListener names; the app plans driving routes only.
 */
package com.amap.api.services.route;

public class RideRouteResult {
}
