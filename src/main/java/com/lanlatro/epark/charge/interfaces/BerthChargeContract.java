/*
 * Groups the berth charging view callbacks; IViewSub adds one callback that receives the
 * ChargeBerthData result.
 */
package com.lanlatro.epark.charge.interfaces;

import com.lanlatro.epark.charge.entity.ChargeBerthData;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BerthChargeContract {
    interface IViewSub extends IView {
        /**
         * 检查充电结果
         */
        void onReqCharge(ChargeBerthData chargeBerthData);
    }
}
