/*
 * Booking request result, where bookrecordid names the new booking when the request succeeds.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 预约泊位结果：成功时带预约记录id，msg为提示
 */
public class ResReservedApplyResultInfo extends ResBase {
    public String bookrecordid;// 预约记录id
}
