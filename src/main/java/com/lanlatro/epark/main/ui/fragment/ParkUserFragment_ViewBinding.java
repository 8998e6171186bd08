/*
 * Generated ButterKnife binder: the constructor looks up the nine annotated views in the inflated
 * source view and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkUserFragment_ViewBinding implements Unbinder {
  private ParkUserFragment target;

  public ParkUserFragment_ViewBinding(ParkUserFragment target, View source) {
    this.target = target;

    // The findRequiredView calls fail with the quoted field name in their message when an id is
    // absent, so a layout missing any of these ids breaks binding instead of leaving a null field.
    target.txCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'txCouponCount'", TextView.class);
    target.txDiscountCount = Utils.findRequiredViewAsType(source, R.id.tx_discount_count, "field 'txDiscountCount'", TextView.class);
    target.txIntegralCount = Utils.findRequiredViewAsType(source, R.id.tx_intergral_count, "field 'txIntegralCount'", TextView.class);
    target.coupon_item = Utils.findRequiredView(source, R.id.coupon_item, "field 'coupon_item'");
    target.integral_item = Utils.findRequiredView(source, R.id.integral_item, "field 'integral_item'");
    target.discount_item = Utils.findRequiredView(source, R.id.discount_item, "field 'discount_item'");
    target.line_coupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'line_coupon'");
    target.line_discount = Utils.findRequiredView(source, R.id.line_discount, "field 'line_discount'");
    target.line_integer = Utils.findRequiredView(source, R.id.line_integer, "field 'line_integer'");
  }

  @Override
  public void unbind() {
    ParkUserFragment target = this.target;
    // A second unbind throws because target is cleared on the first call. Nulling the fields lets
    // the fragment let go of its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCouponCount = null;
    target.txDiscountCount = null;
    target.txIntegralCount = null;
    target.coupon_item = null;
    target.integral_item = null;
    target.discount_item = null;
    target.line_coupon = null;
    target.line_discount = null;
    target.line_integer = null;
  }
}
