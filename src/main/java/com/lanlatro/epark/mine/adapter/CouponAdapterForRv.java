/*
 * Coupon list adapter that registers two delegates. CouponItemEmptyFroRv draws placeholder
 * entities, and CouponItemOneFroRv draws real coupons, receiving the selected coupon id and the
 * selection callback.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponAdapterForRv extends MultiItemTypeAdapter<ResCouponEntity> {


    public CouponAdapterForRv(Context context, List<ResCouponEntity> datas, String selectCouponId, OnSelectCouponListener onSelectCouponListener) {
        super(context, datas);
        addItemViewDelegate(new CouponItemOneFroRv(selectCouponId,onSelectCouponListener));
        addItemViewDelegate(new CouponItemEmptyFroRv());
    }

    /**
     * Called with the coupon whose use button was tapped.
     */
    public interface OnSelectCouponListener{
        void onSelectCoupon(ResCouponEntity entity);
    }
}
