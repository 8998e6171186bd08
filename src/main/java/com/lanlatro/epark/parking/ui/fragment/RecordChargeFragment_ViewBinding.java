/*
 * Attaches the two list views of RecordChargeFragment by id and detaches them again. The
 * constructor looks up each id in the inflated layout and casts the view, and fails if a view is
 * missing or of another type. unbind nulls both fields and the target.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordChargeFragment_ViewBinding implements Unbinder {
  private RecordChargeFragment target;

  @UiThread
  public RecordChargeFragment_ViewBinding(RecordChargeFragment target, View source) {
    this.target = target;

    target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    RecordChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of running again.
    this.target = null;

    target.ptrListviewStop = null;
    target.emptyView = null;
  }
}
