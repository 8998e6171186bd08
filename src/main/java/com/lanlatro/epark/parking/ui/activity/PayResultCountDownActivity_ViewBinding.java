/*
 * Binds payView into PayResultCountDownActivity as a PayResultView, not the ListNoDataView that
 * PayResultActivity uses, and nulls it on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.PayResultView;

/**
 * Binds the result view of PayResultCountDownActivity, as PayResultActivity's binding does.
 */
public class PayResultCountDownActivity_ViewBinding implements Unbinder {
  private PayResultCountDownActivity target;

  public PayResultCountDownActivity_ViewBinding(PayResultCountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultCountDownActivity_ViewBinding(PayResultCountDownActivity target, View source) {
    this.target = target;

    // Required lookup that throws if pay_view is missing or is not a PayResultView.
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayResultView.class);
  }

  @Override
  public void unbind() {
    PayResultCountDownActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payView = null;
  }
}
