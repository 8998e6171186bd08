/*
 * Binds the activity's views: the two-argument constructor looks up each required id in the source
 * view and stores it in the matching package-private field of BerthRoadDetailsActivity, and unbind
 * clears those fields again. Several ids differ from the field names, for example
 * R.id.tv_berth_name goes to berth_name and R.id.berth_content to mLlContent.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.BenthFlowLayout;

/**
 * Holds the activity until unbind so its fields can be cleared; after unbind this binding cannot
 * be used again.
 */
public class BerthRoadDetailsActivity_ViewBinding implements Unbinder {
  private BerthRoadDetailsActivity target;

  public BerthRoadDetailsActivity_ViewBinding(BerthRoadDetailsActivity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BerthRoadDetailsActivity_ViewBinding(BerthRoadDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout, so the layout must contain
    // all thirteen views.
    target.ptrBerthDetail = Utils.findRequiredViewAsType(source, R.id.ptr_berth_detail, "field 'ptrBerthDetail'", RecyclerView.class);
    target.llMonitor = Utils.findRequiredView(source, R.id.ll_monitor, "field 'llMonitor'");
    target.berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'berth_name'", TextView.class);
    target.benth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'benth_deaddress'", TextView.class);
    target.benth_delookmap = Utils.findRequiredView(source, R.id.berth_delookmap, "field 'benth_delookmap'");
    target.benth_destartnavegation = Utils.findRequiredView(source, R.id.berth_destart_navegation, "field 'benth_destartnavegation'");
    target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
    target.benthTimeView = Utils.findRequiredView(source, R.id.berth_time_view, "field 'benthTimeView'");
    target.benthNav = Utils.findRequiredView(source, R.id.berth_nav, "field 'benthNav'");
    target.mTv_road_distance = Utils.findRequiredViewAsType(source, R.id.tv_road_distance, "field 'mTv_road_distance'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.berth_content, "field 'mLlContent'", LinearLayout.class);
    target.tv_benth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_benth_vacantnum'", TextView.class);
    target.tv_benth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_benth_totalnum'", TextView.class);
  }

  @Override
  public void unbind() {
    BerthRoadDetailsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object may still be
    // referenced.
    target.ptrBerthDetail = null;
    target.llMonitor = null;
    target.berth_name = null;
    target.benth_deaddress = null;
    target.benth_delookmap = null;
    target.benth_destartnavegation = null;
    target.viewBenthFlow = null;
    target.benthTimeView = null;
    target.benthNav = null;
    target.mTv_road_distance = null;
    target.mLlContent = null;
    target.tv_benth_vacantnum = null;
    target.tv_benth_totalnum = null;
  }
}
