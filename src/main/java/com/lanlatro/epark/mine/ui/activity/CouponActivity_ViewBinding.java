/*
 * Assigns the tab strip and the view pager to CouponActivity's fields when constructed, and nulls
 * them on unbind. unbind drops target first, so it can run only once and any repeat throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanlatro.epark.R;

/**
 * Binds the tab strip and pager of CouponActivity (also used for CouponSubActivity).
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so an id that exists but holds another
    // widget type fails here.
    target.tabLayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tabLayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutStop = null;
    target.viewPagerStop = null;
  }
}
