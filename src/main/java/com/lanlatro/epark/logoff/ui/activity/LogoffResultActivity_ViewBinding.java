/*
 * Binds LogoffResultActivity's tips text and routes the ok button's debounced clicks to its
 * onClick. unbind nulls mTips and removes the listener.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that LogoffResultActivity declares with ButterKnife annotations.
 */
public class LogoffResultActivity_ViewBinding implements Unbinder {
  private LogoffResultActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View viewLogoffOk;

  public LogoffResultActivity_ViewBinding(LogoffResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoffResultActivity_ViewBinding(final LogoffResultActivity target, View source) {
    this.target = target;

    View view;
    // Construction throws, naming the field, if logoff_tips is missing or is not a TextView.
    target.mTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'mTips'", TextView.class);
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
    LogoffResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTips = null;

    // The listener closes over target, so it is removed to keep the view from holding the
    // activity.
    viewLogoffOk.setOnClickListener(null);
    viewLogoffOk = null;
  }
}
