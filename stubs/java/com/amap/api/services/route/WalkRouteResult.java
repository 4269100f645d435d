/*
 * Stand-in for AMap search's walking route result (com.amap.api.services.route.WalkRouteResult): only the
 * type that OnRouteSearchListener names; the app plans driving routes only.
 */
package com.amap.api.services.route;

public class WalkRouteResult {
}
