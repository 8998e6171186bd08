/*
 * Looks up the list and empty-state views in the screen's layout and stores them in its
 * package-visible fields, then clears them again on unbind.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshCarLifeOneListActivity_ViewBinding implements Unbinder {
  private RefreshCarLifeOneListActivity target;

  @UiThread
  public RefreshCarLifeOneListActivity_ViewBinding(RefreshCarLifeOneListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshCarLifeOneListActivity_ViewBinding(RefreshCarLifeOneListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshCarLifeOneListActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
  }
}
