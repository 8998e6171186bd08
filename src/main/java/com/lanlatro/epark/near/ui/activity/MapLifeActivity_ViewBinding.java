/*
 * Binds head_right_tv and ll_title of MapLifeActivity from the source view, which defaults to the
 * window decor view. unbind nulls both fields and throws when called a second time.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MapLifeActivity_ViewBinding implements Unbinder {
  private MapLifeActivity target;

  public MapLifeActivity_ViewBinding(MapLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapLifeActivity_ViewBinding(MapLifeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout.
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.title = Utils.findRequiredView(source, R.id.ll_title, "field 'title'");
  }

  @Override
  public void unbind() {
    MapLifeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightTv = null;
    target.title = null;
  }
}
