/*
 * Parking lot order extending the roadside order, with extra flags read as the string "1".
 */
package com.lanlatro.epark.http.mode.trinity;

/**
 * 停车场的停车订单：路边订单的字段，加上停车场名称、是否月卡与驶离倒计时。
 * 已缴费待驶离时parktime为剩余驶离时间（秒），否则为已停时长（秒）。
 */
public class ParkingLotOrderInfo extends ParkingOrderInfo {

    public String ploname;//停车场名称
    public String isleave;//是否已缴费待驶离(1:是)

    /**
     * 月卡车辆
     */
    public boolean isCard() {
        // iscard comes from the parent order type; null or any value other than "1" means not a
        // monthly card.
        return "1".equals(iscard);
    }

    /**
     * 已缴费，在规定时间内驶离
     */
    public boolean isDrivingToLeave() {
        return "1".equals(isleave);
    }
}
