// Stand-in for Baidu search's SuggestionSearch: the places of the place list in the city whose
// name or address contains the keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Suggestions come later through Places.post from the local place list, and this always
     * returns true; Baidu's SuggestionSearch asks its online service instead.
     */
    public boolean requestSuggestion(final SuggestionSearchOption option) {
        Places.post(new Runnable() {
            @Override
            public void run() {
                SuggestionResult result = new SuggestionResult();
                for (Places.Place p : Places.find(option.keyword, option.city)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = p.poi.name;
                    info.pt = p.poi.location;
                    if (result.suggestions == null) {
                        result.suggestions = new ArrayList<>();
                    }
                    result.suggestions.add(info);
                }
                if (result.suggestions == null) {
                    result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
                }
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
