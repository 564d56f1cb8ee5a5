// Stand-in for Baidu search's GeoCoder: reverse geocoding to the nearest place of the place list;
// the nearby places are those of its city, nearest first (at most 10).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Results come later through Places.post and are built from the local place list, and this
     * always returns true; Baidu's GeoCoder asks its online service instead.
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(reverse(option));
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult reverse(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null || Places.all().isEmpty()) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<Places.Place> sorted = Places.byDistance(option.location);
        Places.Place nearest = sorted.get(0);
        result.location = option.location;
        result.address = nearest.poi.address;
        result.businessCircle = nearest.district;
        result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
        result.addressDetail.province = nearest.province;
        result.addressDetail.city = nearest.poi.city;
        result.addressDetail.district = nearest.district;
        result.poiList = new ArrayList<>();
        for (Places.Place p : sorted) {
            if (result.poiList.size() < 10 && Places.inCity(p, nearest.poi.city)) {
                result.poiList.add(p.poi);
            }
        }
        return result;
    }

    public void destroy() {
        listener = null;
    }
}
