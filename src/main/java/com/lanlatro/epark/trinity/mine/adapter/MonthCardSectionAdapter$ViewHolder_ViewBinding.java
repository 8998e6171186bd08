/*
 * Links a MonthCardSectionAdapter.ViewHolder to its row: the constructor locates the TextView
 * item_card_section_text in the row view and puts it in the holder's text field, and unbind
 * empties that field.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthCardSectionAdapter.ViewHolder target;

  public MonthCardSectionAdapter$ViewHolder_ViewBinding(MonthCardSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.item_card_section_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthCardSectionAdapter.ViewHolder target = this.target;
    // The target is cleared before the field, so unbind can run only once and throws on a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
