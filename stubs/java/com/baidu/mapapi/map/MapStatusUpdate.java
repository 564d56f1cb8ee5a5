// Stand-in for Baidu map's MapStatusUpdate: a new centre, and a new zoom unless it is NaN.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus status) {
        return new MapStatus(target, Float.isNaN(zoom) ? status.zoom : zoom);
    }
}
