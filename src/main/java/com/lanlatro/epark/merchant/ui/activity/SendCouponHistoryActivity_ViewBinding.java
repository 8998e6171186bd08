/*
 * Wires SendCouponHistoryActivity's title, back button, list, empty-state view, text field and
 * three tappable text views to its layout. Taps on the back button, btn1, day1 and day2 are routed
 * to the activity's onViewClicked handlers. Each clickable view is kept in a private field so that
 * unbind can detach its listener. The constructor must run after the layout is in place, and
 * unbind may run only once, after which the activity's view fields are null.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the views and clicks that SendCouponHistoryActivity declares with ButterKnife annotations.
 */
public class SendCouponHistoryActivity_ViewBinding implements Unbinder {
  private SendCouponHistoryActivity target;

  /**
   * Kept only so that unbind can remove the listeners; the target's own view fields are cleared
   * separately.
   */
  private View viewBackBtn;
  private View viewBtn1;
  private View viewDay1;
  private View viewDay2;

  public SendCouponHistoryActivity_ViewBinding(SendCouponHistoryActivity target) {
    // Resolves views from the decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SendCouponHistoryActivity_ViewBinding(final SendCouponHistoryActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before it is stored in its private field.
    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    // back_btn is looked up here as a field and again below as a click source; the two lookups are
    // independent.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageFiltrationView.class);
    target.merchantBuyCouponRv = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_rv, "field 'merchantBuyCouponRv'", PullToRefreshRecyclerView.class);
    target.merchantBuyCouponNoData = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_no_data, "field 'merchantBuyCouponNoData'", ListNoDataView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // DebouncingOnClickListener drops further taps until the next main-thread frame after one is
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler can tell the four views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    viewBtn1 = view;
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
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendCouponHistoryActivity target = this.target;
    // Guards against a repeated call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.backBtn = null;
    target.merchantBuyCouponRv = null;
    target.merchantBuyCouponNoData = null;
    target.edittext = null;
    target.btn1 = null;
    target.day1 = null;
    target.day2 = null;

    // Detaching each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer hold it.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;

    viewDay1.setOnClickListener(null);
    viewDay1 = null;

    viewDay2.setOnClickListener(null);
    viewDay2 = null;
  }
}
