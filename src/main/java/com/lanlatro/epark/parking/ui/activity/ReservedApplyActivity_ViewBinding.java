/*
 * Connects ReservedApplyActivity's fields to the views in its layout and sends taps on the
 * bind-plates text and the apply button to the activity's click(View). The constructor has to run
 * after the layout is set, because every lookup is required and fails if its view is missing.
 * unbind releases each field and both click listeners, and it can run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ReservedApplyActivity_ViewBinding implements Unbinder {
  private ReservedApplyActivity target;

  private View view2131232674;

  private View view2131230940;

  public ReservedApplyActivity_ViewBinding(ReservedApplyActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReservedApplyActivity_ViewBinding(final ReservedApplyActivity target, View source) {
    this.target = target;

    View view;
    target.txBerthLoc = Utils.findRequiredViewAsType(source, R.id.tx_reserved_berth_loc, "field 'txBerthLoc'", TextView.class);
    target.txBerthNum = Utils.findRequiredViewAsType(source, R.id.tx_reserved_berth, "field 'txBerthNum'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_reserved, "field 'radioGroup'", RadioGroup.class);
    // This view is both a field and a click target, so it is fetched untyped, cast, and also kept
    // in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tx_car_bind, "field 'txCarBind' and method 'click'");
    target.txCarBind = Utils.castView(view, R.id.tx_car_bind, "field 'txCarBind'", TextView.class);
    view2131232674 = view;
    // DebouncingOnClickListener forwards the tap to click(View), which tells the two targets apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvReservedApply = Utils.findRequiredViewAsType(source, R.id.rv_reserved_apply, "field 'rvReservedApply'", RecyclerView.class);
    // The apply button is handled the same way as the bind text: cast into its field, kept for
    // unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_to_apply, "field 'btnToApply' and method 'click'");
    target.btnToApply = Utils.castView(view, R.id.btn_to_apply, "field 'btnToApply'", Button.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txTipTitle = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'txTipTitle'", TextView.class);
    target.txTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txTip'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_reserved_apply_tips, "field 'rlTips'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReservedApplyActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txBerthLoc = null;
    target.txBerthNum = null;
    target.radioGroup = null;
    target.txCarBind = null;
    target.rvReservedApply = null;
    target.btnToApply = null;
    target.txTipTitle = null;
    target.txTip = null;
    target.rlTips = null;

    // Listeners are removed from the kept views so that they no longer refer to the activity.
    view2131232674.setOnClickListener(null);
    view2131232674 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
