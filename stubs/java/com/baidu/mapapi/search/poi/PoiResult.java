// Stand-in for Baidu search's PoiResult: one page of matching places, or, when the city has none,
// the other cities that have some.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> allPoi = new ArrayList<>();
    int currentPageNum;
    int totalPageNum;
    List<String> suggestCityList;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    /** Names of other cities with matches, or null. */
    public List<String> getSuggestCityList() {
        return suggestCityList;
    }
}
