/*
 * Response model with four counts, totalnum, restnum, putnum and daynum, read by Gson from
 * same-named top-level keys alongside the ResBase fields.
 */
package com.lanlatro.epark.merchant.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class TicketCensus extends ResBase {

    /**
     * Held as strings, so they can be shown directly but must be parsed before they are compared
     * or summed.
     */
    private String totalnum;
    private String restnum;
    private String putnum;
    private String daynum;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getRestnum() {
        return restnum;
    }

    public void setRestnum(String restnum) {
        this.restnum = restnum;
    }

    public String getPutnum() {
        return putnum;
    }

    public void setPutnum(String putnum) {
        this.putnum = putnum;
    }

    public String getDaynum() {
        return daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }
}
