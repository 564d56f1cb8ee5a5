// Stand-in for the Baidu map demo's DrivingRouteOverlay: puts a start and an end marker of a
// driving route on the map; subclasses choose the icons.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        routeLine = line;
    }

    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStartLocation()).icon(getStartMarker()));
        baiduMap.addOverlay(new MarkerOptions().position(routeLine.getEndLocation()).icon(getTerminalMarker()));
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
