/*
 * Same two-delegate setup as CouponAdapterForRv, but real coupons are drawn by
 * CouponItemOneFroRvSub. Placeholder entities use the same CouponItemEmptyFroRv.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponAdapterForRvSub extends MultiItemTypeAdapter<ResCouponEntity> {


    public CouponAdapterForRvSub(Context context, List<ResCouponEntity> datas, String selectCouponId, OnSelectCouponListener onSelectCouponListener) {
        super(context, datas);
        addItemViewDelegate(new CouponItemOneFroRvSub(selectCouponId,onSelectCouponListener));
        addItemViewDelegate(new CouponItemEmptyFroRv());
    }

    /**
     * A callback type separate from CouponAdapterForRv's. CouponItemOneFroRvSub invokes it when a
     * selectable coupon's toggle is tapped.
     */
    public interface OnSelectCouponListener{
        void onSelectCoupon(ResCouponEntity entity);
    }
}
