/*
 * Binds the fourteen view fields of RecordParkLotDetailActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * other accepts any root. Unbinding drops the activity reference before nulling the fields, so it
 * can happen only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordParkLotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null afterwards marks the binder as cleared.
   */
  private RecordParkLotDetailActivity target;

  public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target) {
    // Requires the activity's content view to be set already, since every lookup starts at the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an id is
    // missing or the view is not a TextView. Layout and field mismatches therefore surface as soon
    // as the binder is created.
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
    target.txCarPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarPlate'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
    target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
    target.txPayWay = Utils.findRequiredViewAsType(source, R.id.record_details_pay_way, "field 'txPayWay'", TextView.class);
    target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
    target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
    target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
    // Panels are fetched as plain View; only their presence is enforced.
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    // tx_discount_rate must exist in the lot layout as a TextView, like the other required ids.
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordParkLotDetailActivity target = this.target;
    // A repeated unbind throws instead of running the clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references. Touching any of these fields
    // before rebinding gives a NullPointerException.
    target.txPlace = null;
    target.txStatus = null;
    target.txCarPlate = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txBillDuration = null;
    target.txPayWay = null;
    target.txPayAmount = null;
    target.txDiscount = null;
    target.txCoupon = null;
    target.txActuallyAmount = null;
    target.panelDiscount = null;
    target.panelCoupon = null;
    target.txDiscountRate = null;
  }
}
