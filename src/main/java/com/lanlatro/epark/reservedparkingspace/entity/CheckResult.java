/*
 * Response adding one checkresult string to the shared response base.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class CheckResult extends ResBase {

    public String checkresult;
}
