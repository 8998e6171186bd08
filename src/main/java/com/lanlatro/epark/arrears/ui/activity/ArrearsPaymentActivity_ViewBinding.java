/*
 * Connects ArrearsPaymentActivity to its layout. The constructor looks up each required view by id
 * and casts it into the matching activity field. It attaches debouncing click listeners to the
 * start-date, pay and check views, and all three call onViewClick. Those three views are kept in
 * fields so unbind can detach their listeners. unbind also nulls every bound field and may run
 * only once.
 */
package com.lanlatro.epark.arrears.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ArrearsPaymentActivity_ViewBinding implements Unbinder {
  private ArrearsPaymentActivity target;

  private View view2131230824;

  private View view2131230826;

  private View view2131230822;

  @UiThread
  public ArrearsPaymentActivity_ViewBinding(ArrearsPaymentActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearsPaymentActivity_ViewBinding(final ArrearsPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.arrears_payment_no_data, "field 'mNoData'", ListNoDataView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.arrears_payment_recycler_view, "field 'mPtr'", PullToRefreshRecyclerView.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.arrears_payment_tips, "field 'mTextTips'", TextView.class);
    target.mEtCarnumber = Utils.findRequiredViewAsType(source, R.id.arrears_payment_carnumber, "field 'mEtCarnumber'", EditText.class);
    // The start date is both a bound field and a click source, so it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.arrears_payment_start_date, "field 'mTxStartDate' and method 'onViewClick'");
    target.mTxStartDate = Utils.castView(view, R.id.arrears_payment_start_date, "field 'mTxStartDate'", TextView.class);
    view2131230826 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a quick double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxAmount = Utils.findRequiredViewAsType(source, R.id.arrears_payment_amount, "field 'mTxAmount'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.arrears_payment_all_cb, "field 'mCheckBox'", CheckBox.class);
    target.mSelectNumber = Utils.findRequiredViewAsType(source, R.id.arrears_select_number, "field 'mSelectNumber'", TextView.class);
    target.mLlIsShow = Utils.findRequiredViewAsType(source, R.id.is_show_ll, "field 'mLlIsShow'", LinearLayout.class);
    // The pay and check views are only click sources and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.arrears_payment_pay, "method 'onViewClick'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrears_payment_check, "method 'onViewClick'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearsPaymentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mPtr = null;
    target.mTextTips = null;
    target.mEtCarnumber = null;
    target.mTxStartDate = null;
    target.mTxAmount = null;
    target.mCheckBox = null;
    target.mSelectNumber = null;
    target.mLlIsShow = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
  }
}
