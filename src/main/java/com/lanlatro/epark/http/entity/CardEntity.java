/*
 * A prepaid parking card offered for deduction, with this payment's usable limit and the remaining
 * balance held as doubles. Nothing here checks that useLimit stays within restValue.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * 停车卡（预付费抵扣用）
 */
public class CardEntity implements Serializable {
    private String no;//卡号
    private String type;//卡类型
    private double useLimit;//本次可用额度
    private double restValue;//余额

    public String getNo() {
        return no;
    }

    public String getType() {
        return type;
    }

    public double getUseLimit() {
        return useLimit;
    }

    public double getRestValue() {
        return restValue;
    }
}
