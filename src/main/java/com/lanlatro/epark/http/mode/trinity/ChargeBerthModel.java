/*
 * Response wrapping a single ChargeBerthData in data.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 充电站详情的返回
 */
public class ChargeBerthModel extends ResBase {
    private ChargeBerthData data;

    public ChargeBerthData getData() {
        return data;
    }
}
