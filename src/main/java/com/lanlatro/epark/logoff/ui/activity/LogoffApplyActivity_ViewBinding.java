/*
 * Connects LogoffApplyActivity's @BindView fields and its onClick handler to the views of its
 * layout using ButterKnife's Utils lookups, and undoes both in unbind. The constructor fills every
 * field and attaches the click listeners; unbind may run once, after which the fields are null and
 * the two clickable views no longer call back.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LogoffApplyActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View txGetCodeView;
  private View okView;

  @UiThread
  public LogoffApplyActivity_ViewBinding(LogoffApplyActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffApplyActivity_ViewBinding(final LogoffApplyActivity target, View source) {
    this.target = target;

    View view;
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.logoff_user_phone, "field 'txPhone'", TextView.class);
    target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.logoff_security_code, "field 'etSecurityCode'", EditText.class);
    // The get-code view is both a bound field and a click source, so it is found once and then
    // cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.logoff_security_code_get, "field 'txGetCode' and method 'onClick'");
    target.txGetCode = Utils.castView(view, R.id.logoff_security_code_get, "field 'txGetCode'", TextView.class);
    txGetCodeView = view;
    // DebouncingOnClickListener drops clicks arriving too soon after an earlier one and passes the
    // rest to target.onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.logoff_reason, "field 'etReason'", EditText.class);
    target.txReasonLength = Utils.findRequiredViewAsType(source, R.id.logoff_reason_length, "field 'txReasonLength'", TextView.class);
    target.layoutTips = Utils.findRequiredView(source, R.id.logoff_tips_layout, "field 'layoutTips'");
    target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPhone = null;
    target.etSecurityCode = null;
    target.txGetCode = null;
    target.etReason = null;
    target.txReasonLength = null;
    target.layoutTips = null;
    target.txTips = null;

    txGetCodeView.setOnClickListener(null);
    txGetCodeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
