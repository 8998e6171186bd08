package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 自动扣费状态（getAutoDeduction / setAutoDeduction 的返回）
 */
public class ResAutoPay extends ResBase {
    /**
     * 是否开启自动扣费 1:开启 0:关闭
     */
    public int isautopay;
}
