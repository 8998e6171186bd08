/*
 * Connects the detail activity's view fields to the views with matching ids under a root view, and
 * releases them again. Construction looks up every field at once, and each lookup throws if its id
 * is absent or the view has another type, so the layout must contain all of them. The activity's
 * initView dereferences these fields, so binding has to happen before it runs. unbind drops the
 * target and nulls every field, and may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordRoadDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private RecordRoadDetailActivity2 target;

  @UiThread
  public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target) {
    // Uses the window's decor view as root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target, View source) {
    this.target = target;

    // Each description string names the field in the exception thrown when a required view is
    // missing.
    target.stop_deinfo = Utils.findRequiredViewAsType(source, R.id.stop_deinfo, "field 'stop_deinfo'", TextView.class);
    target.stop_parklenth = Utils.findRequiredViewAsType(source, R.id.stop_parklenth, "field 'stop_parklenth'", TextView.class);
    target.stop_parktime = Utils.findRequiredViewAsType(source, R.id.stop_parktime, "field 'stop_parktime'", TextView.class);
    target.parkStartTime = Utils.findRequiredViewAsType(source, R.id.park_start_time, "field 'parkStartTime'", TextView.class);
    target.stop_parktext = Utils.findRequiredViewAsType(source, R.id.stop_parktext, "field 'stop_parktext'", Button.class);
    target.stop_listview = Utils.findRequiredViewAsType(source, R.id.stop_listview, "field 'stop_listview'", ListView.class);
    // Bound as a plain View, so no type check is made for the bottom area.
    target.bottomView = Utils.findRequiredView(source, R.id.stop_liner, "field 'bottomView'");
    target.parkEndTime = Utils.findRequiredViewAsType(source, R.id.park_end_time, "field 'parkEndTime'", TextView.class);
    target.stopChildStatus = Utils.findRequiredViewAsType(source, R.id.stopchild_status, "field 'stopChildStatus'", TextView.class);
    target.payedStopMoney = Utils.findRequiredViewAsType(source, R.id.item_stop_money, "field 'payedStopMoney'", TextView.class);
    target.payingMoneyView = Utils.findRequiredViewAsType(source, R.id.stop_one_paying, "field 'payingMoneyView'", LinearLayout.class);
    target.payingMoneyTx = Utils.findRequiredViewAsType(source, R.id.stop_one_money_paying, "field 'payingMoneyTx'", TextView.class);
    target.txPlateNumDesc = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx_count_desc, "field 'txPlateNumDesc'", TextView.class);
    target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx, "field 'txPlateNum'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.txline_discount_tips, "field 'txDiscount'", TextView.class);
    // Also a plain View; the activity only changes its visibility.
    target.layoutDiscountPanel = Utils.findRequiredView(source, R.id.stop_discount_panel, "field 'layoutDiscountPanel'");
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.stop_price, "field 'txPrice'", TextView.class);
    target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.stop_discount_price, "field 'txDiscountPrice'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.stop_discount_rate, "field 'txDiscountRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRoadDetailActivity2 target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling each view field makes the views unreachable through the activity while the activity
    // object lives on.
    target.stop_deinfo = null;
    target.stop_parklenth = null;
    target.stop_parktime = null;
    target.parkStartTime = null;
    target.stop_parktext = null;
    target.stop_listview = null;
    target.bottomView = null;
    target.parkEndTime = null;
    target.stopChildStatus = null;
    target.payedStopMoney = null;
    target.payingMoneyView = null;
    target.payingMoneyTx = null;
    target.txPlateNumDesc = null;
    target.txPlateNum = null;
    target.txDiscount = null;
    target.layoutDiscountPanel = null;
    target.txPrice = null;
    target.txDiscountPrice = null;
    target.txDiscountRate = null;
  }
}
