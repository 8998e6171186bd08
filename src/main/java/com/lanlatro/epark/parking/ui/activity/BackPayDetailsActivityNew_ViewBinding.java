/*
 * Binds the views of BackPayDetailsActivityNew's layout to that activity's fields and sends taps
 * on the pay button to its onViewClick, using ButterKnife. The constructor finds each id under a
 * root view and fills the fields. unbind nulls them and removes the button listener, and it may be
 * called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class BackPayDetailsActivityNew_ViewBinding implements Unbinder {
  private BackPayDetailsActivityNew target;

  /**
   * The pay button has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View backdeBtnView;

  public BackPayDetailsActivityNew_ViewBinding(BackPayDetailsActivityNew target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BackPayDetailsActivityNew_ViewBinding(final BackPayDetailsActivityNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or, for the typed form, if the view has the wrong
    // class; the quoted text only names the field in the error.
    target.backdeplace = Utils.findRequiredViewAsType(source, R.id.backde_place, "field 'backdeplace'", TextView.class);
    target.backdecode = Utils.findRequiredViewAsType(source, R.id.backde_code, "field 'backdecode'", TextView.class);
    target.berthcode = Utils.findRequiredViewAsType(source, R.id.berth_code, "field 'berthcode'", TextView.class);
    target.backdetime = Utils.findRequiredViewAsType(source, R.id.backde_time, "field 'backdetime'", TextView.class);
    target.backdeprice = Utils.findRequiredViewAsType(source, R.id.backde_price, "field 'backdeprice'", TextView.class);
    target.backdestop = Utils.findRequiredViewAsType(source, R.id.backdetail_stop, "field 'backdestop'", TextView.class);
    target.backdesupe = Utils.findRequiredViewAsType(source, R.id.backdetail_supe, "field 'backdesupe'", TextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_backs, "field 'viewNoData'", ListNoDataView.class);
    target.viewHasBacks = Utils.findRequiredView(source, R.id.view_has_backs, "field 'viewHasBacks'");
    target.viewLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'viewLayoutDiscount'");
    target.txParkingFares = Utils.findRequiredViewAsType(source, R.id.tx_parking_fares, "field 'txParkingFares'", TextView.class);
    target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'txDiscountPrice'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
    target.parkingpic = Utils.findRequiredViewAsType(source, R.id.parking_pic, "field 'parkingpic'", TextView.class);
    // The button is looked up only to attach the listener, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.backde_btn, "method 'onViewClick'");
    backdeBtnView = view;
    // Rapid repeat taps are debounced, so a quick double tap reaches onViewClick, and so
    // toPayBack, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackPayDetailsActivityNew target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdeplace = null;
    target.backdecode = null;
    target.berthcode = null;
    target.backdetime = null;
    target.backdeprice = null;
    target.backdestop = null;
    target.backdesupe = null;
    target.viewNoData = null;
    target.viewHasBacks = null;
    target.viewLayoutDiscount = null;
    target.txParkingFares = null;
    target.txDiscountPrice = null;
    target.txDiscountRate = null;
    target.parkingpic = null;

    // Detaching the listener drops the button's hold on the activity captured by that listener.
    backdeBtnView.setOnClickListener(null);
    backdeBtnView = null;
  }
}
