/*
 * Connects MonthCardActivity to its layout. The constructor finds the empty-state view and the
 * recycler view by id, assigns them to the activity's fields, and routes clicks on the month-card
 * button through a debouncing listener to onViewClick. unbind reverses this by nulling the fields
 * and removing the listener, and it may run only once.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class MonthCardActivity_ViewBinding implements Unbinder {
  private MonthCardActivity target;

  private View btnMonthCardView;

  @UiThread
  public MonthCardActivity_ViewBinding(MonthCardActivity target) {
    // With no view given, lookups start at the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardActivity_ViewBinding(final MonthCardActivity target, View source) {
    this.target = target;

    target.mListNoDataView = Utils.findRequiredViewAsType(source, R.id.month_card_no_data, "field 'mListNoDataView'", ListNoDataView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.month_card_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_month_card, "method 'onViewClick'");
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
    MonthCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNoDataView = null;
    target.mRecyclerView = null;

    btnMonthCardView.setOnClickListener(null);
    btnMonthCardView = null;
  }
}
