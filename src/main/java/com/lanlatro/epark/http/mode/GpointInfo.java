/*
 * Serializable map point holding a latitude and a longitude as doubles.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 地图上的一个点（纬度、经度）
 */
public class GpointInfo implements Serializable {
    public double mLat1;
    public double mLon1;
}
