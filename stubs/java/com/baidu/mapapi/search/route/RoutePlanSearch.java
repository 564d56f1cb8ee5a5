// Stand-in for Baidu search's RoutePlanSearch: a driving route is one straight line whose
// distance is the straight-line distance between its ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.Places;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * The route here is one straight segment with no steps, and its distance is the rounded
     * straight-line metres between the two ends; Baidu's driving planner follows roads instead.
     */
    public boolean drivingSearch(final DrivingRoutePlanOption option) {
        Places.post(new Runnable() {
            @Override
            public void run() {
                DrivingRouteResult result = new DrivingRouteResult();
                if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
                    result.error = DrivingRouteResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.routeLines.add(new DrivingRouteLine(option.from.location, option.to.location,
                            (int) Math.round(Places.distance(option.from.location, option.to.location))));
                }
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
