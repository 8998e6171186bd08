/*
 * Registration status of a phone number; being an int, it stays 0, meaning unregistered, unless
 * set.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 手机号注册状态
 */
public class CheckPhoneEntity extends ResBase {
    /**
     * 0：未注册 1：已注册 2：已注册（不可重复注册）
     */
    private int regstatus;

    public int getRegstatus() {
        return regstatus;
    }
}
