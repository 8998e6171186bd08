/* Stand-in for the Baidu search SDK's GeoCodeResult (address to point). The app asks only for reverse geocoding, so none is made. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private GeoCodeResult() {
    }
}
