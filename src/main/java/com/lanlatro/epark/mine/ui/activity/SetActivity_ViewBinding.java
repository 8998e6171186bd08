/*
 * Binds SetActivity's eleven view fields to views found by id under a source view, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one accepts any root view. Every lookup is required, so a missing id or a view of
 * the wrong class fails during binding with a message naming the field, instead of surfacing later
 * as a null.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is what makes a second unbind detectable.
   */
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.Message_Switch = Utils.findRequiredViewAsType(source, R.id.Message_Switch, "field 'Message_Switch'", SwitchButton.class);
    target.Message_soundSwitch = Utils.findRequiredViewAsType(source, R.id.Message_soundSwitch, "field 'Message_soundSwitch'", SwitchButton.class);
    target.Message_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Message_shockSwitch, "field 'Message_shockSwitch'", SwitchButton.class);
    target.Clock_Switch = Utils.findRequiredViewAsType(source, R.id.Clock_Switch, "field 'Clock_Switch'", SwitchButton.class);
    target.Clock_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Clock_shockSwitch, "field 'Clock_shockSwitch'", SwitchButton.class);
    target.Message_linear = Utils.findRequiredViewAsType(source, R.id.Message_linear, "field 'Message_linear'", LinearLayout.class);
    target.Clock_linear = Utils.findRequiredViewAsType(source, R.id.Clock_linear, "field 'Clock_linear'", LinearLayout.class);
    target.Clock_remindreal = Utils.findRequiredViewAsType(source, R.id.Clock_remindreal, "field 'Clock_remindreal'", RelativeLayout.class);
    target.Clock_soundreal = Utils.findRequiredViewAsType(source, R.id.Clock_soundreal, "field 'Clock_soundreal'", RelativeLayout.class);
    target.Clock_ReodeTime = Utils.findRequiredViewAsType(source, R.id.Clock_ReodeTime, "field 'Clock_ReodeTime'", TextView.class);
    target.Clock_belldis = Utils.findRequiredViewAsType(source, R.id.Clock_belldis, "field 'Clock_belldis'", TextView.class);
  }

  @Override
  public void unbind() {
    // Works once: the target is read and cleared before the fields are nulled, and a repeat call
    // throws.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Message_Switch = null;
    target.Message_soundSwitch = null;
    target.Message_shockSwitch = null;
    target.Clock_Switch = null;
    target.Clock_shockSwitch = null;
    target.Message_linear = null;
    target.Clock_linear = null;
    target.Clock_remindreal = null;
    target.Clock_soundreal = null;
    target.Clock_ReodeTime = null;
    target.Clock_belldis = null;
  }
}
