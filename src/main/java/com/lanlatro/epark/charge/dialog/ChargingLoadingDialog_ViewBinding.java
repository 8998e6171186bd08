/*
 * Finds the charging dialog's image and time views in the given source view and stores them on the
 * dialog; unbind clears both fields and throws if called a second time.
 */
package com.lanlatro.epark.charge.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that ChargingLoadingDialog declares with ButterKnife annotations.
 */
public class ChargingLoadingDialog_ViewBinding implements Unbinder {
  private ChargingLoadingDialog target;

  /**
   * Unlike the activity bindings, this class has no one-argument constructor, so the caller must
   * pass the dialog's own view for the search.
   */
  public ChargingLoadingDialog_ViewBinding(final ChargingLoadingDialog target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargingLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.time = null;
  }
}
