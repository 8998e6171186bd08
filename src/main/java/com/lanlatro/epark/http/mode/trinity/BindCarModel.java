/*
 * Response listing the bound plates together with the current count and the binding limit.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 已绑定车牌列表
 */
public class BindCarModel extends ResBase {

    private int bindcount;//已绑车牌数
    private int maxcount;//最大可绑车牌数（0为不限）
    private List<BindCarInfo> data;

    public int getBindcount() {
        return bindcount;
    }

    public int getMaxcount() {
        return maxcount;
    }

    /**
     * 是否已达到绑定上限
     */
    public boolean isOverBindPlates() {
        // A maxcount of 0 means no limit, so this is false; with 3 bound and maxcount 3 it is
        // true, and with 2 bound it is false.
        return maxcount != 0 && bindcount >= maxcount;
    }

    public List<BindCarInfo> getData() {
        return data;
    }
}
