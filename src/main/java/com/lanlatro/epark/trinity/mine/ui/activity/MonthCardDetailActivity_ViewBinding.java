/*
 * Connects MonthCardDetailActivity to its layout. The constructor looks up the title, unit price,
 * count, start time, end time and amount text views by id and stores them in the activity's
 * fields. It then binds the month-card button both as the mBtn field and as the source of
 * debounced clicks sent to onViewClick. unbind nulls all these fields, removes the click listener,
 * and throws if the bindings were already cleared.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardDetailActivity_ViewBinding implements Unbinder {
  private MonthCardDetailActivity target;

  private View btnMonthCardView;

  @UiThread
  public MonthCardDetailActivity_ViewBinding(MonthCardDetailActivity target) {
    // Lookups start at the window's decor view, so this form needs the activity's content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardDetailActivity_ViewBinding(final MonthCardDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitle'", TextView.class);
    target.mTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.card_detail_unit_price, "field 'mTextUnitPrice'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.card_detail_count, "field 'mTextCount'", TextView.class);
    target.mTextTimeStart = Utils.findRequiredViewAsType(source, R.id.card_detail_time_start, "field 'mTextTimeStart'", TextView.class);
    target.mTextTimeEnd = Utils.findRequiredViewAsType(source, R.id.card_detail_time_end, "field 'mTextTimeEnd'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.card_detail_amount, "field 'mTextAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn' and method 'onViewClick'");
    // The same view serves as the mBtn field, cast to TextView, and as the click source kept in
    // btnMonthCardView for unbind.
    target.mBtn = Utils.castView(view, R.id.btn_month_card, "field 'mBtn'", TextView.class);
    btnMonthCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTextUnitPrice = null;
    target.mTextCount = null;
    target.mTextTimeStart = null;
    target.mTextTimeEnd = null;
    target.mTextAmount = null;
    target.mBtn = null;

    btnMonthCardView.setOnClickListener(null);
    btnMonthCardView = null;
  }
}
