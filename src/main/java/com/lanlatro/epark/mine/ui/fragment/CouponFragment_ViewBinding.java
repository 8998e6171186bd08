/*
 * Binds the fragment's single refresh-list field from the view it is given and clears it on an
 * unbind that may run only once.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the coupon refresh list (also for CouponFragmentSub). emptyView is not bound.
 */
public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Only this constructor exists; the caller passes the fragment's own view as the search root,
   * since there is no window lookup.
   */
  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
  }
}
