/*
 * Extends the wallet binding with the one extra view of WalletSubActivity. The constructor lets
 * the parent bind first and then binds ivChargingDiscount. unbind clears that field and its own
 * target before it hands off to the parent's unbind, and a repeated call throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class WalletSubActivity_ViewBinding extends WalletActivity_ViewBinding {
  private WalletSubActivity target;

  public WalletSubActivity_ViewBinding(WalletSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletSubActivity_ViewBinding(WalletSubActivity target, View source) {
    super(target, source);

    // Kept apart from the parent's reference and typed as the subclass, so that its own field can
    // be set and later cleared.
    this.target = target;

    target.ivChargingDiscount = Utils.findRequiredViewAsType(source, R.id.iv_charging_discount, "field 'ivChargingDiscount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChargingDiscount = null;

    super.unbind();
  }
}
