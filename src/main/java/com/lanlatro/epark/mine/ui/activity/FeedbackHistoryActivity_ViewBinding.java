/*
 * Looks up two required views under the source root, stores them in the activity's fields, and
 * clears them on unbind. The constructor must run before the activity reads those fields, and
 * unbind may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the refresh list and empty view of FeedbackHistoryActivity; initPresenter reads both.
 */
public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
  private FeedbackHistoryActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set; a missing id
   * makes the lookup throw rather than leave a field null.
   */
  public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_rv, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mListNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'mListNoDataView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    FeedbackHistoryActivity target = this.target;
    // The first unbind nulls target, so a second call ends here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mListNoDataView = null;
  }
}
