/*
 * Links a MonthCardPlateAdapter.ViewHolder to its row: the constructor looks up the TextView
 * item_card_section_text in the row view and assigns it to the holder's text field, and unbind
 * sets that field back to null.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardPlateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthCardPlateAdapter.ViewHolder target;

  public MonthCardPlateAdapter$ViewHolder_ViewBinding(MonthCardPlateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.item_card_section_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthCardPlateAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; the target reference is cleared before the field, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
