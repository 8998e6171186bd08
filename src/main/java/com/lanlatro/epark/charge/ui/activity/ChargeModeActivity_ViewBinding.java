/*
 * Finds the charge mode screen's container layout and stores it on the activity; unbind clears it
 * again and may run only once.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the price list container of ChargeModeActivity.
 */
public class ChargeModeActivity_ViewBinding implements Unbinder {
  private ChargeModeActivity target;

  public ChargeModeActivity_ViewBinding(ChargeModeActivity target) {
    // Without a source view, the search covers the activity's whole window, so the layout must be
    // set before binding or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeModeActivity_ViewBinding(ChargeModeActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChargeModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
