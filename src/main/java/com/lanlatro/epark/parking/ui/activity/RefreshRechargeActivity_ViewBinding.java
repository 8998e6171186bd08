/*
 * Fills and clears the six @BindView fields of RefreshRechargeActivity: the list, the empty view,
 * the totals row and the three total TextViews. The one-argument constructor uses the window's
 * decor view as the search root. Each lookup requires the id to exist under that root, and the
 * quoted field name is used in the error if it is missing.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshRechargeActivity_ViewBinding implements Unbinder {
  private RefreshRechargeActivity target;

  @UiThread
  public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target, View source) {
    this.target = target;

    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source,
        R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source,
        R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
    // Looked up as a plain View, so no cast is needed, unlike the list and TextView fields.
    target.llChangeTotol = Utils.findRequiredView(source, R.id.ll_recharge_total, "field 'llChangeTotol'");
    target.txRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tx_recharge, "field 'txRechargeTotal'", TextView.class);
    target.txConsumeTotal = Utils.findRequiredViewAsType(source, R.id.tx_consume, "field 'txConsumeTotal'", TextView.class);
    target.txRefundTotal = Utils.findRequiredViewAsType(source, R.id.tx_refund, "field 'txRefundTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of running again. The fields are
    // then nulled so that the activity keeps no references to its views after unbinding.
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
    target.llChangeTotol = null;
    target.txRechargeTotal = null;
    target.txConsumeTotal = null;
    target.txRefundTotal = null;
  }
}
