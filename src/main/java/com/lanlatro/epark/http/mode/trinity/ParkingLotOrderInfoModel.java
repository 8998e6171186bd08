package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 停车场停车状态：进行中的停车场订单
 */
public class ParkingLotOrderInfoModel extends ResBase {
    /**
     * The parking flag is a string, and isParking is true only for "1".
     */
    public String isparking;//是否停车中(1:是)
    public List<ParkingLotOrderInfo> parkdata;

    public boolean isParking() {
        return "1".equals(isparking);
    }
}
