package com.lanlatro.epark.http.mode.trinity;

/**
 * 进行中的充电订单（与充电模块的订单同一结构）
 */
public class ChargingOrderInfo extends com.lanlatro.epark.charge.entity.ChargingOrderInfo {
}
