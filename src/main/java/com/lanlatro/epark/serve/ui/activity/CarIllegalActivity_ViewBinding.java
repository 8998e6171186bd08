/*
 * Binds and clears CarIllegalActivity's head_add field. Construction looks up the view by id in
 * the given root, and unbind drops both the reference to the activity and the field.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarIllegalActivity_ViewBinding implements Unbinder {
  private CarIllegalActivity target;

  public CarIllegalActivity_ViewBinding(CarIllegalActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CarIllegalActivity_ViewBinding(CarIllegalActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, naming the field in its message.
    target.head_add = Utils.findRequiredView(source, R.id.head_right_add, "field 'head_add'");
  }

  @Override
  public void unbind() {
    CarIllegalActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_add = null;
  }
}
