/*
 * Looks up two LinearLayout views by id under a root view, assigns them to a DefinedMapActivity's
 * fields, and clears those fields on unbind.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class DefinedMapActivity_ViewBinding implements Unbinder {
  private DefinedMapActivity target;

  public DefinedMapActivity_ViewBinding(DefinedMapActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DefinedMapActivity_ViewBinding(DefinedMapActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or not a LinearLayout; the quoted text names the field in that
    // error.
    target.mDefenseMobilizationLl = Utils.findRequiredViewAsType(source, R.id.defense_mobilization_ll, "field 'mDefenseMobilizationLl'", LinearLayout.class);
    target.mPeoplesParkLl = Utils.findRequiredViewAsType(source, R.id.peoples_park_ll, "field 'mPeoplesParkLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DefinedMapActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefenseMobilizationLl = null;
    target.mPeoplesParkLl = null;
  }
}
