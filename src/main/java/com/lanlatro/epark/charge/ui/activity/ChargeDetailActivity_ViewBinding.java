/*
 * Connects ChargeDetailActivity's view fields to their layout ids when constructed, and routes
 * apply-button clicks to target.click through a debounced listener. The one-argument constructor
 * uses the activity's decor view as the search root. unbind nulls every field and removes the
 * click listener, and it can run only once because a second call throws.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  private ChargeDetailActivity target;

  /**
   * Holds the apply button so that unbind can detach its click listener after the target's fields
   * are cleared.
   */
  private View view2131230804;

  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txChargeNum = Utils.findRequiredViewAsType(source, R.id.tx_charge_num, "field 'txChargeNum'", TextView.class);
    target.txInterfaceType = Utils.findRequiredViewAsType(source, R.id.tx_interface_type, "field 'txInterfaceType'", TextView.class);
    target.txChargeType = Utils.findRequiredViewAsType(source, R.id.tx_charge_type, "field 'txChargeType'", TextView.class);
    target.txChargePower = Utils.findRequiredViewAsType(source, R.id.tx_charge_power, "field 'txChargePower'", TextView.class);
    target.txChargeStrategy = Utils.findRequiredViewAsType(source, R.id.tx_charge_strategy, "field 'txChargeStrategy'", TextView.class);
    target.txChargePriceElec = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_elec, "field 'txChargePriceElec'", TextView.class);
    target.txChargePriceService = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_service, "field 'txChargePriceService'", TextView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", TextView.class);
    // The "required" lookups fail immediately when an id is missing from the layout, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'applyChargeBtn' and method 'click'");
    target.applyChargeBtn = Utils.castView(view, R.id.apply_charge_btn, "field 'applyChargeBtn'", Button.class);
    view2131230804 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps sends at most one
    // apply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.paymode = Utils.findRequiredView(source, R.id.paymode, "field 'paymode'");
  }

  @Override
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // target is nulled on the first call, which makes any second unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txChargeNum = null;
    target.txInterfaceType = null;
    target.txChargeType = null;
    target.txChargePower = null;
    target.txChargeStrategy = null;
    target.txChargePriceElec = null;
    target.txChargePriceService = null;
    target.carnum = null;
    target.applyChargeBtn = null;
    target.paymode = null;

    // Removing the listener drops its reference to the target activity.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
