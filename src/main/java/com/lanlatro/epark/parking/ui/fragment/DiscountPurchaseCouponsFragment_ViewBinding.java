/*
 * Binds the fragment's five view fields from the root view when it is built and clears them on
 * unbind. Each lookup is required, so a missing view or a wrong view type fails at bind time
 * instead of later as a null field.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class DiscountPurchaseCouponsFragment_ViewBinding implements Unbinder {
  private DiscountPurchaseCouponsFragment target;

  public DiscountPurchaseCouponsFragment_ViewBinding(DiscountPurchaseCouponsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // its message names the field.
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvScribingPrice = Utils.findRequiredViewAsType(source, R.id.tv_scribing_price, "field 'tvScribingPrice'", TextView.class);
    target.mAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler_view, "field 'mAmountRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    DiscountPurchaseCouponsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the check above catch repeated calls.
    this.target = null;

    target.tvActualPrice = null;
    target.tvScribingPrice = null;
    target.mAmountRecyclerView = null;
    target.mRecyclerView = null;
    target.mRechargeBtn = null;
  }
}
