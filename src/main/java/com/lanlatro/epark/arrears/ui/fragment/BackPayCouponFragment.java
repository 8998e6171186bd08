/*
 * Shows the coupon list for back-pay by reusing CouponFragment with a BackPayCouponAdapter. The
 * adapter is told which coupon is already selected and passes each pick to handleSelectCoupon.
 */
package com.lanlatro.epark.arrears.ui.fragment;

import android.app.Activity;

import com.lanlatro.epark.arrears.adapter.BackPayCouponAdapter;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.ui.fragment.CouponFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description: 优惠券列表
 */

public class BackPayCouponFragment extends CouponFragment {

    public static CouponFragment get() {
        return new BackPayCouponFragment();
    }

    @Override
    protected MultiItemTypeAdapter<ResCouponEntity> getAdapter(Activity context, List<ResCouponEntity> list) {

        // Reads the preselected coupon from the host activity's intent (null if absent), so
        // getActivity must be attached when the adapter is created.
        String selectId = getActivity().getIntent().getStringExtra("extra_select_coupon_id");

        return new BackPayCouponAdapter(context, list, selectId, new BackPayCouponAdapter.OnSelectCouponListener() {
            @Override
            public void onSelectCoupon(ResCouponEntity checkedEntity) {
                handleSelectCoupon(checkedEntity);
            }
        });
    }
}
