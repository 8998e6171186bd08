/*
 * Connects PersonalNameActivity's two view fields to views found under a root view, and clears
 * them again on unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditText;

public class PersonalNameActivity_ViewBinding implements Unbinder {
  private PersonalNameActivity target;

  public PersonalNameActivity_ViewBinding(PersonalNameActivity target) {
    // When no root is given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalNameActivity_ViewBinding(PersonalNameActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, so the layout must contain
    // both ids.
    target.mChangeName = Utils.findRequiredViewAsType(source, R.id.name_change, "field 'mChangeName'", ClearEditText.class);
    target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalNameActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeName = null;
    target.txTitleRight = null;
  }
}
