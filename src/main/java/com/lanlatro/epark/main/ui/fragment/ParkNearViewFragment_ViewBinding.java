/*
 * Binds ParkNearViewFragment's view pager from the inflated view and clears that field again on
 * unbind.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkNearViewFragment_ViewBinding implements Unbinder {
  private ParkNearViewFragment target;

  @UiThread
  public ParkNearViewFragment_ViewBinding(ParkNearViewFragment target, View source) {
    this.target = target;

    // Butter Knife throws if frag_viewpager is absent or is not a ViewPager, so the layout must
    // contain it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkNearViewFragment target = this.target;
    // A second unbind throws. Nulling target first lets the binding drop its reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
