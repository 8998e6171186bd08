/*
 * Looks up the invoice form's views by ID and stores them in the package-visible fields of
 * InvoiceApplyActivity, and sends clicks on the apply view to the activity's onClick. Either
 * constructor fills every field at once. The one-argument form searches the window's decor view;
 * the two-argument form searches any given root. Each lookup goes through ButterKnife's Utils,
 * which fails with an error naming the field when a required view is absent or has the wrong type.
 * unbind reverses the work by nulling every field and detaching the click listener, and it may run
 * only once per binding.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private InvoiceApplyActivity target;

  /**
   * Kept apart from the target so that unbind can still reach the apply view to remove its
   * listener after the target reference is dropped.
   */
  private View applyView;

  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.invoice_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = view;
    applyView = view;
    // The debouncing listener drops repeat clicks that arrive before the current click has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups also check the view's class; layouts such as mLayoutNum are fetched untyped
    // because they are only shown or hidden.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.invoice_apply_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.mLayoutNum = Utils.findRequiredView(source, R.id.invoice_apply_num_layout, "field 'mLayoutNum'");
    target.mLayoutAddress = Utils.findRequiredView(source, R.id.invoice_apply_address_layout, "field 'mLayoutAddress'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.invoice_apply_title, "field 'tvTitle'", EditText.class);
    target.khhaccount = Utils.findRequiredViewAsType(source, R.id.invoice_apply_khhaccount, "field 'khhaccount'", EditText.class);
    target.khh = Utils.findRequiredViewAsType(source, R.id.invoice_apply_khh, "field 'khh'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.invoice_apply_num, "field 'tvNum'", TextView.class);
    target.phonelabel = Utils.findRequiredViewAsType(source, R.id.phonelabel, "field 'phonelabel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.invoice_apply_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.invoice_apply_content, "field 'tvContent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.invoice_apply_amont, "field 'tvAmount'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.invoice_apply_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.invoice_apply_phone, "field 'tvPhone'", TextView.class);
    target.khhaccountLayout = Utils.findRequiredView(source, R.id.invoice_apply_khhaccount_layout, "field 'khhaccountLayout'");
    target.khhLayout = Utils.findRequiredView(source, R.id.invoice_apply_khh_layout, "field 'khhLayout'");
  }

  @Override
  public void unbind() {
    InvoiceApplyActivity target = this.target;
    // Guards against unbinding twice: after the first call the target is null, so any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApply = null;
    target.mRadioGroup = null;
    target.rbPerson = null;
    target.rbCompany = null;
    target.mLayoutNum = null;
    target.mLayoutAddress = null;
    target.tvTitle = null;
    target.khhaccount = null;
    target.khh = null;
    target.tvNum = null;
    target.phonelabel = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.khhaccountLayout = null;
    target.khhLayout = null;

    // Clearing the listener breaks the reference the anonymous listener holds back to the
    // activity, so the view no longer keeps it alive.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
