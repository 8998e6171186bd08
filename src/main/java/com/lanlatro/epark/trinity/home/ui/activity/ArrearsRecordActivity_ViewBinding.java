/*
 * The constructor looks up the tab strip and the pager in the given root view and assigns them to
 * the activity's fields; unbind nulls both, and a binding can be unbound only once.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that ArrearsRecordActivity declares with ButterKnife annotations.
 */
public class ArrearsRecordActivity_ViewBinding implements Unbinder {
  private ArrearsRecordActivity target;

  public ArrearsRecordActivity_ViewBinding(ArrearsRecordActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ArrearsRecordActivity_ViewBinding(final ArrearsRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_payment_records, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_payment_records, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArrearsRecordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
