/*
 * Binds the arrears activity's tab strip and pager by id under a root view, and nulls them in
 * unbind. Both lookups are required, so construction throws if either view is missing or of
 * another type, and unbind throws if called a second time.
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

public class RefreshBackRecordingActivity_ViewBinding implements Unbinder {
  private RefreshBackRecordingActivity target;

  @UiThread
  public RefreshBackRecordingActivity_ViewBinding(RefreshBackRecordingActivity target) {
    // The window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshBackRecordingActivity_ViewBinding(RefreshBackRecordingActivity target, View source) {
    this.target = target;

    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshBackRecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the null check above.
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
