/*
 * View contract for choosing a coupon. One callback delivers the list with a success flag, so a
 * failure still arrives as a call. The other returns the parking order state together with the
 * coupon chosen when the request was made.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 优惠券选择
 */
public interface CouponContract {

    interface IViewSub extends IView {
        /**
         * 优惠券列表
         *
         * @param success    请求是否成功（失败时为空列表）
         * @param couponList 优惠券列表
         */
        void setCouponList(boolean success, ResCouponList couponList);

        /**
         * 当前停车状态，连同请求时选中的优惠券
         */
        void handleOrderState(ParkingOrderInfoModel orderInfo, ResCouponEntity couponInfo);
    }
}
