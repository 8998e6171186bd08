/* Stand-in for the Baidu map SDK's MKOLUpdateElement: the download state of one city's offline map. */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public final String cityName;
    /** Bytes downloaded so far. */
    public int size;
    /** Bytes of the whole package. */
    public final int serversize;
    /** Percent done. */
    public int ratio;
    public int status;
    /** Counts the starts, so that a download step knows whether its run is still the current one. */
    int run;

    MKOLUpdateElement(String cityName, int serversize) {
        this.cityName = cityName;
        this.serversize = serversize;
    }
}
