/*
 * Selectable slot pairing a yearmoth day with a dateStr range written as start-end; the getters
 * join the day with one end and pass it to DateDeserializer.dataToStrDate2, and clone is shallow.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import com.lanlatro.epark.util.DateDeserializer;

import java.io.Serializable;

public class DateSelectEntity implements Serializable, Cloneable {

    public boolean isSelect;
    public boolean isEnable;
    public boolean canSelect;//可被选中的
    public String yearmoth;
    public String dateStr;

    public String getstarttime() {
        // For "08:00-10:00" this takes "08:00"; a dateStr without a hyphen makes getendtime throw.
        String timeinterval = dateStr.split("-")[0];
        return DateDeserializer.dataToStrDate2(yearmoth + " " + timeinterval);
    }

    public String getendtime() {
        String timeinterval = dateStr.split("-")[1];
        return DateDeserializer.dataToStrDate2(yearmoth + " " + timeinterval);
    }

    @Override
    public DateSelectEntity clone() throws CloneNotSupportedException {
        return (DateSelectEntity) super.clone();
    }
}
