// Stand-in for the Baidu map SDK's internal receiver of a parsed search result.
package com.baidu.platform.base;

import com.baidu.mapapi.search.core.SearchResult;

public interface SearchListener {
    void a(SearchResult result);
}
