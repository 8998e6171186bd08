/*
 * Binds ChargingActivity's views to its fields using ButterKnife. The constructor looks up the
 * four display fields and the end button by id, and routes taps on both the end button and the
 * back button to the activity's onClickEvent through debouncing listeners. unbind nulls the fields
 * and detaches both listeners. It may run only once; a second call throws.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View fastChargeBtnView;

  private View backBtnView;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    target.mDegree = Utils.findRequiredViewAsType(source, R.id.fast_charge_degree, "field 'mDegree'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.fast_charge_amount, "field 'mAmount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.fast_charge_consuming_time, "field 'mTime'", TextView.class);
    target.mElectricQuantity = Utils.findRequiredViewAsType(source, R.id.fast_charge_electric_quantity, "field 'mElectricQuantity'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fast_charge_btn, "field 'mBtnEnd' and method 'onClickEvent'");
    // The end button is stored as a TextView in mBtnEnd, which the activity uses to change its
    // label and enabled state.
    target.mBtnEnd = Utils.castView(view, R.id.fast_charge_btn, "field 'mBtnEnd'", TextView.class);
    fastChargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The back button gets only a listener and no field; onClickEvent tells the two buttons apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDegree = null;
    target.mAmount = null;
    target.mTime = null;
    target.mElectricQuantity = null;
    target.mBtnEnd = null;

    fastChargeBtnView.setOnClickListener(null);
    fastChargeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
