/*
 * Looks up the road fragment's views by id and assigns them to its fields: the light checkbox and
 * input, the car type, plate and payment sections, the time picker, and the discount, coupon and
 * payment totals. The coupon row and the apply button both route debounced clicks to onClickEvent.
 * unbind clears each field and both listeners, and can run only once.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.view.ListPayTypeView;
import com.lanlatro.epark.view.numberpicker.NumberPickerView;

public class FastRoadFragment_ViewBinding implements Unbinder {
  private FastRoadFragment target;

  /**
   * Holds the apply button's view so unbind can detach its listener.
   */
  private View view2131230803;

  /**
   * Holds the coupon row's view for the same reason.
   */
  private View view2131231623;

  @UiThread
  public FastRoadFragment_ViewBinding(final FastRoadFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent from the
    // layout or the view is not of the requested class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fast_road_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mCbLight = Utils.findRequiredViewAsType(source, R.id.checkbox_light, "field 'mCbLight'", CheckBox.class);
    target.mGroupEdit = Utils.findRequiredViewAsType(source, R.id.view_edit_group, "field 'mGroupEdit'", GroupEditTextViewNew.class);
    target.mTextBerthTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_tips, "field 'mTextBerthTips'", TextView.class);
    // Section layouts are bound as plain views without a type cast; their checkbox and list
    // siblings are bound with typed lookups.
    target.mLayoutCarType = Utils.findRequiredView(source, R.id.layout_car_type, "field 'mLayoutCarType'");
    target.mCbCarType = Utils.findRequiredViewAsType(source, R.id.checkbox_car_type, "field 'mCbCarType'", CheckBox.class);
    target.mLvCarType = Utils.findRequiredViewAsType(source, R.id.list_view_car_type, "field 'mLvCarType'", ListPayTypeView.class);
    // The plate checkbox bound here is the one FastRoadFragmentSub checks identity against when
    // intercepting checks.
    target.mLayoutCarPlate = Utils.findRequiredView(source, R.id.layout_car_plate, "field 'mLayoutCarPlate'");
    target.mCbCarPlate = Utils.findRequiredViewAsType(source, R.id.checkbox_car_plate, "field 'mCbCarPlate'", CheckBox.class);
    target.mLvCarPlate = Utils.findRequiredViewAsType(source, R.id.list_view_car_plate, "field 'mLvCarPlate'", ListPayTypeView.class);
    target.mLayoutPayWay = Utils.findRequiredView(source, R.id.layout_pay_way, "field 'mLayoutPayWay'");
    target.mCbPayWay = Utils.findRequiredViewAsType(source, R.id.checkbox_pay_type, "field 'mCbPayWay'", CheckBox.class);
    target.mLvPayWay = Utils.findRequiredViewAsType(source, R.id.list_view_pay_way, "field 'mLvPayWay'", ListPayTypeView.class);
    // The picker section: its container, the number picker, and the two text views beside it.
    target.mLayoutPicker = Utils.findRequiredView(source, R.id.layout_picker, "field 'mLayoutPicker'");
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.view_time_picker, "field 'mTimePicker'", NumberPickerView.class);
    target.mTextBerthTime = Utils.findRequiredViewAsType(source, R.id.tx_berth_time, "field 'mTextBerthTime'", TextView.class);
    target.mTextBerthEnergyTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_energy_tips, "field 'mTextBerthEnergyTips'", TextView.class);
    // Discount section: container plus the rate and price texts.
    target.mLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'mLayoutDiscount'");
    target.mTextDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'mTextDiscountRate'", TextView.class);
    target.mTextDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'mTextDiscountPrice'", TextView.class);
    target.mLayoutEvents = Utils.findRequiredView(source, R.id.layout_events, "field 'mLayoutEvents'");
    target.mLayoutDivider = Utils.findRequiredView(source, R.id.layout_divider, "field 'mLayoutDivider'");
    // The coupon row is both stored as a field and given a click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClickEvent'");
    target.mLayoutCoupon = view;
    view2131231623 = view;
    // Debouncing keeps a rapid double tap on the coupon row from calling onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
    target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);
    // The should-pay and actual-pay rows are bound as pairs of container and amount text.
    target.mLayoutShouldPay = Utils.findRequiredView(source, R.id.layout_should_pay, "field 'mLayoutShouldPay'");
    target.mTextShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_should_pay, "field 'mTextShouldPay'", TextView.class);
    target.mLayoutActualPay = Utils.findRequiredView(source, R.id.layout_actual_pay, "field 'mLayoutActualPay'");
    target.mTextActualPay = Utils.findRequiredViewAsType(source, R.id.tx_actual_pay, "field 'mTextActualPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'mBtnApply' and method 'onClickEvent'");
    // castView checks that the view found for the apply id is a Button before assigning it.
    target.mBtnApply = Utils.castView(view, R.id.apply_btn, "field 'mBtnApply'", Button.class);
    view2131230803 = view;
    // Sends apply clicks to the same onClickEvent as the coupon row; the handler tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FastRoadFragment target = this.target;
    // A second unbind throws, so the fields cannot be cleared twice by mistake.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after its layout is gone; any code
    // that reads them later will find null.
    target.mScrollView = null;
    target.mCbLight = null;
    target.mGroupEdit = null;
    target.mTextBerthTips = null;
    target.mLayoutCarType = null;
    target.mCbCarType = null;
    target.mLvCarType = null;
    target.mLayoutCarPlate = null;
    target.mCbCarPlate = null;
    target.mLvCarPlate = null;
    target.mLayoutPayWay = null;
    target.mCbPayWay = null;
    target.mLvPayWay = null;
    target.mLayoutPicker = null;
    target.mTimePicker = null;
    target.mTextBerthTime = null;
    target.mTextBerthEnergyTips = null;
    target.mLayoutDiscount = null;
    target.mTextDiscountRate = null;
    target.mTextDiscountPrice = null;
    target.mLayoutEvents = null;
    target.mLayoutDivider = null;
    target.mLayoutCoupon = null;
    target.mTextCouponCount = null;
    target.mTextCouponPrice = null;
    target.mLayoutShouldPay = null;
    target.mTextShouldPay = null;
    target.mLayoutActualPay = null;
    target.mTextActualPay = null;
    target.mBtnApply = null;

    // Both click listeners are removed so the views no longer reference the fragment through the
    // anonymous listeners.
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
