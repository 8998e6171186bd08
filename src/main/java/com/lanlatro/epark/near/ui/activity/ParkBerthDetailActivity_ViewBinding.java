/*
 * Binds the views of the berth detail screen into the fields of ParkBerthDetailActivity, and
 * unbind releases them again. The constructor looks up each view by resource id and stores it in
 * the matching field. unbind clears every one of those fields and can be called only once.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.view.BenthFlowLayout;

public class ParkBerthDetailActivity_ViewBinding implements Unbinder {
  private ParkBerthDetailActivity target;

  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout
    // and only work after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception that names the field if the id is missing or the
   * view has the wrong type, so the layout must contain all of these ids.
   */
  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target, View source) {
    this.target = target;

    // The field name and the resource id differ here (tv_berth_deaddress versus tv_berth_address);
    // the string only names the field in error messages.
    target.tv_berth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'tv_berth_deaddress'", TextView.class);
    target.tv_berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'tv_berth_name'", TextView.class);
    target.hascharge = Utils.findRequiredViewAsType(source, R.id.hascharge, "field 'hascharge'", TextView.class);
    target.iv_berth_pic = Utils.findRequiredViewAsType(source, R.id.iv_berth_pic, "field 'iv_berth_pic'", ImageView.class);
    target.ll_berth_delookmap = Utils.findRequiredViewAsType(source, R.id.ll_berth_delookmap, "field 'll_berth_delookmap'", LinearLayout.class);
    target.ll_berth_destartnavegation = Utils.findRequiredViewAsType(source, R.id.ll_berth_destartnavegation, "field 'll_berth_destartnavegation'", LinearLayout.class);
    target.tv_berth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_berth_vacantnum'", TextView.class);
    target.tv_berth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_berth_totalnum'", TextView.class);
    target.tv_berth_cost = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost, "field 'tv_berth_cost'", TextView.class);
    target.mMTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mMTvDistance'", TextView.class);
    // viewLine and mLayoutCostPrice are bound as plain View, with no type check or cast.
    target.viewLine = Utils.findRequiredView(source, R.id.line_discount, "field 'viewLine'");
    target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
    target.rl_head_image = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'rl_head_image'", RelativeLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_berth_cost_indicator, "field 'mIndicatorView'", IndicatorView.class);
    target.mLayoutCostPrice = Utils.findRequiredView(source, R.id.layout_berth_cost_price, "field 'mLayoutCostPrice'");
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost_price, "field 'mTvCostPrice'", TextView.class);
    target.mTvPayRuleTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_rule_tips, "field 'mTvPayRuleTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkBerthDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views that belong to the destroyed
    // layout.
    target.tv_berth_deaddress = null;
    target.tv_berth_name = null;
    target.hascharge = null;
    target.iv_berth_pic = null;
    target.ll_berth_delookmap = null;
    target.ll_berth_destartnavegation = null;
    target.tv_berth_vacantnum = null;
    target.tv_berth_totalnum = null;
    target.tv_berth_cost = null;
    target.mMTvDistance = null;
    target.viewLine = null;
    target.viewBenthFlow = null;
    target.rl_head_image = null;
    target.mIndicatorView = null;
    target.mLayoutCostPrice = null;
    target.mTvCostPrice = null;
    target.mTvPayRuleTips = null;
  }
}
