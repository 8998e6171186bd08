/*
 * Looks up IntegralLogActivity's list widget, empty view and points label by id, assigns them to
 * its fields, and clears them on unbind. Every lookup is required, so a missing id or a mismatched
 * view type fails as soon as binding runs, not later with a null field.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class IntegralLogActivity_ViewBinding implements Unbinder {
  private IntegralLogActivity target;

  public IntegralLogActivity_ViewBinding(IntegralLogActivity target) {
    // The decor view is the search root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralLogActivity_ViewBinding(IntegralLogActivity target, View source) {
    this.target = target;

    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'emptyView'", ListNoDataView.class);
    // tvIntegral must be bound before the balance request succeeds, because the success callback
    // writes to it.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralLogActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
    target.tvIntegral = null;
  }
}
