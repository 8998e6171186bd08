/*
 * Binds the twelve views that ElectronicInvoiceDetailActivity fills from invoice details into its
 * fields, and nulls them all on unbind. The one-argument constructor searches the window's decor
 * view. The binding has to be done before setSuccData or initView touches these fields, and unbind
 * may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ElectronicInvoiceDetailActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceDetailActivity target;

  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target) {
    // The decor view is the root of the activity's whole view tree, so every id below is searched
    // there.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.btnDetailState = Utils.findRequiredViewAsType(source, R.id.btn_invoice_detail_state, "field 'btnDetailState'", Button.class);
    target.rlInvoicedView = Utils.findRequiredViewAsType(source, R.id.rl_invoiced_view, "field 'rlInvoicedView'", RelativeLayout.class);
    target.txPdf = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_pdf, "field 'txPdf'", TextView.class);
    target.txDetailEmail = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_email, "field 'txDetailEmail'", TextView.class);
    target.txDetailTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_time, "field 'txDetailTime'", TextView.class);
    target.txDetailCompany = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_company, "field 'txDetailCompany'", TextView.class);
    target.txDetailContent = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_content, "field 'txDetailContent'", TextView.class);
    target.txDetailPrice = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_price, "field 'txDetailPrice'", TextView.class);
    target.txDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_apply_time, "field 'txDetailApplyTime'", TextView.class);
    target.invoice_input_tips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_input_tips, "field 'invoice_input_tips'", TextView.class);
    // Bound as a plain View because the activity only toggles its visibility.
    target.ll_detail_company_code = Utils.findRequiredView(source, R.id.ll_detail_company_code, "field 'll_detail_company_code'");
    target.tx_invoice_detail_code = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_code, "field 'tx_invoice_detail_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be released even if the activity object lingers.
    target.btnDetailState = null;
    target.rlInvoicedView = null;
    target.txPdf = null;
    target.txDetailEmail = null;
    target.txDetailTime = null;
    target.txDetailCompany = null;
    target.txDetailContent = null;
    target.txDetailPrice = null;
    target.txDetailApplyTime = null;
    target.invoice_input_tips = null;
    target.ll_detail_company_code = null;
    target.tx_invoice_detail_code = null;
  }
}
