/*
 * Binds ReservedCountActivity's text views, tip block and countdown view from its layout, and
 * routes taps on the end-reservation button to the activity's click(View). The button is not
 * stored on the activity; only this binding keeps it, so unbind can remove its listener after
 * clearing each activity field.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class ReservedCountActivity_ViewBinding implements Unbinder {
  private ReservedCountActivity target;

  private View view2131230921;

  public ReservedCountActivity_ViewBinding(ReservedCountActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ReservedCountActivity_ViewBinding(final ReservedCountActivity target, View source) {
    this.target = target;

    View view;
    target.txCountLoc = Utils.findRequiredViewAsType(source, R.id.tx_reserved_count_loc, "field 'txCountLoc'", TextView.class);
    target.txBerthType = Utils.findRequiredViewAsType(source, R.id.tx_berth_type, "field 'txBerthType'", TextView.class);
    target.txBerthNum = Utils.findRequiredViewAsType(source, R.id.tx_berth_num, "field 'txBerthNum'", TextView.class);
    target.txCarNum = Utils.findRequiredViewAsType(source, R.id.tx_car_num, "field 'txCarNum'", TextView.class);
    target.txReservedPrice = Utils.findRequiredViewAsType(source, R.id.tx_reserved_price, "field 'txReservedPrice'", TextView.class);
    target.txReservedCountTip = Utils.findRequiredViewAsType(source, R.id.tx_reserved_count_tip, "field 'txReservedCountTip'", TextView.class);
    // The tip block is kept as a plain View, so no cast is applied.
    target.rlReservedCount = Utils.findRequiredView(source, R.id.rl_reserved_count, "field 'rlReservedCount'");
    target.cvReserved = Utils.findRequiredViewAsType(source, R.id.tx_reserved_counting_time, "field 'cvReserved'", CountdownView.class);
    // Only the listener needs this view, so it is held in a binding field for unbind to clear.
    view = Utils.findRequiredView(source, R.id.btn_end_reserved, "method 'click'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservedCountActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCountLoc = null;
    target.txBerthType = null;
    target.txBerthNum = null;
    target.txCarNum = null;
    target.txReservedPrice = null;
    target.txReservedCountTip = null;
    target.rlReservedCount = null;
    target.cvReserved = null;

    // Removing the listener drops the button's reference to the activity.
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
