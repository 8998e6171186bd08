/*
 * Binds the contribution-record activity's tab strip and pager by id under a root view, and nulls
 * them in unbind. Both lookups are required and throw when a view is missing or has another type,
 * and a second unbind throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshContributionRecordActivity_ViewBinding implements Unbinder {
  private RefreshContributionRecordActivity target;

  @UiThread
  public RefreshContributionRecordActivity_ViewBinding(RefreshContributionRecordActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshContributionRecordActivity_ViewBinding(RefreshContributionRecordActivity target, View source) {
    this.target = target;

    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshContributionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields, leaving the null check above to catch repeat calls.
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
