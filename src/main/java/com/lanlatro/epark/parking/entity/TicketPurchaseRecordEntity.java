/*
 * Response model for a purchase record, holding activity, coupon, buyer phone, order and payment
 * amounts, payment method and time, source type and limit fields. Every value is a private String
 * reached through a plain getter and setter pair, so amounts and times need parsing before any
 * arithmetic or comparison. Coded values such as paymethod and sourcetype sit beside a companion
 * field ending in str. Both are kept as delivered, and neither is derived from the other. Because
 * it extends ResBase, each instance also carries whatever fields ResBase declares.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class TicketPurchaseRecordEntity extends ResBase {
    private String actname;
    /**
     * actualamount, shouldamount and orderamount are independent strings; nothing here computes
     * one from another.
     */
    private String actualamount;
    private String couponname;
    private String couponsname;
    private String mebtel;
    private String number;
    private String orderamount;
    private String paymethod;
    private String paymethodstr;
    private String paytime;
    private String shouldamount;
    private String sourcetype;
    private String sourcetypestr;
    private String actid;
    private String amount;
    private String coun;
    private String name;
    private String type;
    private String description;
    private String limitamount;

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public String getActualamount() {
        return actualamount;
    }

    public void setActualamount(String actualamount) {
        this.actualamount = actualamount;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getCouponsname() {
        return couponsname;
    }

    public void setCouponsname(String couponsname) {
        this.couponsname = couponsname;
    }

    public String getMebtel() {
        return mebtel;
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getPaymethodstr() {
        return paymethodstr;
    }

    public void setPaymethodstr(String paymethodstr) {
        this.paymethodstr = paymethodstr;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getShouldamount() {
        return shouldamount;
    }

    public void setShouldamount(String shouldamount) {
        this.shouldamount = shouldamount;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public String getSourcetypestr() {
        return sourcetypestr;
    }

    public void setSourcetypestr(String sourcetypestr) {
        this.sourcetypestr = sourcetypestr;
    }

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoun() {
        return coun;
    }

    public void setCoun(String coun) {
        this.coun = coun;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLimitamount() {
        return limitamount;
    }

    public void setLimitamount(String limitamount) {
        this.limitamount = limitamount;
    }

    public boolean isEmptyEntity() {
        return false;
    }
}
