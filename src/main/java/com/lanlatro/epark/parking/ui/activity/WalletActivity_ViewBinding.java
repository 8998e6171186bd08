/*
 * Binds the balance text, the tips text and the title-right text into WalletActivity by id, and
 * nulls them on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the wallet screen's balance, frozen-amount tip and title-right text.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // All three lookups are required, so unlike ScanActivity's binding the title-right text must
    // exist here or binding throws.
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'mBalance'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.wallet_tips, "field 'tvTips'", TextView.class);
    target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalance = null;
    target.tvTips = null;
    target.txTitleRight = null;
  }
}
