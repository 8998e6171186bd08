/*
 * Stand-in for the Baidu search SDK's GeoCoder (the geocoding server can't be had). A reverse geocode answers
 * with the configured city (system property epark.city, default 景德镇市) and the point itself, as
 * "city(lat,lng)"; the result reaches the listener later, on the main looper.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.standin.StandIn;

public class GeoCoder {
    private final Handler main = StandIn.mainHandler();
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = option.location == null
                ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, StandIn.address(StandIn.city(), option.location));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
