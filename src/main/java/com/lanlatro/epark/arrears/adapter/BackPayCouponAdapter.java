/*
 * Shows coupons through two item delegates. BackPayCouponItemOne, given the preselected coupon
 * number and a listener, binds non-empty entries. CouponItemEmptyFroRv is registered for the
 * remaining rows.
 */
package com.lanlatro.epark.arrears.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.adapter.CouponItemEmptyFroRv;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 欠费补缴的优惠券适配器
 */
public class BackPayCouponAdapter extends MultiItemTypeAdapter<ResCouponEntity> {

    public BackPayCouponAdapter(Context context, List<ResCouponEntity> datas, String selectCouponId, OnSelectCouponListener listener) {
        super(context, datas);
        this.addItemViewDelegate(new BackPayCouponItemOne(selectCouponId, listener));
        this.addItemViewDelegate(new CouponItemEmptyFroRv());
    }

    /**
     * Called with the coupon whose use view was clicked.
     */
    public interface OnSelectCouponListener {
        void onSelectCoupon(ResCouponEntity entity);
    }
}
