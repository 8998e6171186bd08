/*
 * Stand-in for the Baidu search SDK's RoutePlanSearch (the routing server can't be had; there is no road map).
 * A driving search answers with one route straight from start to end: one step along the great circle, its
 * real length, and an instruction giving its heading and length. The result reaches the listener later, on
 * the main looper; a search without both ends finds nothing.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.standin.StandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class RoutePlanSearch {
    private static final String[] HEADINGS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler main = StandIn.mainHandler();
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = plan(option);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static DrivingRouteResult plan(DrivingRoutePlanOption option) {
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        LatLng start = option.from.location, end = option.to.location;
        int metres = (int) Math.round(StandIn.distance(start, end));
        String heading = HEADINGS[(int) Math.round(StandIn.bearing(start, end) / 45) % 8];
        String length = metres >= 1000 ? String.format(Locale.US, "%.1f公里", metres / 1000.0) : metres + "米";
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(Arrays.asList(start, end),
                "从起点向" + heading + "行驶" + length + "，到达终点");
        return new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                Collections.singletonList(new DrivingRouteLine(metres, Collections.singletonList(step))));
    }
}
