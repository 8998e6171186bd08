/*
 * Binds CardOneDayActivity's tabLayout and viewPager fields to views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches a given root view. findRequiredViewAsType is given a field description
 * to name the field in its error when a view is missing or of the wrong type.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CardOneDayActivity_ViewBinding implements Unbinder {
  private CardOneDayActivity target;

  @UiThread
  public CardOneDayActivity_ViewBinding(CardOneDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardOneDayActivity_ViewBinding(CardOneDayActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_card, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_card, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CardOneDayActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
