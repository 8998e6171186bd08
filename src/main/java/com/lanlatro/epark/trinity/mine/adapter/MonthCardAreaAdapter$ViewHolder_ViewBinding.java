/*
 * Links a MonthCardAreaAdapter.ViewHolder to its row: the constructor finds the TextView with id
 * item_card_section_text in the row view and stores it in the holder's text field, and unbind
 * clears that field.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthCardAreaAdapter.ViewHolder target;

  public MonthCardAreaAdapter$ViewHolder_ViewBinding(MonthCardAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.item_card_section_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthCardAreaAdapter.ViewHolder target = this.target;
    // unbind works once; the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
