/*
 * View callbacks for the self-service payment screen: the order detail loaded, the load failed, or
 * the bind-car prompt hidden.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 自主缴费(扫码离场缴费)界面
 */
public interface AutonomyPayPostContract {
    interface IViewSub extends IView {

        void showDetailInfos(ScanDetailEntity entity);

        /**
         * @param isNetError 网络(统一)错误时为true，此时entity为null
         */
        void showDetailFail(ScanDetailEntity entity, boolean isNetError);

        void hideToBindCar();
    }
}
