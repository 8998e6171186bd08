/*
 * Stand-in for the Baidu map SDK's MKOfflineMap (the offline map server can't be had). Its catalogue holds the
 * configured city (system property epark.city, default 景德镇市) with a nominal 12 MB package; its state is the
 * list of cities downloaded or downloading, kept for the whole process. A started download advances 10% every
 * 300 ms on the main looper, telling the listener each step, until it is done or paused. There are never
 * packages on the SD card to import.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;

import com.baidu.standin.StandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;

    private static final int PACKAGE_SIZE = 12 * 1024 * 1024;
    private static final int STEP_PERCENT = 10;
    private static final long STEP_MS = 300;

    /** City id to download state, shared by every MKOfflineMap of the process. */
    private static final Map<Integer, MKOLUpdateElement> downloads = new LinkedHashMap<>();

    private final Handler main = StandIn.mainHandler();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        for (MKOLUpdateElement element : downloads.values()) {
            if (element.status == MKOLUpdateElement.DOWNLOADING) element.status = MKOLUpdateElement.SUSPENDED;
        }
        listener = null;
    }

    private static ArrayList<MKOLSearchRecord> catalogue() {
        ArrayList<MKOLSearchRecord> cities = new ArrayList<>();
        cities.add(new MKOLSearchRecord(1, StandIn.city(), PACKAGE_SIZE));
        return cities;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return catalogue();
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return catalogue();
    }

    /** The cities whose name contains the given one. */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> found = new ArrayList<>();
        if (name == null || name.isEmpty()) return found;
        for (MKOLSearchRecord record : catalogue()) {
            if (record.cityName.contains(name)) found.add(record);
        }
        return found;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return new ArrayList<>(downloads.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return downloads.get(cityID);
    }

    public boolean start(final int cityID) {
        MKOLSearchRecord city = null;
        for (MKOLSearchRecord record : catalogue()) if (record.cityID == cityID) city = record;
        if (city == null) return false;
        MKOLUpdateElement element = downloads.get(cityID);
        if (element == null) {
            element = new MKOLUpdateElement(city.cityName, city.size);
            downloads.put(cityID, element);
        }
        if (element.status == MKOLUpdateElement.FINISHED || element.status == MKOLUpdateElement.DOWNLOADING) return true;
        element.status = MKOLUpdateElement.DOWNLOADING;
        final MKOLUpdateElement downloading = element;
        final int run = ++element.run;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                // a pause, a removal or a later start ends this run
                if (downloading.run != run || downloading.status != MKOLUpdateElement.DOWNLOADING
                        || downloads.get(cityID) != downloading) return;
                downloading.ratio = Math.min(100, downloading.ratio + STEP_PERCENT);
                downloading.size = (int) ((long) downloading.serversize * downloading.ratio / 100);
                if (downloading.ratio == 100) downloading.status = MKOLUpdateElement.FINISHED;
                else main.postDelayed(this, STEP_MS);
                if (listener != null) listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
            }
        }, STEP_MS);
        return true;
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement element = downloads.get(cityID);
        if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) return false;
        element.status = MKOLUpdateElement.SUSPENDED;
        return true;
    }

    public boolean remove(int cityID) {
        return downloads.remove(cityID) != null;
    }

    public int importOfflineData() {
        return 0;
    }
}
