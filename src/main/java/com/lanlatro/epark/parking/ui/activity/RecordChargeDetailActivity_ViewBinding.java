/*
 * Binds thirteen view fields of RecordChargeDetailActivity to views found by id, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one takes any root view. unbind may run once: it drops the activity reference before nulling the
 * fields, and a repeat call throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, then set to null.
   */
  private RecordChargeDetailActivity target;

  public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target) {
    // The activity's content view must be set before this, since the lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or is not a TextView. The ids match RecordChargeDetailActivitySub's binder except
    // that carno, chargeamount and serviceamount are not bound here.
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
    target.txChargeCode = Utils.findRequiredViewAsType(source, R.id.record_details_charge_code, "field 'txChargeCode'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
    target.txChargeTime = Utils.findRequiredViewAsType(source, R.id.record_details_charge_duration, "field 'txChargeTime'", TextView.class);
    target.txChargePower = Utils.findRequiredViewAsType(source, R.id.record_details_charge_power, "field 'txChargePower'", TextView.class);
    target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
    target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
    target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
    // The panels are looked up as plain View, so only their presence is required.
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
  }

  @Override
  public void unbind() {
    RecordChargeDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise find a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views, so any later access by the activity would see
    // null.
    target.txPlace = null;
    target.txStatus = null;
    target.txChargeCode = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txChargeTime = null;
    target.txChargePower = null;
    target.txPayAmount = null;
    target.txDiscount = null;
    target.txCoupon = null;
    target.txActuallyAmount = null;
    target.panelDiscount = null;
    target.panelCoupon = null;
  }
}
