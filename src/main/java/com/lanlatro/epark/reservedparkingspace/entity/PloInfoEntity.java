/*
 * Response for a single parameter record made of five private strings, each reached only through
 * its plain getter and setter. Alongside these, a public field of the class's own type lets one
 * instance carry another as its payload.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class PloInfoEntity extends ResBase implements Serializable {

    private String paraname;
    private String memo;
    private String paravalue;
    private String paratypename;
    private String paratype;

    public String getParaname() {
        return paraname;
    }

    public void setParaname(String paraname) {
        this.paraname = paraname;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getParavalue() {
        return paravalue;
    }

    public void setParavalue(String paravalue) {
        this.paravalue = paravalue;
    }

    public String getParatypename() {
        return paratypename;
    }

    public void setParatypename(String paratypename) {
        this.paratypename = paratypename;
    }

    public String getParatype() {
        return paratype;
    }

    public void setParatype(String paratype) {
        this.paratype = paratype;
    }

    /**
     * Self-typed public field, filled only from outside the class; each level can hold one more
     * nested instance.
     */
    public PloInfoEntity data;

}
