/*
 * Behaves like CouponFragment but builds a CouponAdapterForRvSub instead. It reads the same
 * "extra_select_coupon_id" and "extra_show_select" extras and logs them.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lanlatro.epark.mine.adapter.CouponAdapterForRvSub;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CouponFragmentSub extends CouponFragment {

    @Override
    protected MultiItemTypeAdapter<ResCouponEntity> getAdapter(Activity activity, List<ResCouponEntity> datas) {
        Intent intent = getActivity().getIntent();
        String currCouponId = intent.getStringExtra("extra_select_coupon_id");
        boolean  isShow = intent.getBooleanExtra("extra_show_select", true);
        Log.d("CouponFragmentSub", "getAdapter: "+currCouponId+"  "+isShow);

        CouponAdapterForRvSub.OnSelectCouponListener listener = null;
        if (isShow) {
            // Selection goes to the inherited handleSelectCoupon, so the picker result logic stays
            // the same.
            listener = resCouponEntity -> handleSelectCoupon(resCouponEntity);
        }
        return new CouponAdapterForRvSub(activity, datas, currCouponId, listener);
    }
}
