/*
 * Recharge limits and balance response, with the amounts held as doubles.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 充值限额及余额
 */
public class ResLimitRecharge extends ResBase {
    public double SingleMaxPrice;//单次最大充值金额
    public double SingleMinPrice;//单次最小充值金额
    public String rchgdescription;//充值说明
    public double balance;//余额
}
