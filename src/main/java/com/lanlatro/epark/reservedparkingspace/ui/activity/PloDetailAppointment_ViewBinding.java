/*
 * Connects `PloDetailAppointment`'s `TextView` fields to layout views by id, routes clicks on the
 * cancel and return views to its `onClick`, and undoes all of this in `unbind`. The constructor
 * looks up each view in the source view, by default the activity's decor view. A missing view, or
 * one of the wrong type, fails with an error naming the field. The two clickable views are kept in
 * fields so `unbind` can detach their listeners.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class PloDetailAppointment_ViewBinding implements Unbinder {
  private PloDetailAppointment target;

  private View viewCancelorder;

  private View viewReturnploList;

  public PloDetailAppointment_ViewBinding(PloDetailAppointment target) {
    // The decor view is the default search root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PloDetailAppointment_ViewBinding(final PloDetailAppointment target, View source) {
    this.target = target;

    View view;
    target.yyclvalue = Utils.findRequiredViewAsType(source, R.id.yyclvalue, "field 'yyclvalue'", TextView.class);
    target.yyrqvalue = Utils.findRequiredViewAsType(source, R.id.yyrqvalue, "field 'yyrqvalue'", TextView.class);
    target.tccvalue = Utils.findRequiredViewAsType(source, R.id.tccvalue, "field 'tccvalue'", TextView.class);
    target.yysjvalue = Utils.findRequiredViewAsType(source, R.id.yysjvalue, "field 'yysjvalue'", TextView.class);
    // The untyped view is kept both to cast into the field and to hold the click listener that
    // `unbind` later removes.
    view = Utils.findRequiredView(source, R.id.cancelorder, "field 'cancelorder' and method 'onClick'");
    target.cancelorder = Utils.castView(view, R.id.cancelorder, "field 'cancelorder'", TextView.class);
    viewCancelorder = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnploList, "field 'returnploList' and method 'onClick'");
    target.returnploList = Utils.castView(view, R.id.returnploList, "field 'returnploList'", TextView.class);
    viewReturnploList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ordersate = Utils.findRequiredViewAsType(source, R.id.ordersate, "field 'ordersate'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    // The layout id `details` is bound to the field named detail; the two names differ.
    target.detail = Utils.findRequiredViewAsType(source, R.id.details, "field 'detail'", TextView.class);
  }

  @Override
  public void unbind() {
    PloDetailAppointment target = this.target;
    // `unbind` can run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yyclvalue = null;
    target.yyrqvalue = null;
    target.tccvalue = null;
    target.yysjvalue = null;
    target.cancelorder = null;
    target.returnploList = null;
    target.ordersate = null;
    target.reason = null;
    target.detail = null;

    // Clearing the listeners stops the views from referring to the activity after unbinding.
    viewCancelorder.setOnClickListener(null);
    viewCancelorder = null;
    viewReturnploList.setOnClickListener(null);
    viewReturnploList = null;
  }
}
