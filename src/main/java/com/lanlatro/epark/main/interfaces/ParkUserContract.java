/*
 * Declares the callbacks a user panel receives: a start and a complete notice, each carrying the
 * UserModel, then one setter per figure. Every figure comes as text except the discount count,
 * which is an int.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * User account figures: name, balance, points, coupons and discounts.
 */
public interface ParkUserContract {

    interface IViewSub extends IView {
        void onHandleDataStart(UserModel userModel);

        void onHandleDataComplete(UserModel userModel);

        void setUserMoneyText(String money);

        void setNameVisible(boolean visible);

        void setUserName(String name);

        void setUserIntegral(String integral);

        void setUserCouponCount(String couponCount);

        void setDiscountNum(int discountNum);
    }
}
