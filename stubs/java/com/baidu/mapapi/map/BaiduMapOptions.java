/*
 * Stand-in for the Baidu map SDK's BaiduMapOptions. The stand-in map draws no compass, zoom controls or scale
 * bar and cannot be tilted, so these switches have nothing to turn off.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        return this;
    }
}
