/*
 * Connects RecordChargeDetailActivitySub's view fields to the views in its layout, and later
 * clears them. The constructor looks up each view by id and assigns it to the matching field.
 * unbind nulls the same fields and may run only once, because it drops its reference to the
 * activity before clearing them.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordChargeDetailActivitySub_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses the null to detect a repeated call.
   */
  private RecordChargeDetailActivitySub target;

  public RecordChargeDetailActivitySub_ViewBinding(
      RecordChargeDetailActivitySub target) {
    // Searches from the window's decor view, so views anywhere in the activity's content are
    // found. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecordChargeDetailActivitySub_ViewBinding(RecordChargeDetailActivitySub target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not a TextView. A layout change that drops one of these ids therefore
    // fails here at bind time, not later in initView.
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
    // The two panels are bound as plain View, so only their presence is checked, not their type.
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    target.carno = Utils.findRequiredViewAsType(source, R.id.carno, "field 'carno'", TextView.class);
    target.chargeamount = Utils.findRequiredViewAsType(source, R.id.chargeamount, "field 'chargeamount'", TextView.class);
    target.serviceamount = Utils.findRequiredViewAsType(source, R.id.serviceamount, "field 'serviceamount'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordChargeDetailActivitySub target = this.target;
    // A second unbind fails fast instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the views are released, and the activity must not touch these fields again until
    // it is bound anew.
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
    target.carno = null;
    target.chargeamount = null;
    target.serviceamount = null;
  }
}
