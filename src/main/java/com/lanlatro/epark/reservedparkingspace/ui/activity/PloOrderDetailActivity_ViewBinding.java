/*
 * Binds the activity's view fields by resource id for the butterknife library and clears them
 * again. The one-argument constructor searches the activity's decor view, and each lookup fails
 * when its view is missing or of another type. unbind nulls every bound field and drops the
 * activity, so a second call throws.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class PloOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used to refuse a second unbind.
   */
  private PloOrderDetailActivity target;

  public PloOrderDetailActivity_ViewBinding(PloOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PloOrderDetailActivity_ViewBinding(PloOrderDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has a different type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ploname = Utils.findRequiredViewAsType(source, R.id.ploname, "field 'ploname'", TextView.class);
    target.ploaddress = Utils.findRequiredViewAsType(source, R.id.ploaddress, "field 'ploaddress'", TextView.class);
    target.selectCarPlates = Utils.findRequiredViewAsType(source, R.id.selectCarPlates, "field 'selectCarPlates'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.dayselectrecycleview = Utils.findRequiredViewAsType(source, R.id.dayselectrecycleview, "field 'dayselectrecycleview'", RecyclerView.class);
    target.timeintervalrecycleview = Utils.findRequiredViewAsType(source, R.id.timeintervalrecycleview, "field 'timeintervalrecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PloOrderDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.ploname = null;
    target.ploaddress = null;
    target.selectCarPlates = null;
    target.submit = null;
    target.tips = null;
    target.dayselectrecycleview = null;
    target.timeintervalrecycleview = null;
  }
}
