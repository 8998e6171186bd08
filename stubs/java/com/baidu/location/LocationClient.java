/*
 * Stand-in for the Baidu location SDK's LocationClient (the device's position can't be had here). The place
 * comes from the system property epark.location ("lat,lng", default Jingdezhen centre 29.2689,117.1784;
 * "none" gives a fix that fails with TypeCriteriaException), the city from epark.city (default 景德镇市).
 * A fix reaches the registered listeners on the main looper after start() and requestLocation(), and then
 * every scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.baidu.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final int MIN_SCAN_SPAN = 1000;

    private final Handler main = StandIn.mainHandler();
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = makeFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            deliver.run();
            if (started && option.scanSpan >= MIN_SCAN_SPAN) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(periodic);
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    /** One more fix, when started. */
    public void requestLocation() {
        if (started) main.post(deliver);
    }

    private BDLocation makeFix() {
        LatLng here = StandIn.location();
        if (here == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null, null);
        }
        int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, here.latitude, here.longitude,
                option.needAddress ? StandIn.city() : null, option.needAddress ? StandIn.province() : null);
    }
}
