/*
 * View callbacks for the scan parking detail: detail shown, load failed, bind-car prompt hidden,
 * and the order confirmed before payment.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 扫码停车详情
 */
public interface ScanParkDetailContract {
    interface IViewSub extends IView {

        void showDetailInfos(ScanDetailEntity scanDetailEntity);

        /**
         * @param is404Or500 网络(统一)错误时为true，此时entity为null
         */
        void showDetailFail(ScanDetailEntity scanDetailEntity, boolean is404Or500);

        void hideToBindCar();

        /**
         * 支付前确认的订单详情
         */
        void onPaymentOrder(ScanDetailEntity entity);
    }
}
