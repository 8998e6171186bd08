/*
 * Connects the fields of RecordRoadDetailActivity to views under a root view, looking each one up
 * by id when constructed and nulling all of them in unbind. Every lookup but one is required and
 * throws if the id is absent or the type does not match. The discount-rate text is optional and
 * may be left null. unbind may be called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordRoadDetailActivity_ViewBinding implements Unbinder {
  private RecordRoadDetailActivity target;

  @UiThread
  public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target) {
    // Root is the window's decor view, so the activity's whole content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target, View source) {
    this.target = target;

    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
    // The plate, discount and coupon panels are bound as plain Views without a type check.
    target.panelPlate = Utils.findRequiredView(source, R.id.record_details_car_plate_panel, "field 'panelPlate'");
    target.txPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txPlate'", TextView.class);
    target.txBerthCode = Utils.findRequiredViewAsType(source, R.id.record_details_berth_code, "field 'txBerthCode'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
    target.txBillTime = Utils.findRequiredViewAsType(source, R.id.record_details_bill_time, "field 'txBillTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
    target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
    target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
    target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
    target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    // Optional lookup: the field becomes null when the layout has no tx_discount_rate view, so any
    // code using it must check for null.
    target.txDiscountRate = Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRoadDetailActivity target = this.target;
    // Throws on a second call, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so the binding stops holding the activity.
    this.target = null;

    // Each field is nulled so the views are no longer reachable from the activity.
    target.txPlace = null;
    target.txStatus = null;
    target.panelPlate = null;
    target.txPlate = null;
    target.txBerthCode = null;
    target.txStartTime = null;
    target.txBillTime = null;
    target.txEndTime = null;
    target.txBillDuration = null;
    target.txPayAmount = null;
    target.txDiscount = null;
    target.txCoupon = null;
    target.txActuallyAmount = null;
    target.panelDiscount = null;
    target.panelCoupon = null;
    target.txDiscountRate = null;
  }
}
