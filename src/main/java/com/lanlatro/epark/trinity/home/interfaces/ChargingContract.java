/*
 * Contract for a running charging order. The view is told the current order and whether charging
 * is on, and separately the outcomes of ending it: started, still charging, fatal failure or
 * success.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ChargingContract {

    interface IViewSub extends IView {
        /**
         * 充电返回数据
         */
        void onCharging(ChargingOrderInfo chargingOrderInfo, boolean isCharging);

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
