/*
 * Serializable holder of ploname, car number, stop date and time interval strings, with
 * needapprove defaulting to false.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import java.io.Serializable;

public class PloSuccessEntity implements Serializable {

    public String ploname;
    public String carnumber;
    public String stopdate;
    public String stoptimeinterval;
    public boolean needapprove=false;
}
