/*
 * Routes both list-item clicks and submit actions to BackPayDetailsActivitySub, so every payment
 * starts from the coupon-aware detail screen.
 */
package com.lanlatro.epark.arrears.ui.fragment;

import com.lanlatro.epark.arrears.ui.activity.BackPayDetailsActivitySub;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragment;

/**
 * Description: 可退路边返回到 subActivity,即返回带优惠券业务的主获取界面
 */

public class RecordBackRoadFragmentSub extends RecordBackRoadFragment {
    @Override
    protected void onBackPayItemClick(ResBackDetail data, int position) {
        // The parent's toBackDetail opens the given activity class with this record and its
        // position.
        toBackDetail(BackPayDetailsActivitySub.class,data,position);
    }

    @Override
    public void onBackPaySubmit(ResBackDetail data, int position) {
        //复写提交退欠费的入口，通过子类页面入口进行退款
        onBackPayItemClick(data, position);
    }
}
