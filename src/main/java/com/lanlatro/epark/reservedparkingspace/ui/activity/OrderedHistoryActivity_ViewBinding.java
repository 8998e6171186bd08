/*
 * Connects OrderedHistoryActivity's list and empty view to their layout views and releases them
 * again on unbind.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class OrderedHistoryActivity_ViewBinding implements Unbinder {
  private OrderedHistoryActivity target;

  @UiThread
  public OrderedHistoryActivity_ViewBinding(OrderedHistoryActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderedHistoryActivity_ViewBinding(OrderedHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and names the field
    // in the message.
    target.plolistview = Utils.findRequiredViewAsType(source, R.id.plolistview, "field 'plolistview'", PullToRefreshRecyclerView.class);
    target.layoutNoDataView = Utils.findRequiredViewAsType(source, R.id.layout_no_data_view, "field 'layoutNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderedHistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plolistview = null;
    target.layoutNoDataView = null;
  }
}
