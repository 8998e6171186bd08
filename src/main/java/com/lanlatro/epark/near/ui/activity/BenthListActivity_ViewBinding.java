/*
 * Finds the list view and the empty view in the activity's layout, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class BenthListActivity_ViewBinding implements Unbinder {
  private BenthListActivity target;

  public BenthListActivity_ViewBinding(BenthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BenthListActivity_ViewBinding(BenthListActivity target, View source) {
    this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
      // the quoted field name in the message.
      target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
      target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    BenthListActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
  }
}
