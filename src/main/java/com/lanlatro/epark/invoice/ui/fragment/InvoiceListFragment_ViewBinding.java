/*
 * Binds the invoice list fragment's view fields to views in its inflated layout and clears them
 * again on unbind. The constructor looks each view up by id, and the typed lookups also cast it.
 * ButterKnife's required lookups fail with the quoted field name when a view is missing or has the
 * wrong type. unbind nulls the same fields and may run only once.
 */
package com.lanlatro.epark.invoice.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class InvoiceListFragment_ViewBinding implements Unbinder {
  private InvoiceListFragment target;

  public InvoiceListFragment_ViewBinding(InvoiceListFragment target, View source) {
    // The target is kept so unbind can clear exactly the fields set here.
    this.target = target;

    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.invoice_tips_tv, "field 'tvTips'", TextView.class);
    target.counttext = Utils.findRequiredViewAsType(source, R.id.tx_check_info_count, "field 'counttext'", TextView.class);
    target.moneytext = Utils.findRequiredViewAsType(source, R.id.tx_check_info_money, "field 'moneytext'", TextView.class);
    target.cb_invoice_all = Utils.findRequiredViewAsType(source, R.id.cb_invoice_all, "field 'cb_invoice_all'", CheckBox.class);
    // next is bound as a plain View, since the fragment only sets its click listener.
    target.next = Utils.findRequiredView(source, R.id.btn_invoice_next, "field 'next'");
  }

  @Override
  public void unbind() {
    InvoiceListFragment target = this.target;
    // A second unbind throws, because the stored target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.tvTips = null;
    target.counttext = null;
    target.moneytext = null;
    target.cb_invoice_all = null;
    target.next = null;
  }
}
