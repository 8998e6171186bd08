/*
 * Connects LogoffErrorActivity to its layout by finding the RecyclerView with id
 * logoff_recycler_view and storing it in mRecyclerView. The one-argument constructor searches from
 * the window's decor view. unbind clears that field again and works only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffErrorActivity_ViewBinding implements Unbinder {
  private LogoffErrorActivity target;

  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoff_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogoffErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
