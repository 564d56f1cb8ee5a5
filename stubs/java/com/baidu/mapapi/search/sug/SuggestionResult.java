// Stand-in for Baidu search's SuggestionResult: place names that match a typed keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public LatLng pt;
    }

    List<SuggestionInfo> suggestions;

    /** Null when nothing matches. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
