/*
 * Callbacks a charging-coupon screen implements to receive results; each method's name and
 * response type match one of the three requests in ChargingDiscountModel.
 */
package com.lanlatro.epark.parking.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.parking.entity.ChargingDiscountEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ChargingDiscountContract {
    interface IViewSub extends IView {
        void getChaConponActDayConpon(ResBaseList<ChargingDiscountEntity> data);

        /**
         * Takes a plain ResBase, so this call hands back no coupon list.
         */
        void getChaConponActRobDayConpon(ResBase data);

        void getChaConponActBuyConpon(ResBaseList<ChargingDiscountEntity> data);
    }
}
