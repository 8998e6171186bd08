/*
 * Looks up twelve views of ChargingDiscountActivity by id, stores them in its fields, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set, while the two-argument form accepts any root view. A binding serves
 * one bind and one unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the daily-coupon block, the bought-coupon list and the record entry by id.
 */
public class ChargingDiscountActivity_ViewBinding implements Unbinder {
  private ChargingDiscountActivity target;

  public ChargingDiscountActivity_ViewBinding(ChargingDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargingDiscountActivity_ViewBinding(ChargingDiscountActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, and the
    // quoted field name goes into the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvRusPurchase = Utils.findRequiredViewAsType(source, R.id.tv_rus_purchase, "field 'tvRusPurchase'", TextView.class);
    target.selectview = Utils.findRequiredViewAsType(source, R.id.selectview, "field 'selectview'", LinearLayout.class);
    target.tvPurchaseCouponsRecord = Utils.findRequiredViewAsType(source, R.id.tv_purchase_coupons_record, "field 'tvPurchaseCouponsRecord'", TextView.class);
    target.llCouponNoData = Utils.findRequiredViewAsType(source, R.id.ll_coupon_no_data, "field 'llCouponNoData'", LinearLayout.class);
    target.llDailyCoupon = Utils.findRequiredViewAsType(source, R.id.ll_daily_coupon, "field 'llDailyCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChargingDiscountActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind, so any later use of
    // them throws a null reference error.
    target.title = null;
    target.tvTime = null;
    target.tvAmount = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvTishi = null;
    target.recyclerview = null;
    target.tvRusPurchase = null;
    target.selectview = null;
    target.tvPurchaseCouponsRecord = null;
    target.llCouponNoData = null;
    target.llDailyCoupon = null;
  }
}
