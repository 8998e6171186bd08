/*
 * Response listing nearby sites; unlike most responses here, its data can also be replaced through
 * setData.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 附近的路段、停车场与充电站
 */
public class NearInfoData extends ResBase {
    private List<NearInfo> data;

    public List<NearInfo> getData() {
        return data;
    }

    public void setData(List<NearInfo> data) {
        this.data = data;
    }
}
