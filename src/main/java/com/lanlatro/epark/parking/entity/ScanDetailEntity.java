/*
 * Scan-to-pay order detail response that wraps one order.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 扫码/自主缴费订单详情
 */
public class ScanDetailEntity extends ResBase {
    public ResOrderInfo orderInfo;// 订单信息
}
