/*
 * Gson-mapped sub-account record whose name and phone also accept the JSON keys charge and tel.
 * isEnable and getStatusString are both derived from stat.
 */
package com.lanlatro.epark.merchant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商户子账号：姓名、手机号与启用状态（stat：1启用，0禁用）
 */
public class AccountInfo implements Serializable {

    /**
     * 子账号id（merchantEmployeeId）
     */
    private String id;
    /**
     * alternate lets Gson read either key; when both appear in one object, the one read last wins.
     */
    @SerializedName(value = "name", alternate = {"charge"})
    private String name;
    @SerializedName(value = "phone", alternate = {"tel"})
    private String phone;
    private String stat;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isEnable() {
        // Any stat other than the exact string "1", null included, counts as disabled, so
        // getStatusString then returns the disabled label.
        return "1".equals(stat);
    }

    public String getStatusString() {
        return isEnable() ? "已启用" : "已禁用";
    }
}
