/*
 * Response holding the bound plate list together with the current bind count and the allowed
 * maximum.
 */
package com.lanlatro.epark.charge.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class BindCarModelCharge extends ResBase {

    private int bindcount;
    private int maxcount;


    private List<BindCarInfoCharge> data;

    public int getBindcount() {
        return bindcount;
    }

    public void setBindcount(int bindcount) {
        this.bindcount = bindcount;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    /**
     * True once bindcount reaches maxcount, e.g. 5 of 5; a maxcount of 0 never reports the limit
     * reached.
     */
    public boolean isOverBindPlates() {
        return maxcount != 0 && bindcount >= maxcount;
    }

    public List<BindCarInfoCharge> getData() {
        return data;
    }

    public void setData(List<BindCarInfoCharge> data) {
        this.data = data;
    }
}
