/*
 * Adds nothing to SearchLocAdapter, so nearby places from reverse geocoding are displayed in the
 * same name-and-address rows and their taps reach the same listener.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 地图选点附近的地点 (反地理编码结果): 与地点搜索结果同样显示名称和地址,点一行交给页面返回该地点。
 */
public class SearchGeoCoderResultAdapter extends SearchLocAdapter {

    public SearchGeoCoderResultAdapter(Context context, List<PoiInfo> list) {
        super(context, list);
    }
}
