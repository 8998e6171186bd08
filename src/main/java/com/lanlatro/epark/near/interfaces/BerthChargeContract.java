/*
 * Declares the one callback, beyond IView, that a charging-station presenter uses to hand loaded
 * data to its view.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 充电站详情：presenter把充电站数据交回视图
 */
public interface BerthChargeContract {
    interface IViewSub extends IView {
        void onReqCharge(ChargeBerthData chargeBerthData);
    }
}
