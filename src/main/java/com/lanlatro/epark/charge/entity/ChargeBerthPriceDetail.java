/*
 * Serializable bean for one berth pricing rule: rule name, service fee and electric loss as
 * strings, an int mode status, a list of ChargeBerthParam entries and a current flag. Accessors
 * return stored values unchanged, with no derived logic.
 */
package com.lanlatro.epark.charge.entity;

import java.io.Serializable;
import java.util.List;

public class ChargeBerthPriceDetail implements Serializable {

    private String electricloss;
    private int modestatus;
    private String rulename;
    private String servicefee;
    private List<ChargeBerthParam> param;
    /**
     * Public with no accessor, unlike the other five fields.
     */
    public boolean iscurrent;

    public String getElectricloss() {
        return electricloss;
    }

    public void setElectricloss(String electricloss) {
        this.electricloss = electricloss;
    }

    public int getModestatus() {
        return modestatus;
    }

    public void setModestatus(int modestatus) {
        this.modestatus = modestatus;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public String getServicefee() {
        return servicefee;
    }

    public void setServicefee(String servicefee) {
        this.servicefee = servicefee;
    }

    public List<ChargeBerthParam> getParam() {
        return param;
    }

    public void setParam(List<ChargeBerthParam> param) {
        this.param = param;
    }
}
