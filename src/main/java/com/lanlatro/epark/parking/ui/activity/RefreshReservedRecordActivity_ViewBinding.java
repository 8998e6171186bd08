/*
 * Fills and clears the ptr and emptyView fields of RefreshReservedRecordActivity. The one-argument
 * constructor searches the window's decor view, and each lookup requires the id to be present and
 * casts the view to the field's type. unbind nulls both fields and drops the activity reference,
 * and calling it again throws IllegalStateException.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshReservedRecordActivity_ViewBinding implements Unbinder {
  private RefreshReservedRecordActivity target;

  @UiThread
  public RefreshReservedRecordActivity_ViewBinding(RefreshReservedRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshReservedRecordActivity_ViewBinding(RefreshReservedRecordActivity target,
      View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    RefreshReservedRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr = null;
    target.emptyView = null;
  }
}
