// Stand-in for Baidu search's DrivingRouteLine: a straight route from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {
    private final LatLng start;
    private final LatLng end;
    private final int distance;

    DrivingRouteLine(LatLng start, LatLng end, int distance) {
        this.start = start;
        this.end = end;
        this.distance = distance;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    public LatLng getStartLocation() {
        return start;
    }

    public LatLng getEndLocation() {
        return end;
    }
}
