/*
 * Connects the pull-to-refresh list and the empty-state view of ElectronicInvoiceRecordActivity to
 * its fields by resource id, failing if either view is missing or has the wrong type. unbind
 * clears both fields, and a second call throws IllegalStateException.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceRecordActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceRecordActivity target;

  @UiThread
  public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target,
      View source) {
    this.target = target;

    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
  }
}
