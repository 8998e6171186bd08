/*
 * Holds one points-change record, read through public fields except amount, which has only a
 * getter.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 积分明细
 */
public class IntegralLogEntity implements Serializable {
    public long createtime;//时间（毫秒）
    public String description;//积分变动说明
    private String amount;//变动积分，如"+10"、"-100"

    public String getAmount() {
        return amount;
    }
}
