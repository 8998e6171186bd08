/*
 * Stand-in for the Baidu search SDK's PoiSearch (the POI server can't be had). There is no gazetteer, so a city
 * search answers with places built from the query: 25 places named after the keyword, spread around the
 * device's place (system property epark.location, else Jingdezhen centre) at 150 m, 300 m, ... on bearings
 * that follow from the keyword, each addressed by the searched city and its point. The asked page of them
 * reaches the listener later, on the main looper; an empty keyword or a page past the end finds nothing.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PLACES = 25;
    private static final double SPACING_M = 150;
    private static final double GOLDEN_ANGLE = 137.508;

    private final Handler main = StandIn.mainHandler();
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = search(option);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    private static PoiResult search(PoiCitySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        int first = option.pageNum * option.pageCapacity;
        if (keyword.isEmpty() || option.pageNum < 0 || option.pageCapacity <= 0 || first >= PLACES) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        String city = option.city == null || option.city.isEmpty() ? StandIn.city() : option.city;
        LatLng centre = StandIn.centre();
        double firstBearing = Math.floorMod(keyword.hashCode(), 360);
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = first; i < Math.min(PLACES, first + option.pageCapacity); i++) {
            PoiInfo poi = new PoiInfo();
            poi.name = i == 0 ? keyword : keyword + "(" + (i + 1) + ")";
            poi.location = StandIn.offset(centre, firstBearing + i * GOLDEN_ANGLE, SPACING_M * (i + 1));
            poi.address = StandIn.address(city, poi.location);
            pois.add(poi);
        }
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, pois);
    }
}
