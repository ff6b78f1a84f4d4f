// Stand-in for the Baidu map SDK's search response parser base (subclass parses in a(String), reports to listener a).
package com.baidu.platform.base;

import com.baidu.mapapi.search.core.SearchResult;

public abstract class e {
    public SearchListener a;

    public abstract void a(String json);

    /** Common checks before the own parser: an empty body is handled here (true). */
    protected boolean a(String json, SearchResult result, boolean isSearch) {
        if (json == null || json.trim().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return true;
        }
        return false;
    }
}
