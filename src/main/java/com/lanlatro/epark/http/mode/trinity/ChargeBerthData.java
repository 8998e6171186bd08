package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 充电站详情：已充电次数、站点说明与计费规则
 */
public class ChargeBerthData implements Serializable {
    private String hadcharage;
    private String stadesc;
    private ChargeBerthPriceDetail pricedetail;

    public String getHadcharage() {
        return hadcharage;
    }

    public String getStadesc() {
        return stadesc;
    }

    public ChargeBerthPriceDetail getPricedetail() {
        return pricedetail;
    }
}
