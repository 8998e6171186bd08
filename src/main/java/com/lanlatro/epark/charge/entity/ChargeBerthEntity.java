/*
 * Serializable response wrapper whose own payload is a single ChargeBerthData, read and written
 * through getData and setData.
 */
package com.lanlatro.epark.charge.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class ChargeBerthEntity extends ResBase implements Serializable {
    private ChargeBerthData data;

    public ChargeBerthData getData() {
        return data;
    }

    public void setData(ChargeBerthData data) {
        this.data = data;
    }
}
