/*
 * Card application response that carries the amount due and the card id, on top of ResBase.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 办理月卡结果：待支付金额与月卡id
 */
public class ResCardApplyResult extends ResBase {
    public String shouldpay;    // 应付金额
    public String monthcardid;  // 月卡id
}
