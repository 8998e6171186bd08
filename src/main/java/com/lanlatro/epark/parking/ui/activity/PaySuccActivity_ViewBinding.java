/*
 * ButterKnife binding for PaySuccActivity: it finds the required recharge button in the given
 * view, or in the window's decor view, and assigns it to the activity field. unbind clears the
 * field and refuses a second call.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class PaySuccActivity_ViewBinding implements Unbinder {
  private PaySuccActivity target;

  @UiThread
  public PaySuccActivity_ViewBinding(PaySuccActivity target) {
    // Without an explicit source, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccActivity_ViewBinding(PaySuccActivity target, View source) {
    this.target = target;

    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccActivity target = this.target;
    // A second unbind throws because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeBtn = null;
  }
}
