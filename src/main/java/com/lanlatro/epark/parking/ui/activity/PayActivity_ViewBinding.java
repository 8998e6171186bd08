/*
 * Binds PayActivity's eleven view fields from its layout and clears all of them in unbind. The
 * fields cover the pay amount, address, balance row, payment list, pay button, countdown area and
 * coupon row.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing or the view is of
        // a different class.
        target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mBalanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'mBalanceMoneyTv'", TextView.class);
        // Found without a type check, so mBalanceRl, like llPyaCoundDown and mLayoutCoupon, is
        // held as a plain View.
        target.mBalanceRl = Utils.findRequiredView(source, R.id.balance_layout_rl, "field 'mBalanceRl'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
        target.llPyaCoundDown = Utils.findRequiredView(source, R.id.ll_pay_countdown, "field 'llPyaCoundDown'");
        target.cvPay = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest, "field 'cvPay'", CountdownView.class);
        target.mLayoutCoupon = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon'");
        target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
        target.couponCheckbox = Utils.findRequiredViewAsType(source, R.id.coupon_checkbox, "field 'couponCheckbox'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // Clearing twice throws. The target reference is dropped first, so this binding no longer
        // holds the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field bound above is nulled here, so adding a binding means adding its reset as
        // well.
        target.mPayMoneyTv = null;
        target.mAddressTv = null;
        target.mBalanceMoneyTv = null;
        target.mBalanceRl = null;
        target.mRecyclerView = null;
        target.mPayBtn = null;
        target.llPyaCoundDown = null;
        target.cvPay = null;
        target.mLayoutCoupon = null;
        target.tvCouponAmount = null;
        target.couponCheckbox = null;
    }
}
