/*
 * Finds the two LogoffActivity text views and the exit and ok buttons. Both button clicks go to
 * the activity's single onClick. unbind nulls the text fields and detaches both listeners.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that LogoffActivity declares with ButterKnife annotations.
 */
public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View viewLogoffExit;
  private View viewLogoffOk;

  public LogoffActivity_ViewBinding(LogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    target.txConditions = Utils.findRequiredViewAsType(source, R.id.logoff_conditions, "field 'txConditions'", TextView.class);
    target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoff_exit, "method 'onClick'");
    viewLogoffExit = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward the clicked view to the same target.onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
    viewLogoffOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoffActivity target = this.target;
    // target is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txConditions = null;
    target.txTips = null;

    // The anonymous listener holds target, so removing it drops the view's link back to the
    // activity.
    viewLogoffExit.setOnClickListener(null);
    viewLogoffExit = null;

    viewLogoffOk.setOnClickListener(null);
    viewLogoffOk = null;
  }
}
