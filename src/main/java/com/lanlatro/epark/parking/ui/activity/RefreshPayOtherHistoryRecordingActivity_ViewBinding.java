/*
 * Fills and clears the two @BindView fields of RefreshPayOtherHistoryRecordingActivity. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given root, requires it to be present and casts it to the field's type. unbind
 * drops the activity reference and nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshPayOtherHistoryRecordingActivity_ViewBinding implements Unbinder {
  private RefreshPayOtherHistoryRecordingActivity target;

  @UiThread
  public RefreshPayOtherHistoryRecordingActivity_ViewBinding(
      RefreshPayOtherHistoryRecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshPayOtherHistoryRecordingActivity_ViewBinding(
      RefreshPayOtherHistoryRecordingActivity target, View source) {
    this.target = target;

    target.ptrListViewPayOther = Utils.findRequiredViewAsType(source,
        R.id.pay_other_history_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source,
        R.id.pay_other_history_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    RefreshPayOtherHistoryRecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewPayOther = null;
    target.emptyView = null;
  }
}
