/*
 * Adds to the card fields the parking lots a multi-lot card covers, both as comma-separated id and
 * name strings and as a list of scope entries.
 */
package com.lanlatro.epark.entity;

import java.util.List;

/**
 * 通用月卡（多个停车场通用）
 */
public class GeneralCardInfo extends CardInfo {
    private String ploscope;//停车场id（多个以,分隔）
    private String ploNames;//停车场名称（多个以,分隔）
    /**
     * Held separately from ploscope and ploNames; this class does not derive one from the other.
     */
    private List<PloCardDataScope> ploList;//适用停车场

    public String getPloscope() {
        return ploscope;
    }

    public void setPloscope(String ploscope) {
        this.ploscope = ploscope;
    }

    public String getPloNames() {
        return ploNames;
    }

    public void setPloNames(String ploNames) {
        this.ploNames = ploNames;
    }

    public List<PloCardDataScope> getPloList() {
        return ploList;
    }
}
