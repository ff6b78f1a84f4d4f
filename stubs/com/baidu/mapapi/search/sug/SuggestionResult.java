// Stand-in for the Baidu map SDK's suggestion search result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Returns the list given to setSuggestionInfo, null before any.
 */
public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key, city, district, uid;
        public LatLng pt;
    }

    private List<SuggestionInfo> suggestions;

    public void setSuggestionInfo(List<SuggestionInfo> list) { suggestions = list; }

    public List<SuggestionInfo> getAllSuggestions() { return suggestions; }
}
