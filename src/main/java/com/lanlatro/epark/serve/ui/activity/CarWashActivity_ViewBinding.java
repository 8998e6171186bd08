/*
 * Binds and clears CarWashActivity's headRightSearch field. Construction looks up the view by id
 * in the given root, and unbind drops both the reference to the activity and the field.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarWashActivity_ViewBinding implements Unbinder {
  private CarWashActivity target;

  public CarWashActivity_ViewBinding(CarWashActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CarWashActivity_ViewBinding(CarWashActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, naming the field in its message.
    target.headRightSearch = Utils.findRequiredView(source, R.id.head_right_search, "field 'headRightSearch'");
  }

  @Override
  public void unbind() {
    CarWashActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightSearch = null;
  }
}
