/*
 * Binds payView into PayResultActivity as a ListNoDataView and clears it on unbind, and a missing
 * id or wrong type throws while binding.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

/**
 * Binds the views and clicks that PayResultActivity declares with ButterKnife annotations.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payView = null;
  }
}
