/*
 * Attaches the list, the empty view and the tip text of RecordContributionFragment by id, and
 * detaches them again. The constructor looks up each id in the inflated layout and casts the view,
 * and fails if a view is missing or of another type. unbind nulls all three fields and the target.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RecordContributionFragment_ViewBinding implements Unbinder {
  private RecordContributionFragment target;

  @UiThread
  public RecordContributionFragment_ViewBinding(RecordContributionFragment target, View source) {
    this.target = target;

    target.ptrRv = Utils.findRequiredViewAsType(source, R.id.ptr_rv, "field 'ptrRv'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    target.txTips = Utils.findRequiredViewAsType(source, R.id.tx_contribute_tips, "field 'txTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordContributionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a second unbind be detected and throw
    // IllegalStateException.
    this.target = null;

    target.ptrRv = null;
    target.emptyView = null;
    target.txTips = null;
  }
}
