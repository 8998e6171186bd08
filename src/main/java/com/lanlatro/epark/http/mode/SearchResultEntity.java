/*
 * Search result that is also stored as search history, with its coordinates and distance.
 */
package com.lanlatro.epark.http.mode;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 搜索结果（也作为搜索历史存入数据库）
 */
public class SearchResultEntity implements Serializable {
    public String ploname;//名称
    public String address;//地址
    public double latitude;
    public double longitude;
    public double distance;//距离(米)

    /**
     * 缺少名称或坐标的结果不可用
     */
    public boolean haveNull() {
        // A coordinate that is exactly 0 counts as missing, so a result with a name and latitude 0
        // returns true and is treated as unusable.
        return TextUtils.isEmpty(ploname) || latitude == 0d || longitude == 0d;
    }
}
