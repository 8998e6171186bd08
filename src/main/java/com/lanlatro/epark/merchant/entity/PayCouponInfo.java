/*
 * Serializable bundle for one coupon purchase, holding comid, merchantid, ticketsid, ticketsname,
 * ticketsnum, unitprice, receivableprice, actualprice and effectiveday, all as strings with plain
 * accessors. Being Serializable, it can be put into a Bundle or an Intent extra as a whole.
 */
package com.lanlatro.epark.merchant.entity;

import java.io.Serializable;

public class PayCouponInfo implements Serializable {

    private String comid;
    private String merchantid;
    private String ticketsid;
    private String ticketsname;
    /**
     * Counts and prices are kept as strings, so any arithmetic must parse them first; a null or
     * non-numeric value fails at that point, not here.
     */
    private String ticketsnum;
    private String unitprice;
    private String receivableprice;
    /**
     * Nothing here ties actualprice to receivableprice or to unitprice times ticketsnum; callers
     * set each one.
     */
    private String actualprice;
    private String effectiveday;

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getEffectiveday() {
        return effectiveday;
    }

    public void setEffectiveday(String effectiveday) {
        this.effectiveday = effectiveday;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getTicketsid() {
        return ticketsid;
    }

    public void setTicketsid(String ticketsid) {
        this.ticketsid = ticketsid;
    }

    public String getTicketsnum() {
        return ticketsnum;
    }

    public void setTicketsnum(String ticketsnum) {
        this.ticketsnum = ticketsnum;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getReceivableprice() {
        return receivableprice;
    }

    public void setReceivableprice(String receivableprice) {
        this.receivableprice = receivableprice;
    }

    public String getActualprice() {
        return actualprice;
    }

    public void setActualprice(String actualprice) {
        this.actualprice = actualprice;
    }

    public String getTicketsname() {
        return ticketsname;
    }

    public void setTicketsname(String ticketsname) {
        this.ticketsname = ticketsname;
    }
}
