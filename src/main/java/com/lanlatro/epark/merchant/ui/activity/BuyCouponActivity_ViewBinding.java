/*
 * Connects BuyCouponActivity to its layout: it finds the list, the empty-state view and the search
 * field by id, assigns them into the activity, and routes back-button clicks to onViewClick, which
 * finishes the activity. unbind clears those fields and the click listener.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class BuyCouponActivity_ViewBinding implements Unbinder {
  private BuyCouponActivity target;

  private View view2131230839;

  @UiThread
  public BuyCouponActivity_ViewBinding(BuyCouponActivity target) {
    // Given only the activity, lookups start from its window decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCouponActivity_ViewBinding(final BuyCouponActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_rv, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_et, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view2131230839 = view;
    // The debouncing listener ignores a click that comes right after another, so one press runs
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCouponActivity target = this.target;
    // A second unbind throws; the fields and the listener are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mEditText = null;

    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
