/*
 * Response holding an appointment text, integer limits and flags, and a list of the DateStrEntity
 * type TimeIntervalSelectAdapter displays.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

public class PloDetailEntity extends ResBase implements Serializable {

    public String appointmenttext;
    public int maxtimenum;
    public int maxnum;
    public int hasdate;
    public int advanceday;
    public int isaudit;

    public List<DateStrEntity> datestr;
}
