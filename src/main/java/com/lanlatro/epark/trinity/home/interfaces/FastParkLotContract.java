/*
 * Contract for the parking-lot screen. The view receives the current in-lot orders, the balance
 * check, a lock-state change for one list row, the auto-pay settings, and pages of nearby lots.
 * isFirstPage tells the first page apart from later ones, and a separate call reports when a
 * search has completed.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface FastParkLotContract {

    interface IViewSub extends IView {
        /**
         * 停车场在停订单
         */
        void onParking(List<ParkingLotOrderInfo> parkingList, boolean isParking);

        /**
         * 余额是否足够
         */
        void showBalanceEnough(boolean isEnough);

        /**
         * 锁车状态已变更
         */
        void setLock(int position, String lockState);

        /**
         * 自动支付设置
         */
        void handleGetAutoData(ResAutoPay resAutoPay);

        /**
         * 附近停车场列表
         */
        void getParkingLotList(List<NearInfo> nearInfoList, boolean isFirstPage);

        /**
         * 列表是否有数据
         */
        void onNoneSize(boolean hasData, boolean isFirstPage);

        /**
         * 搜索完成
         */
        void onSearchCompleted(boolean hasData);
    }
}
