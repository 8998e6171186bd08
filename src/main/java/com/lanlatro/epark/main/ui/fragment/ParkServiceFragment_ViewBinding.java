/*
 * Binds ParkServiceFragment's views. The constructor finds each required view in the source
 * layout, stores it in the fragment's field, and attaches click listeners to the two header views
 * that forward to onViewClick. unbind clears those fields and listeners, and calling it a second
 * time throws IllegalStateException.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ParkServiceFragment_ViewBinding implements Unbinder {
  private ParkServiceFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View headSearchView;
  private View headRightTvView;

  @UiThread
  public ParkServiceFragment_ViewBinding(final ParkServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.head_right_search, "field 'headSearch' and method 'onViewClick'");
    target.headSearch = view;
    headSearchView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_tv, "field 'txHeadRigh' and method 'onViewClick'");
    // castView throws IllegalStateException if the view is not a TextView.
    target.txHeadRigh = Utils.castView(view, R.id.head_right_tv, "field 'txHeadRigh'", TextView.class);
    headRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_mcoupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.headSearch = null;
    target.txHeadRigh = null;
    target.ptrCoupon = null;
    target.emptyView = null;

    // Removing the listeners drops the views' references to the fragment.
    headSearchView.setOnClickListener(null);
    headSearchView = null;
    headRightTvView.setOnClickListener(null);
    headRightTvView = null;
  }
}
