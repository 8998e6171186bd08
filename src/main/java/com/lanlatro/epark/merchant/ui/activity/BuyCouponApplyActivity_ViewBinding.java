/*
 * Binds BuyCouponApplyActivity's view fields to the views of its layout and wires three of them to
 * the activity's onViewClicked. The constructor finds each required view by id, casts it to the
 * field's type and assigns it into the activity. unbind later clears those fields and the three
 * click listeners. One instance serves one activity: after unbind the target is null, and a second
 * unbind throws.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.trinity.widget.TextFiltrationView;

/**
 * Implements ButterKnife's Unbinder, so the owner releases the bindings through unbind.
 */
public class BuyCouponApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared in unbind, which marks the
   * binding as spent.
   */
  private BuyCouponApplyActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View merchantBuyCouponPeriodLabelView;

  private View reduceView;

  private View plusView;

  public BuyCouponApplyActivity_ViewBinding(BuyCouponApplyActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCouponApplyActivity_ViewBinding(final BuyCouponApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageFiltrationView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageFiltrationView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menuBtn'", ImageFiltrationView.class);
    target.headRightShareBlack = Utils.findRequiredViewAsType(source, R.id.head_right_share_black, "field 'headRightShareBlack'", ImageFiltrationView.class);
    target.headRightBtn = Utils.findRequiredViewAsType(source, R.id.head_right_btn, "field 'headRightBtn'", ImageFiltrationView.class);
    target.headRightAdd = Utils.findRequiredViewAsType(source, R.id.head_right_add, "field 'headRightAdd'", ImageView.class);
    target.headRightSearch = Utils.findRequiredViewAsType(source, R.id.head_right_search, "field 'headRightSearch'", ImageView.class);
    target.headRightScreen = Utils.findRequiredViewAsType(source, R.id.head_right_screen, "field 'headRightScreen'", ImageFiltrationView.class);
    target.headLeftTv = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'headLeftTv'", TextView.class);
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.headRightText = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'headRightText'", TextFiltrationView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Fields typed as plain View need no cast, so findRequiredView is used directly.
    target.merchantPanel = Utils.findRequiredView(source, R.id.merchant_panel, "field 'merchantPanel'");
    // For views that also get a click handler, the view is found once, cast into the field, kept
    // for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.merchant_buy_coupon_period_label, "field 'merchantBuyCouponPeriodLabel' and method 'onViewClicked'");
    target.merchantBuyCouponPeriodLabel = Utils.castView(view, R.id.merchant_buy_coupon_period_label, "field 'merchantBuyCouponPeriodLabel'", TextView.class);
    merchantBuyCouponPeriodLabelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each accepted click goes to
    // onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.merchantBuyCouponPeriodTx = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_period_tx, "field 'merchantBuyCouponPeriodTx'", TextView.class);
    target.merchantBuyCouponUnitPriceLabel = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_unit_price_label, "field 'merchantBuyCouponUnitPriceLabel'", TextView.class);
    target.merchantBuyCouponUnitPriceTx = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_unit_price_tx, "field 'merchantBuyCouponUnitPriceTx'", TextView.class);
    target.merchantDividerPanel = Utils.findRequiredView(source, R.id.merchant_divider_panel, "field 'merchantDividerPanel'");
    target.merchantBuyCouponPayCountLabel = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_pay_count_label, "field 'merchantBuyCouponPayCountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onViewClicked'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", ImageView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // numberedit is bound without a listener; its text watcher is added by the activity in
    // initView.
    target.numberedit = Utils.findRequiredViewAsType(source, R.id.numberedit, "field 'numberedit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onViewClicked'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.merchantBuyCouponShouldAmountLabel = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_should_amount_label, "field 'merchantBuyCouponShouldAmountLabel'", TextView.class);
    target.merchantBuyCouponShouldAmountTx = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_should_amount_tx, "field 'merchantBuyCouponShouldAmountTx'", TextView.class);
    target.merchantBuyCouponActualAmountLabel = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_actual_amount_label, "field 'merchantBuyCouponActualAmountLabel'", TextView.class);
    target.merchantBuyCouponActualAmountTx = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_actual_amount_tx, "field 'merchantBuyCouponActualAmountTx'", TextView.class);
    target.preferentialdetail = Utils.findRequiredViewAsType(source, R.id.preferentialdetail, "field 'preferentialdetail'", TextView.class);
    target.ticketname = Utils.findRequiredViewAsType(source, R.id.ticketname, "field 'ticketname'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyCouponApplyActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // the activity gets null.
    target.backBtn = null;
    target.closeBtn = null;
    target.headTitle = null;
    target.rightBtn = null;
    target.menuBtn = null;
    target.headRightShareBlack = null;
    target.headRightBtn = null;
    target.headRightAdd = null;
    target.headRightSearch = null;
    target.headRightScreen = null;
    target.headLeftTv = null;
    target.headRightTv = null;
    target.headRightText = null;
    target.llTitle = null;
    target.merchantPanel = null;
    target.merchantBuyCouponPeriodLabel = null;
    target.merchantBuyCouponPeriodTx = null;
    target.merchantBuyCouponUnitPriceLabel = null;
    target.merchantBuyCouponUnitPriceTx = null;
    target.merchantDividerPanel = null;
    target.merchantBuyCouponPayCountLabel = null;
    target.reduce = null;
    target.numberedit = null;
    target.plus = null;
    target.merchantBuyCouponShouldAmountLabel = null;
    target.merchantBuyCouponShouldAmountTx = null;
    target.merchantBuyCouponActualAmountLabel = null;
    target.merchantBuyCouponActualAmountTx = null;
    target.preferentialdetail = null;
    target.ticketname = null;

    // Listeners are removed from the kept views as well, so the views no longer hold the anonymous
    // listeners that capture target.
    merchantBuyCouponPeriodLabelView.setOnClickListener(null);
    merchantBuyCouponPeriodLabelView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
