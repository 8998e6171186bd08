/*
 * Attaches SendCouponHistoryFragment2's list, empty-state view, text field and three text views
 * from a given root view. Taps on btn1, day1 and day2 go to the fragment's onViewClicked along
 * with the tapped view. There is only a constructor that takes an explicit source, so the caller
 * supplies the inflated fragment layout. unbind clears the fields, detaches the three listeners
 * and may run once.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the views and clicks that SendCouponHistoryFragment2 declares with ButterKnife annotations.
 */
public class SendCouponHistoryFragment2_ViewBinding implements Unbinder {
  private SendCouponHistoryFragment2 target;

  private View viewBtn1;
  private View viewDay1;
  private View viewDay2;

  public SendCouponHistoryFragment2_ViewBinding(final SendCouponHistoryFragment2 target, View source) {
    this.target = target;

    View view;
    // The field names do not match the ids: the list is found under merchant_buy_coupon_ptr and
    // the empty view under merchant_buy_coupon_ldv, so layout changes must keep these ids.
    target.merchantBuyCouponRv = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_ptr, "field 'merchantBuyCouponRv'", PullToRefreshRecyclerView.class);
    target.merchantBuyCouponNoData = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_ldv, "field 'merchantBuyCouponNoData'", ListNoDataView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    viewBtn1 = view;
    // Debounced, so a quick double tap on btn1 produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day1, "method 'onViewClicked'");
    viewDay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day2, "method 'onViewClicked'");
    viewDay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendCouponHistoryFragment2 target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantBuyCouponRv = null;
    target.merchantBuyCouponNoData = null;
    target.edittext = null;
    target.btn1 = null;
    target.day1 = null;
    target.day2 = null;

    // Removing the listeners releases their captured reference to the fragment.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;

    viewDay1.setOnClickListener(null);
    viewDay1 = null;

    viewDay2.setOnClickListener(null);
    viewDay2 = null;
  }
}
