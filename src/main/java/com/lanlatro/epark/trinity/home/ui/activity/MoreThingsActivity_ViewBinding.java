/*
 * Fills the four entry fields of MoreThingsActivity with the LinearLayouts found in the given
 * root, and clears them in unbind. No listeners are set here, because MoreThingsActivity attaches
 * its own. unbind throws if called a second time.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MoreThingsActivity_ViewBinding implements Unbinder {
  private MoreThingsActivity target;

  /**
   * Searches the activity window's decor view, so the ids are looked up across the whole window.
   */
  public MoreThingsActivity_ViewBinding(MoreThingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreThingsActivity_ViewBinding(MoreThingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, or if the view found is not a LinearLayout.
    target.lubianploing = Utils.findRequiredViewAsType(source, R.id.lubian_ploing, "field 'lubianploing'", LinearLayout.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yu_yue, "field 'yuyue'", LinearLayout.class);
    target.orderrecode = Utils.findRequiredViewAsType(source, R.id.order_recode, "field 'orderrecode'", LinearLayout.class);
    target.otherspay = Utils.findRequiredViewAsType(source, R.id.others_pay, "field 'otherspay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreThingsActivity target = this.target;
    // this.target is set to null below, so a second unbind fails here and does not clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lubianploing = null;
    target.yuyue = null;
    target.orderrecode = null;
    target.otherspay = null;
  }
}
