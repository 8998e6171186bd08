/*
 * Binds BuyCouponDetailActivity's seven TextView fields to views in its layout by id, with no
 * click handlers. unbind nulls them and marks the binding spent, so a second call throws.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class BuyCouponDetailActivity_ViewBinding implements Unbinder {
  private BuyCouponDetailActivity target;

  public BuyCouponDetailActivity_ViewBinding(BuyCouponDetailActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponDetailActivity_ViewBinding(BuyCouponDetailActivity target, View source) {
    this.target = target;

    // Field names differ from the ids, e.g. txTitle comes from merchant_buy_coupon_title_tx; a
    // missing or wrongly typed view fails with the quoted field name.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_title_tx, "field 'txTitle'", TextView.class);
    target.txNumber = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_number_tx, "field 'txNumber'", TextView.class);
    target.txUnitPrice = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_unit_price_tx, "field 'txUnitPrice'", TextView.class);
    target.txShouldAmount = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_should_amount_tx, "field 'txShouldAmount'", TextView.class);
    target.txActualAmount = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_actual_amount_tx, "field 'txActualAmount'", TextView.class);
    target.txOrderTime = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_order_time_tx, "field 'txOrderTime'", TextView.class);
    target.txPayTime = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_pay_time_tx, "field 'txPayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyCouponDetailActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txNumber = null;
    target.txUnitPrice = null;
    target.txShouldAmount = null;
    target.txActualAmount = null;
    target.txOrderTime = null;
    target.txPayTime = null;
  }
}
