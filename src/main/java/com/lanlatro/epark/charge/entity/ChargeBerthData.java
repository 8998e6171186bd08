package com.lanlatro.epark.charge.entity;

import java.io.Serializable;

/**
 * Charging berth details: how many times it has been used, the station description and the
 * price detail.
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
