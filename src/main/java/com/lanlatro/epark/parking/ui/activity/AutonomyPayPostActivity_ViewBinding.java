/*
 * Wires the views of AutonomyPayPostActivity's layout into that activity's fields and routes taps
 * on the pay button to its click method, using ButterKnife. The constructor looks up each view id
 * under a root view and assigns it to the matching field. unbind later nulls those fields and
 * detaches the button's listener. The binding holds the activity and the button view between the
 * two calls, and unbind may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

public class AutonomyPayPostActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private AutonomyPayPostActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button, since that listener holds
   * the activity.
   */
  private View btnAtuoPayView;

  public AutonomyPayPostActivity_ViewBinding(AutonomyPayPostActivity target) {
    // With no explicit root, ids are searched from the window's decor view, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AutonomyPayPostActivity_ViewBinding(final AutonomyPayPostActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, and the AsType form also
    // throws if the view is not of the given class; the quoted text only names the field in that
    // error.
    target.ptrAuto = Utils.findRequiredViewAsType(source, R.id.ptr_auto_scroll, "field 'ptrAuto'", PullToRefreshScrollView.class);
    target.cardView = Utils.findRequiredView(source, R.id.cardview_auto_detail, "field 'cardView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data_auto_post, "field 'emptyView'", ListNoDataView.class);
    target.txAutoPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_auto_plate_num, "field 'txAutoPlateNum'", TextView.class);
    target.txAutoMoney = Utils.findRequiredViewAsType(source, R.id.tx_auto_money, "field 'txAutoMoney'", TextView.class);
    target.autoRlMoney = Utils.findRequiredViewAsType(source, R.id.auto_rl_money, "field 'autoRlMoney'", RelativeLayout.class);
    target.txAutoLocation = Utils.findRequiredViewAsType(source, R.id.tx_auto_location, "field 'txAutoLocation'", TextView.class);
    target.txAutoBerth = Utils.findRequiredViewAsType(source, R.id.tx_auto_berth, "field 'txAutoBerth'", TextView.class);
    target.txAutoTimeIn = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_in, "field 'txAutoTimeIn'", TextView.class);
    target.lineAutoTimeIn = Utils.findRequiredView(source, R.id.line_auto_time_in, "field 'lineAutoTimeIn'");
    target.txAutoHasPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_has_pay, "field 'txAutoHasPay'", TextView.class);
    target.txAutoShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_should_pay, "field 'txAutoShouldPay'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source,
            R.id.tx_auto_discount_rate, "field 'txDiscountRate'", TextView.class);
    target.rlAutoResult = Utils.findRequiredView(source, R.id.rl_auto_post_btn, "field 'rlAutoResult'");
    // The button is fetched once as a plain View so the same reference can be cast for the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_atuo_pay, "field 'btnAtuoPay' and method 'click'");
    target.btnAtuoPay = Utils.castView(view, R.id.btn_atuo_pay, "field 'btnAtuoPay'", Button.class);
    btnAtuoPayView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on pay reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txHasPayTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txHasPayTip'", TextView.class);
    target.txPayTip = Utils.findRequiredViewAsType(source, R.id.tx_pay_tip, "field 'txPayTip'", TextView.class);
    target.tx_has_pay_tip_title = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'tx_has_pay_tip_title'", TextView.class);
    target.tx_auto_time_length = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_length, "field 'tx_auto_time_length'", TextView.class);
    target.ll_pay_tip_icon = Utils.findRequiredView(source, R.id.ll_pay_tip_icon, "field 'll_pay_tip_icon'");

    //优惠券布局
    target.llCouponRoot = Utils.findRequiredView(source,R.id.item_coupon_operate_layout,"field 'llCouponRoot'");
    target.txCouponMoney = Utils.findRequiredViewAsType(source,R.id.tx_coupon_money,"field 'txCouponMoney'", TextView.class);
    target.txCouponCount = Utils.findRequiredViewAsType(source,R.id.tx_coupon_count,"field 'txCouponCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AutonomyPayPostActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the old view hierarchy.
    target.ptrAuto = null;
    target.cardView = null;
    target.emptyView = null;
    target.txAutoPlateNum = null;
    target.txAutoMoney = null;
    target.autoRlMoney = null;
    target.txAutoLocation = null;
    target.txAutoBerth = null;
    target.txAutoTimeIn = null;
    target.lineAutoTimeIn = null;
    target.txAutoHasPay = null;
    target.txAutoShouldPay = null;
    target.txDiscountRate = null;
    target.rlAutoResult = null;
    target.btnAtuoPay = null;
    target.txHasPayTip = null;
    target.txPayTip = null;
    target.tx_has_pay_tip_title = null;
    target.tx_auto_time_length = null;
    target.ll_pay_tip_icon = null;

    target.llCouponRoot = null;
    target.txCouponMoney = null;
    target.txCouponCount = null;

    // Removing the listener breaks the link from the button back to the activity captured in the
    // anonymous listener.
    btnAtuoPayView.setOnClickListener(null);
    btnAtuoPayView = null;
  }
}
