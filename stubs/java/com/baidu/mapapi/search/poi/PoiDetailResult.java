// Stand-in for Baidu search's PoiDetailResult. The app never asks for POI details.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
