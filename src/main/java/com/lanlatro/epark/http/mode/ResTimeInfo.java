package com.lanlatro.epark.http.mode;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;

/**
 * 计时信息：停车订单的计时（parktime为停车时长秒数，负数为倒计时；time为其绝对值）
 */
public class ResTimeInfo extends ParkingOrderInfo {
}
