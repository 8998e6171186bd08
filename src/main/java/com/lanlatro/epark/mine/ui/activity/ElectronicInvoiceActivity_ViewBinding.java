/*
 * Binds three views of ElectronicInvoiceActivity into its fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. unbind may run only once: it
 * nulls the target first, so a second call fails its check and throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceActivity target;

  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.txHeadRight = null;
  }
}
