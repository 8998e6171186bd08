/*
 * View contract for parking payment: shows the balance, with an optional coupon layout.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.WhetherUseCouponRes;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 停车缴费界面
 */
public interface PayContract {
    interface IViewSub extends IView {

        void handleUserBalance(Double balance);

        /**
         * Empty default, so only views that show coupons need to override it.
         */
        default void showCouponLayout(WhetherUseCouponRes whetherUseCouponRes) {
        }
    }

}
