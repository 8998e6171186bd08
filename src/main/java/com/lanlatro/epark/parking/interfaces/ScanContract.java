/*
 * View callbacks for the scanner: one when the scan's request ends either way, and one when the
 * code belongs to a charging pile.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 扫一扫
 */
public interface ScanContract {
    interface IViewSub extends IView {

        /**
         * 扫码结果的请求结束(成功或失败)
         */
        void onReqCompleted();

        /**
         * 扫到充电桩，进入充电申请界面
         */
        void toApplyChargePage(ResChargePileInfo info);
    }
}
