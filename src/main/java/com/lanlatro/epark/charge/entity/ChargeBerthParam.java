package com.lanlatro.epark.charge.entity;

import java.io.Serializable;

/**
 * One charging price period: its type (peak, flat, valley, top), time range, electricity fee,
 * service fee and their total. iscurrent marks the period that applies now.
 */
public class ChargeBerthParam implements Serializable {

    private String type;
    private String time;
    private String fee;
    private String severf;
    private String tot;
    public boolean iscurrent;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getFee() {
        return fee;
    }

    public String getSeverf() {
        return severf;
    }

    public String getTot() {
        return tot;
    }
}
