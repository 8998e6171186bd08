/* Stand-in for the Baidu map SDK's MKOLSearchRecord: a city whose offline map can be downloaded. */
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public final int cityID;
    final String cityName;
    /** Package size in bytes. */
    public final int size;

    MKOLSearchRecord(int cityID, String cityName, int size) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.size = size;
    }
}
