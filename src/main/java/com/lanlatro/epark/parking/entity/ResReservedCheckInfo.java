/*
 * Daily booking quota, giving the number of bookings allowed per day.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 预约次数检查：每天可预约次数
 */
public class ResReservedCheckInfo extends ResBase {
    public int totaltimes;// 每天可预约次数
}
