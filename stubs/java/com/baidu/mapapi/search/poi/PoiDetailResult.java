/* Stand-in for the Baidu search SDK's PoiDetailResult. The app makes no such search, so none is made. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private PoiDetailResult() {
    }
}
