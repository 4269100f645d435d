/*
 * Stand-in for AMap search's drive route result (com.amap.api.services.route.DriveRouteResult):
 * the paths found for a query (the stand-in finds one).
 */
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
