/*
 * Binds the tab layout and view pager of ElectronicInvoiceAreaActivity and clears them on unbind.
 * unbind throws if it is called a second time.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ElectronicInvoiceAreaActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceAreaActivity target;

  public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target, View source) {
    this.target = target;

    // initView dereferences both fields, so the binding has to be done before it runs; a missing
    // id or a wrong view type throws here.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_electronic, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_electronic, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
