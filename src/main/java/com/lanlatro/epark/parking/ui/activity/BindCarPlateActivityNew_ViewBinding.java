/*
 * Connects BindCarPlateActivityNew's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * looks up each id under the given root and writes the view straight into the activity's
 * package-private field, so it must run after the layout is set and before any code reads those
 * fields. unbind nulls every field it set and drops the target.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindCarPlateActivityNew_ViewBinding implements Unbinder {
  private BindCarPlateActivityNew target;

  public BindCarPlateActivityNew_ViewBinding(BindCarPlateActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCarPlateActivityNew_ViewBinding(BindCarPlateActivityNew target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is missing under source,
    // so a layout without one of these views fails here and not later.
    target.txPlateTips = Utils.findRequiredViewAsType(source, R.id.tx_plate_tips, "field 'txPlateTips'", TextView.class);
    target.viewAddCarParent = Utils.findRequiredView(source, R.id.bind_car_add_view, "field 'viewAddCarParent'");
    target.groupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'groupCarNumView'", GroupCarNumView.class);
    target.cbEnergy = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'cbEnergy'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnSubmit'", Button.class);
    target.viewListCarParent = Utils.findRequiredView(source, R.id.view_bind_car_list, "field 'viewListCarParent'");
    target.viewAdd = Utils.findRequiredViewAsType(source, R.id.view_car_list_add, "field 'viewAdd'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bind_car_plate, "field 'listView'", ListView.class);
    target.backButton = Utils.findRequiredView(source, R.id.back_btn, "field 'backButton'");
    target.txPass = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txPass'", TextView.class);
  }

  @Override
  public void unbind() {
    BindCarPlateActivityNew target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPlateTips = null;
    target.viewAddCarParent = null;
    target.groupCarNumView = null;
    target.cbEnergy = null;
    target.btnSubmit = null;
    target.viewListCarParent = null;
    target.viewAdd = null;
    target.listView = null;
    target.backButton = null;
    target.txPass = null;
  }
}
