package com.lanlatro.epark.charge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Charging berth details: how many times it has been used, the station's tags (shown as bubbles)
 * and the price detail.
 */
public class ChargeBerthData implements Serializable {

    private String hadcharage;
    private List<String> stadesc;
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
