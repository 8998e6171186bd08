/*
 * Connects the views of ElectronicInvoiceInputActivity's layout to its package-visible fields by
 * resource id, and sends clicks on the submit button to btnClick through a
 * DebouncingOnClickListener. The findRequired lookups fail if a view is missing or has the wrong
 * type. unbind nulls each field and detaches the click listener, and calling it a second time
 * throws IllegalStateException.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ElectronicInvoiceInputActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceInputActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131230927;

  @UiThread
  public ElectronicInvoiceInputActivity_ViewBinding(ElectronicInvoiceInputActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceInputActivity_ViewBinding(final ElectronicInvoiceInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_input, "field 'radioGroup'", RadioGroup.class);
    target.etInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.et_invoice_company, "field 'etInvoiceCompany'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", EditText.class);
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
    target.llInvoiceCode = Utils.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
    target.txTitleTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_title_tips, "field 'txTitleTips'", TextView.class);
    // One lookup serves both the btnInput field and the btnClick handler.
    view = Utils.findRequiredView(source, R.id.btn_invoice_input, "field 'btnInput' and method 'btnClick'");
    target.btnInput = Utils.castView(view, R.id.btn_invoice_input, "field 'btnInput'", Button.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceInputActivity target = this.target;
    // target is nulled on the first unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.etInvoiceCompany = null;
    target.etInvoiceContent = null;
    target.etInvoicePrice = null;
    target.etInvoiceEmail = null;
    target.etInvoiceCode = null;
    target.llInvoiceCode = null;
    target.txTitleTips = null;
    target.btnInput = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
