/*
 * Declares the view callback that receives a coupon check result together with the coupon entity
 * it was checked from.
 */
package com.lanlatro.epark.arrears.interfaces;

import com.lanlatro.epark.entity.BackPayCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BackPayCouponContract {

    interface IViewSub extends IView {
        void onCouponResult(BackPayCouponEntity payCouponEntity, ResCouponEntity mSelectCouponEntity);
    }
}
