/*
 * Binds BuyCouponRecordActivity to its layout: it finds the list, the empty view and the search
 * box by id and stores them in the activity's fields. It also forwards back-button clicks to
 * onViewClick. unbind reverses all of this and may run only once.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class BuyCouponRecordActivity_ViewBinding implements Unbinder {
  private BuyCouponRecordActivity target;

  private View backBtn;

  public BuyCouponRecordActivity_ViewBinding(BuyCouponRecordActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponRecordActivity_ViewBinding(final BuyCouponRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if an id is missing, or the view has a different type, the lookup fails
    // at once instead of leaving a null field.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_rv, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_et, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backBtn = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCouponRecordActivity target = this.target;
    // target doubles as the "still bound" flag; it is cleared to null just below, so a second
    // unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mEditText = null;

    // Removes the listener, whose anonymous class holds the activity, so the back button no longer
    // keeps the activity reachable.
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
