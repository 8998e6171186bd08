/*
 * Response model carrying discount details such as amounts, limit, day number, name, status, time,
 * type and counts, on top of the ResBase response fields. The public data field holds a nested
 * instance of this same class, so one type describes both the outer response and its payload.
 * Every detail, including amounts, counts and day numbers, is kept as a String, so any arithmetic
 * needs parsing by the caller. Each private field is reached only through its own plain getter and
 * setter pair.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class ChargingDiscountEntity extends ResBase implements Serializable{
    /**
     * Nested payload of the same type; because this class is Serializable, the nested instance is
     * written along with the outer one when it is serialized.
     */
    public ChargingDiscountEntity data;
    private String amount;
    private String limitamount;
    private String daynumber;
    private String name;
    private String actid;
    private String id;
    private String statusstr;
    private String time;
    private String type;
    private String actualamount;
    private String typestr;
    private String count;
    private String received;
    private String shouldamount;
    private String Stringactualamount;

    public String getStringactualamount() {
        return Stringactualamount;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment targets the field without needing this.
     */
    public void setStringactualamount(String stringactualamount) {
        Stringactualamount = stringactualamount;
    }

    public String getShouldamount() {
        return shouldamount;
    }

    public void setShouldamount(String shouldamount) {
        this.shouldamount = shouldamount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypestr() {
        return typestr;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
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

    public String getDaynumber() {
        return daynumber;
    }

    public void setDaynumber(String daynumber) {
        this.daynumber = daynumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLimitamount() {
        return limitamount;
    }

    public void setLimitamount(String limitamount) {
        this.limitamount = limitamount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getActualamount() {
        return actualamount;
    }

    public void setActualamount(String actualamount) {
        this.actualamount = actualamount;
    }
}
