/*
 * Connects ScanParkDetailActivity's view fields to the layout by id and wires three clickable
 * views to the activity's onClick. The constructor fills every field, and unbind nulls them again
 * and removes the listeners, so the activity must not touch these fields after unbind. The empty
 * view's own button is not wired here; showDetailFail registers the activity for it through
 * setBtnClick.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.ScanDetailPointView;

public class ScanParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that to detect a second call.
   */
  private ScanParkDetailActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View txPlateBindStateView;
  private View btnScanDetailSubmitView;
  private View backBtnView;

  public ScanParkDetailActivity_ViewBinding(ScanParkDetailActivity target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanParkDetailActivity_ViewBinding(final ScanParkDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
    // the layout must provide every bound id.
    target.txScanDetailMoney = Utils.findRequiredViewAsType(source, R.id.tx_scan_detail_money, "field 'txScanDetailMoney'", TextView.class);
    target.txScanDetailMoneyTip = Utils.findRequiredViewAsType(source, R.id.tx_scan_detail_money_tip, "field 'txScanDetailMoneyTip'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.scan_user_money, "field 'userMoney'", LinearLayout.class);
    target.scanPonitOne = Utils.findRequiredViewAsType(source, R.id.scan_ponit_one, "field 'scanPonitOne'", ScanDetailPointView.class);
    target.scanPonitTwo = Utils.findRequiredViewAsType(source, R.id.scan_ponit_two, "field 'scanPonitTwo'", ScanDetailPointView.class);
    target.scanPonitThree = Utils.findRequiredViewAsType(source, R.id.scan_ponit_three, "field 'scanPonitThree'", ScanDetailPointView.class);
    target.scanPonitFour = Utils.findRequiredViewAsType(source, R.id.scan_ponit_four, "field 'scanPonitFour'", ScanDetailPointView.class);
    target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_plate_num, "field 'txPlateNum'", TextView.class);
    target.txPlateType = Utils.findRequiredViewAsType(source, R.id.tx_plate_type, "field 'txPlateType'", TextView.class);
    // Looked up as a plain View first because the same view is needed both as the typed field and
    // as the click source.
    View view = Utils.findRequiredView(source, R.id.tx_plate_bind_state, "field 'txPlateBindState' and method 'onClick'");
    target.txPlateBindState = Utils.castView(view, R.id.tx_plate_bind_state, "field 'txPlateBindState'", TextView.class);
    txPlateBindStateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txOrderLoc = Utils.findRequiredViewAsType(source, R.id.tx_park_order_loc, "field 'txOrderLoc'", TextView.class);
    target.txOrderEmployee = Utils.findRequiredViewAsType(source, R.id.tx_park_order_employee, "field 'txOrderEmployee'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.scan_detail_no_data, "field 'emptyView'", ListNoDataView.class);
    target.scScanDetail = Utils.findRequiredViewAsType(source, R.id.scan_detail_scroll_view, "field 'scScanDetail'", ScrollView.class);
    target.txOderGoTips = Utils.findRequiredViewAsType(source, R.id.tx_order_going_tips, "field 'txOderGoTips'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    // The local view variable is reused for each clickable view; each one's reference is saved to
    // its own field before reuse.
    view = Utils.findRequiredView(source, R.id.btn_scan_detail_submit, "field 'btnScanDetailSubmit' and method 'onClick'");
    target.btnScanDetailSubmit = Utils.castView(view, R.id.btn_scan_detail_submit, "field 'btnScanDetailSubmit'", Button.class);
    btnScanDetailSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a listener and no field, because the activity never reads it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanParkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.txScanDetailMoney = null;
    target.txScanDetailMoneyTip = null;
    target.userMoney = null;
    target.scanPonitOne = null;
    target.scanPonitTwo = null;
    target.scanPonitThree = null;
    target.scanPonitFour = null;
    target.txPlateNum = null;
    target.txPlateType = null;
    target.txPlateBindState = null;
    target.txOrderLoc = null;
    target.txOrderEmployee = null;
    target.emptyView = null;
    target.scScanDetail = null;
    target.txOderGoTips = null;
    target.llSubmit = null;
    target.btnScanDetailSubmit = null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer hold it.
    txPlateBindStateView.setOnClickListener(null);
    txPlateBindStateView = null;
    btnScanDetailSubmitView.setOnClickListener(null);
    btnScanDetailSubmitView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
