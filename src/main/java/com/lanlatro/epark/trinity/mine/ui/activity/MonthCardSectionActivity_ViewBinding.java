/*
 * Looks up the activity's ten bound views by id inside a root view and stores them in its fields,
 * then clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup passes a description of its field, which is what its error names
 * when the id is missing or the view has the wrong type.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardSectionActivity_ViewBinding implements Unbinder {
  private MonthCardSectionActivity target;

  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target, View source) {
    this.target = target;

    // Plain View lookups are enough for the header layouts and the button, which are only clicked
    // and selected; the text and list fields need typed lookups.
    target.mLayoutPlate = Utils.findRequiredView(source, R.id.month_card_plate_layout, "field 'mLayoutPlate'");
    target.mTextPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_text, "field 'mTextPlate'", TextView.class);
    target.mListViewPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_list_view, "field 'mListViewPlate'", ListView.class);
    target.mLayoutArea = Utils.findRequiredView(source, R.id.month_card_area_layout, "field 'mLayoutArea'");
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_text, "field 'mTextArea'", TextView.class);
    target.mListViewArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_list_view, "field 'mListViewArea'", ListView.class);
    target.mLayoutSection = Utils.findRequiredView(source, R.id.month_card_section_layout, "field 'mLayoutSection'");
    target.mTextSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_text, "field 'mTextSection'", TextView.class);
    target.mListViewSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_list_view, "field 'mListViewSection'", ListView.class);
    target.mBtn = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn'");
  }

  @Override
  public void unbind() {
    MonthCardSectionActivity target = this.target;
    // A second unbind throws because target is nulled on the first call; the local copy lets the
    // fields still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPlate = null;
    target.mTextPlate = null;
    target.mListViewPlate = null;
    target.mLayoutArea = null;
    target.mTextArea = null;
    target.mListViewArea = null;
    target.mLayoutSection = null;
    target.mTextSection = null;
    target.mListViewSection = null;
    target.mBtn = null;
  }
}
