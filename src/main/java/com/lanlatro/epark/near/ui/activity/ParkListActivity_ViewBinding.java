/*
 * Binds ParkListActivity's list view and empty-state view from the layout, and unbind clears them.
 * The lookups need both ids present in the layout, and a second unbind throws because the stored
 * target is already null.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ParkListActivity_ViewBinding implements Unbinder {
  private ParkListActivity target;

  public ParkListActivity_ViewBinding(ParkListActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ParkListActivity_ViewBinding(ParkListActivity target, View source) {
    this.target = target;

    target.mNearParkLv = Utils.findRequiredViewAsType(source, R.id.near_park_lv, "field 'mNearParkLv'", ListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    ParkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearParkLv = null;
    target.mNoDataView = null;
  }
}
