/*
 * Binds the phone TextView field and sends clicks on two views to the activity's onClick through
 * debouncing listeners. The views are also stored here so that unbind can detach those listeners
 * after clearing the field.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that ScopeBusinessTip declares with ButterKnife annotations.
 */
public class ScopeBusinessTip_ViewBinding implements Unbinder {
  private ScopeBusinessTip target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View viewLlScopePhone;
  private View viewTxScopePhone;

  public ScopeBusinessTip_ViewBinding(ScopeBusinessTip target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScopeBusinessTip_ViewBinding(final ScopeBusinessTip target, View source) {
    this.target = target;

    View view;
    // tx_scope_phone is looked up twice, once as a field and once as a click target, so both refer
    // to the same view.
    target.txScopePhone = Utils.findRequiredViewAsType(source, R.id.tx_scope_phone, "field 'txScopePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scope_phone, "method 'onClick'");
    viewLlScopePhone = view;
    // The debouncing listener ignores repeat clicks that come before the first one has been
    // handled, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_scope_phone, "method 'onClick'");
    viewTxScopePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScopeBusinessTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txScopePhone = null;

    // Removing the listeners drops the anonymous classes' reference to target.
    viewLlScopePhone.setOnClickListener(null);
    viewLlScopePhone = null;

    viewTxScopePhone.setOnClickListener(null);
    viewTxScopePhone = null;
  }
}
