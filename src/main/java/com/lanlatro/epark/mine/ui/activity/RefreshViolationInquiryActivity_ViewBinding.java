/*
 * Connects the tab strip and view pager fields of RefreshViolationInquiryActivity to views under a
 * root view, and nulls them again on unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshViolationInquiryActivity_ViewBinding implements Unbinder {
  private RefreshViolationInquiryActivity target;

  public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target) {
    // When no root is given, the window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type, so the layout must
    // hold both views.
    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RefreshViolationInquiryActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
