/*
 * Binds the fragment's list, empty view and bottom button by id, and routes clicks on card_ok to
 * onViewClick through a debouncing listener. unbind reverses this and may run only once.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class CardParkLotFragment_ViewBinding implements Unbinder {
  private CardParkLotFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View mOkView;

  @UiThread
  public CardParkLotFragment_ViewBinding(final CardParkLotFragment target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.card_no_data, "field 'mNoDataView'", ListNoDataView.class);
    View view;
    // The description string is used in the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.card_ok, "field 'mBtn' and method 'onViewClick'");
    target.mBtn = view;
    mOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardParkLotFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mBtn = null;

    // The listener captures the fragment, so it is cleared along with the fields.
    mOkView.setOnClickListener(null);
    mOkView = null;
  }
}
