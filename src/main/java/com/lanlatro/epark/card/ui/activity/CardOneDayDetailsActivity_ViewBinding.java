/*
 * Binds each view field of CardOneDayDetailsActivity by layout id and routes clicks on three views
 * to its onClick, then clears those fields and listeners in unbind. The one-argument constructor
 * searches the activity window's decor view; the two-argument one accepts any root that contains
 * all the ids. Every lookup is required, so a missing id or a view of the wrong type throws during
 * binding instead of leaving a null field. unbind may run only once per binding.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CardOneDayDetailsActivity_ViewBinding implements Unbinder {
  private CardOneDayDetailsActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View txTypeView;
  private View txButtonView;
  private View layoutCouponView;

  public CardOneDayDetailsActivity_ViewBinding(CardOneDayDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CardOneDayDetailsActivity_ViewBinding(final CardOneDayDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.txParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'txParkName'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.plo_card_details_name, "field 'txName'", TextView.class);
    target.txPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_details_plate, "field 'txPlate'", TextView.class);
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_details_phone, "field 'txPhone'", TextView.class);
    target.txIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_details_idcard, "field 'txIDCard'", TextView.class);
    // Found as a plain View first so the same instance can be cast into the field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.plo_card_details_type, "field 'txType' and method 'onClick'");
    target.txType = Utils.castView(view, R.id.plo_card_details_type, "field 'txType'", TextView.class);
    txTypeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks across bound views, so a double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_end_time, "field 'txEndTime'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.plo_card_details_amount, "field 'txAmount'", TextView.class);
    target.layoutAmount = Utils.findRequiredView(source, R.id.plo_card_details_amount_layout, "field 'layoutAmount'");
    target.txTips = Utils.findRequiredViewAsType(source, R.id.plo_card_details_tips, "field 'txTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'txButton' and method 'onClick'");
    target.txButton = Utils.castView(view, R.id.plo_card_ok, "field 'txButton'", TextView.class);
    txButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon layout field is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClick'");
    target.mLayoutCoupon = view;
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
    target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CardOneDayDetailsActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txParkName = null;
    target.txName = null;
    target.txPlate = null;
    target.txPhone = null;
    target.txIDCard = null;
    target.txType = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txAmount = null;
    target.layoutAmount = null;
    target.txTips = null;
    target.txButton = null;
    target.mLayoutCoupon = null;
    target.mTextCouponCount = null;
    target.mTextCouponPrice = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    txTypeView.setOnClickListener(null);
    txTypeView = null;
    txButtonView.setOnClickListener(null);
    txButtonView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
  }
}
