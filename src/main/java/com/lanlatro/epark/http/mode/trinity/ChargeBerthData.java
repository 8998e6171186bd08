/*
 * Charging station detail: the charge count as a string, the station description tags and the
 * pricing rules.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;
import java.util.List;

/**
 * 充电站详情：已充电次数、站点说明与计费规则
 */
public class ChargeBerthData implements Serializable {
    private String hadcharage;
    private List<String> stadesc;//站点说明（标签）
    private ChargeBerthPriceDetail pricedetail;

    public String getHadcharage() {
        return hadcharage;
    }

    public List<String> getStadesc() {
        return stadesc;
    }

    public ChargeBerthPriceDetail getPricedetail() {
        return pricedetail;
    }
}
