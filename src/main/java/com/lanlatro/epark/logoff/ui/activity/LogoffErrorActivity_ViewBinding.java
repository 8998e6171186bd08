/*
 * Binds LogoffErrorActivity's RecyclerView field to its layout through ButterKnife, and clears it
 * in unbind.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffErrorActivity_ViewBinding implements Unbinder {
  private LogoffErrorActivity target;

  @UiThread
  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target) {
    // Views are found under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoff_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffErrorActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
