/*
 * Connects InvoiceApplyMoreActivity's @BindView fields to the views in its layout and sends clicks
 * on the apply view to its onClick, which the activity marks with @OnClick. The one-argument
 * constructor uses the activity window's decor view as the search root; the other takes any root
 * view. Each view is found through ButterKnife's Utils, which stops with an error naming the field
 * if a required view is missing or has the wrong class. unbind nulls every bound field, detaches
 * the apply listener and drops the target, so it may be called only once.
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

public class InvoiceApplyMoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind nulls this first, and a second unbind sees null and
   * throws.
   */
  private InvoiceApplyMoreActivity target;

  /**
   * Separate handle on the apply view so that unbind can detach its listener without going through
   * the activity.
   */
  private View applyView;

  public InvoiceApplyMoreActivity_ViewBinding(InvoiceApplyMoreActivity target) {
    // The decor view is only complete once the activity has set its content, so this constructor
    // must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceApplyMoreActivity_ViewBinding(final InvoiceApplyMoreActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View because the activity only enables or disables it and reads its ID.
    view = Utils.findRequiredView(source, R.id.invoice_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = view;
    applyView = view;
    // Debouncing ignores repeated taps until the pending click has been handled, which prevents a
    // second confirmation dialog from one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups also verify the view class, so an ID that points at the wrong widget type
    // fails here rather than later.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.invoice_apply_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.mLayoutNum = Utils.findRequiredView(source, R.id.invoice_apply_num_layout, "field 'mLayoutNum'");
    target.mLayoutAddress = Utils.findRequiredView(source, R.id.invoice_apply_address_layout, "field 'mLayoutAddress'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.invoice_apply_title, "field 'tvTitle'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.invoice_apply_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.invoice_apply_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.invoice_apply_content, "field 'tvContent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.invoice_apply_amont, "field 'tvAmount'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.invoice_apply_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.invoice_apply_phone, "field 'tvPhone'", TextView.class);
    target.phonelabel = Utils.findRequiredViewAsType(source, R.id.phonelabel, "field 'phonelabel'", TextView.class);
    target.khhaccountLayout = Utils.findRequiredView(source, R.id.invoice_apply_khhaccount_layout, "field 'khhaccountLayout'");
    target.khhLayout = Utils.findRequiredView(source, R.id.invoice_apply_khh_layout, "field 'khhLayout'");
    target.khhaccount = Utils.findRequiredViewAsType(source, R.id.invoice_apply_khhaccount, "field 'khhaccount'", EditText.class);
    target.khh = Utils.findRequiredViewAsType(source, R.id.invoice_apply_khh, "field 'khh'", EditText.class);
  }

  @Override
  public void unbind() {
    InvoiceApplyMoreActivity target = this.target;
    // The null check on target is what makes a second unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApply = null;
    target.mRadioGroup = null;
    target.rbPerson = null;
    target.rbCompany = null;
    target.mLayoutNum = null;
    target.mLayoutAddress = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.phonelabel = null;
    target.khhaccountLayout = null;
    target.khhLayout = null;
    target.khhaccount = null;
    target.khh = null;

    // Detaching the listener stops the view from referencing the activity through the anonymous
    // click handler.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
