/*
 * Connects views in the parking lot screen's layout to the view fields of FastParkLotActivity and
 * sends clicks on five of those views to target.onClickEvent. The constructor finds each view in
 * the given root and assigns it to the activity. The private view fields keep only the views that
 * got a click listener, so that unbind can detach those listeners later. Call unbind once, when
 * the activity no longer needs its views. A second call throws, because the first call sets target
 * to null.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class FastParkLotActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null to reject a repeated call.
   */
  private FastParkLotActivity target;

  /**
   * Each of the five view fields holds a clickable view only so that unbind can remove its
   * listener; the numeric names are kept as they stand.
   */
  private View view2131230840;

  private View view2131231955;

  private View view2131231956;

  private View view2131230839;

  private View view2131231952;

  /**
   * Uses the activity window's decor view as the root, so every id below is searched in the whole
   * window.
   */
  public FastParkLotActivity_ViewBinding(FastParkLotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if an id is missing from source, so every id below must exist in
   * the layout. The quoted text names the field or method in that error message.
   */
  public FastParkLotActivity_ViewBinding(final FastParkLotActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.park_lot_root_view, "field 'mRootView'");
    target.mTitle = Utils.findRequiredView(source, R.id.title, "field 'mTitle'");
    view = Utils.findRequiredView(source, R.id.back_btn_bottom, "field 'mBackBtnBottom' and method 'onClickEvent'");
    target.mBackBtnBottom = view;
    view2131230840 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap cannot
    // run onClickEvent twice. All five listeners pass the clicked view, so onClickEvent must tell
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_lot_search, "field 'mSearchEt'", EditText.class);
    target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_lot_search_loading, "field 'mSearchPb'", ProgressBar.class);
    target.mSearchClose = Utils.findRequiredView(source, R.id.park_lot_search_close, "field 'mSearchClose'");
    target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.park_lot_nested_layout, "field 'mNestedScrollLayout'", NestedScrollLayout.class);
    target.mLayoutTop = Utils.findRequiredView(source, R.id.park_lot_head_layout, "field 'mLayoutTop'");
    view = Utils.findRequiredView(source, R.id.park_lot_pager_down_arraw, "field 'mBtnDownArrow' and method 'onClickEvent'");
    target.mBtnDownArrow = view;
    view2131231955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mTopPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_top, "field 'mTopPager'", FollowViewPager.class);
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.park_lot_bottom_layout, "field 'mLayoutBottom'");
    target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
    view = Utils.findRequiredView(source, R.id.park_lot_pager_up_arrow, "field 'mBtnUpArrow' and method 'onClickEvent'");
    target.mBtnUpArrow = view;
    view2131231956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
    target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
    target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_lot_none_data, "field 'mNoneData'", ListNoDataView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_list_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.park_list_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    // This view only triggers onClickEvent and is kept on no activity field, so the private field
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.park_lot_location, "method 'onClickEvent'");
    view2131231952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastParkLotActivity target = this.target;
    // The local copy lets the fields below be cleared after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitle = null;
    target.mBackBtnBottom = null;
    target.mSearchEt = null;
    target.mSearchPb = null;
    target.mSearchClose = null;
    target.mNestedScrollLayout = null;
    target.mLayoutTop = null;
    target.mBtnDownArrow = null;
    target.mTopPager = null;
    target.mLayoutBottom = null;
    target.mBottomPager = null;
    target.mBtnUpArrow = null;
    target.mBalanceEnoughLayout = null;
    target.mBalanceEnoughTv = null;
    target.mBalanceEnoughIv = null;
    target.mNoneData = null;
    target.mPullToRefreshRecyclerView = null;
    target.mViewPagerIndicator = null;

    // Each anonymous listener holds a reference to the activity, so the listeners are removed to
    // keep these views from holding the activity after unbind.
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231955.setOnClickListener(null);
    view2131231955 = null;
    view2131231956.setOnClickListener(null);
    view2131231956 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131231952.setOnClickListener(null);
    view2131231952 = null;
  }
}
