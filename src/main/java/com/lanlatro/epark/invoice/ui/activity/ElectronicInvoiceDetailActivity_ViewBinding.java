/*
 * Binds ElectronicInvoiceDetailActivity's annotated view fields to views found under a root view
 * and clears them again on unbind. It must be built after the layout is set, because every lookup
 * is required and fails when the id is absent or the view has the wrong type. unbind may be called
 * only once.
 */
package com.lanlatro.epark.invoice.ui.activity;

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
    // The decor view covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target,
      View source) {
    this.target = target;

    target.btnDetailState = Utils.findRequiredViewAsType(source, R.id.btn_invoice_detail_state, "field 'btnDetailState'", Button.class);
    target.rlInvoicedView = Utils.findRequiredViewAsType(source, R.id.rl_invoiced_view, "field 'rlInvoicedView'", RelativeLayout.class);
    target.txDetailEmail = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_email, "field 'txDetailEmail'", TextView.class);
    target.txDetailCompany = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_company, "field 'txDetailCompany'", TextView.class);
    target.txDetailContent = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_content, "field 'txDetailContent'", TextView.class);
    target.txDetailPrice = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_price, "field 'txDetailPrice'", TextView.class);
    target.txDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_apply_time, "field 'txDetailApplyTime'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.invoice_input_tips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_input_tips, "field 'invoice_input_tips'", TextView.class);
    // This field is declared as a plain View, so it is looked up without a type check.
    target.ll_detail_company_code = Utils.findRequiredView(source, R.id.ll_detail_company_code, "field 'll_detail_company_code'");
    target.tx_invoice_detail_code = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_code, "field 'tx_invoice_detail_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceDetailActivity target = this.target;
    // Calling unbind twice throws, and target is cleared first so the binding no longer refers to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so any later use of them
    // in the activity meets null.
    target.btnDetailState = null;
    target.rlInvoicedView = null;
    target.txDetailEmail = null;
    target.txDetailCompany = null;
    target.txDetailContent = null;
    target.txDetailPrice = null;
    target.txDetailApplyTime = null;
    target.num1 = null;
    target.num2 = null;
    target.invoice_input_tips = null;
    target.ll_detail_company_code = null;
    target.tx_invoice_detail_code = null;
  }
}
