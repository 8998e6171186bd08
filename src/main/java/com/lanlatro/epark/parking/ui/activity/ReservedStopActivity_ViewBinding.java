/*
 * Binds ReservedStopActivity's view fields. The constructor looks up each required view under the
 * given root, assigns it to the activity's package-private fields, and sends clicks on the search
 * row to viewClick through a debouncing listener. unbind nulls those fields and detaches the click
 * listener. It may be called only once, because a second call throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.rd.PageIndicatorView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ReservedStopActivity_ViewBinding implements Unbinder {
  private ReservedStopActivity target;

  private View view7f0803e4;

  @UiThread
  public ReservedStopActivity_ViewBinding(ReservedStopActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservedStopActivity_ViewBinding(final ReservedStopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView calls throw when the id is missing, and the quoted description names the
    // field in that error.
    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon_stop, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
    target.rootPager = Utils.findRequiredView(source, R.id.rl_viewpager, "field 'rootPager'");
    target.rlIndicator = Utils.findRequiredView(source, R.id.rl_indicator, "field 'rlIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_reserved, "field 'viewPager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'indicatorView'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ll_reserved_search, "field 'llSearch' and method 'viewClick'");
    target.llSearch = view;
    // Keeps its own reference to the search row so unbind can still remove the listener after the
    // activity's field has been nulled.
    view7f0803e4 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservedStopActivity target = this.target;
    // A cleared target marks bindings as already released, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
    target.emptyView = null;
    target.rootPager = null;
    target.rlIndicator = null;
    target.viewPager = null;
    target.indicatorView = null;
    target.llSearch = null;

    view7f0803e4.setOnClickListener(null);
    view7f0803e4 = null;
  }
}
