/*
 * Binds ChargeDetailActivity's views to its fields using ButterKnife. The constructor looks up
 * each required view by id, stores it in the matching activity field, and routes apply-button taps
 * to the activity's click method through a debouncing listener. unbind undoes this by nulling
 * every field and detaching the listener. It may run only once; a second call throws.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
   * Kept so that unbind can detach the click listener after the activity's field has been nulled.
   */
  private View applyChargeBtnView;

  @UiThread
  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.txChargeNum = Utils.findRequiredViewAsType(source, R.id.tx_charge_num, "field 'txChargeNum'", TextView.class);
    target.txInterfaceType = Utils.findRequiredViewAsType(source, R.id.tx_interface_type, "field 'txInterfaceType'", TextView.class);
    target.txChargeType = Utils.findRequiredViewAsType(source, R.id.tx_charge_type, "field 'txChargeType'", TextView.class);
    target.txChargePower = Utils.findRequiredViewAsType(source, R.id.tx_charge_power, "field 'txChargePower'", TextView.class);
    target.txChargeStrategy = Utils.findRequiredViewAsType(source, R.id.tx_charge_strategy, "field 'txChargeStrategy'", TextView.class);
    target.txChargePriceElec = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_elec, "field 'txChargePriceElec'", TextView.class);
    target.txChargePriceService = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_service, "field 'txChargePriceService'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'applyChargeBtn' and method 'click'");
    target.applyChargeBtn = Utils.castView(view, R.id.apply_charge_btn, "field 'applyChargeBtn'", Button.class);
    applyChargeBtnView = view;
    // The debouncing listener drops taps that come too soon after the previous one, so a double
    // tap does not send two apply requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txChargeNum = null;
    target.txInterfaceType = null;
    target.txChargeType = null;
    target.txChargePower = null;
    target.txChargeStrategy = null;
    target.txChargePriceElec = null;
    target.txChargePriceService = null;
    target.applyChargeBtn = null;

    applyChargeBtnView.setOnClickListener(null);
    applyChargeBtnView = null;
  }
}
