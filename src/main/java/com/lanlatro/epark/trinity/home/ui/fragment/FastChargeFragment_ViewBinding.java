/*
 * Looks up the charge fragment's views by id in the inflated layout, assigns them to its fields
 * and routes apply-button clicks to onClickEvent through a debouncing listener. unbind reverses
 * all of this once, clearing the fields and the listener.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

public class FastChargeFragment_ViewBinding implements Unbinder {
  private FastChargeFragment target;

  /**
   * Keeps the apply button's view so unbind can remove the click listener it set.
   */
  private View view2131230804;

  @UiThread
  public FastChargeFragment_ViewBinding(final FastChargeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_fast_charge, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'btnParkApply' and method 'onClickEvent'");
    target.btnParkApply = Utils.castView(view, R.id.apply_charge_btn, "field 'btnParkApply'", Button.class);
    view2131230804 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens the
    // next page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.charge_group_edit_text, "field 'groupEdit'", GroupEditTextViewNew.class);
    target.txTimeAllow = Utils.findRequiredViewAsType(source, R.id.tx_charge_time_allow, "field 'txTimeAllow'", TextView.class);
    target.cbLight = Utils.findRequiredViewAsType(source, R.id.charge_cb_light, "field 'cbLight'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FastChargeFragment target = this.target;
    // A second call to unbind throws instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.btnParkApply = null;
    target.groupEdit = null;
    target.txTimeAllow = null;
    target.cbLight = null;

    // Removing the listener drops its reference to the fragment held by the anonymous class.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
