// Stand-in for Baidu search's PoiSearch: keyword search in a city over the place list, paged.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Matches come later through Places.post from the local place list, and this always returns
     * true; Baidu's PoiSearch queries its online service instead.
     */
    public boolean searchInCity(final PoiCitySearchOption option) {
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(search(option));
                }
            }
        });
        return true;
    }

    private static PoiResult search(PoiCitySearchOption option) {
        PoiResult result = new PoiResult();
        List<Places.Place> found = Places.find(option.keyword, option.city);
        if (found.isEmpty()) {
            result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
            for (Places.Place p : Places.find(option.keyword, null)) {
                if (result.suggestCityList == null) {
                    result.suggestCityList = new ArrayList<>();
                }
                if (!result.suggestCityList.contains(p.poi.city)) {
                    result.suggestCityList.add(p.poi.city);
                }
            }
            return result;
        }
        int capacity = Math.max(1, option.pageCapacity);
        result.totalPageNum = (found.size() + capacity - 1) / capacity;
        result.currentPageNum = option.pageNum;
        for (int i = option.pageNum * capacity; i < Math.min(found.size(), (option.pageNum + 1) * capacity); i++) {
            result.allPoi.add(found.get(i).poi);
        }
        return result;
    }

    public void destroy() {
        listener = null;
    }
}
