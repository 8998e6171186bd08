/*
 * Contract for the roadside screen's current orders: the view gets the order list and a flag
 * saying whether parking is under way.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface ParkingContract {

    interface IViewSub extends IView {
        /**
         * 路边在停订单
         */
        void onParking(List<ParkingOrderInfo> parkingList, boolean isParking);
    }
}
