/*
 * Binds the ticket record screen's refresh list and empty view from the layout, searching the
 * window's decor view by default. findRequiredViewAsType fails if either id is missing or has
 * another view type.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class TicketPurchaseRecordActivity_ViewBinding implements Unbinder {
  private TicketPurchaseRecordActivity target;

  public TicketPurchaseRecordActivity_ViewBinding(TicketPurchaseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketPurchaseRecordActivity_ViewBinding(TicketPurchaseRecordActivity target, View source) {
    this.target = target;

    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_mcoupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    TicketPurchaseRecordActivity target = this.target;
    // unbind clears both fields and the target; a second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
    target.emptyView = null;
  }
}
