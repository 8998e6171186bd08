/*
 * Response listing the ongoing roadside parking orders in parkdata.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 停车状态：进行中的停车订单
 */
public class ParkingOrderInfoModel extends ResBase {
    public List<ParkingOrderInfo> parkdata;
}
