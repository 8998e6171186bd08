package com.lanlatro.epark.charge.interfaces;

import com.lanlatro.epark.charge.entity.ChargingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ChargingContract {
    /**
     * Three end outcomes are possible: still charging with a message, a fatal error with a
     * message, or ended with a message.
     */
    interface IViewSub extends IView {
        /**
         * 充电返回数据
         */
        void onCharging(ChargingOrderInfo chargingOrderInfo, boolean isParking);

        /**
         * 开始结束充电
         */
        void onChargeEndStart();

        /**
         * 结束充电异常（代表还在充电中)
         */
        void onChargeEnding(String message);

        /**
         * 致命错误
         */
        void onChargeEndFailure(String message);

        /**
         * 充电结束
         */
        void onChargeEndSucceed(String message);
    }
}
