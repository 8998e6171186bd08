/*
 * Serializable reservable parking lot with six string fields, exposed through getters only; the
 * class has no setters.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import java.io.Serializable;

/**
 * 可预约的停车场：名称、地址、距离、可预约时间段（daterange）与收费规则（为空即免费）
 */
public class PloListEntitiy implements Serializable {

    private String ploid;
    private String ploname;
    private String address;
    /**
     * Distance is kept as a string exactly as received, so sorting or arithmetic needs parsing
     * first.
     */
    private String distance;
    private String daterange;
    private String chargerule;

    public String getPloid() {
        return ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getDaterange() {
        return daterange;
    }

    public String getChargerule() {
        return chargerule;
    }
}
