/* Stand-in for the Baidu map SDK's MapStatusUpdate: a change of camera, applied by BaiduMap. */
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    MapStatusUpdate() {
    }

    /** The camera after this update, for a map view of the given size in pixels. */
    abstract MapStatus apply(MapStatus current, int width, int height, float density);
}
