/*
 * Connects PloSearchActivity's five view fields to their views by id in the given root, or in the
 * window's decor view when no root is passed. Butter Knife's findRequired lookups throw if an id
 * is missing or the view has the wrong type. unbind clears the fields and can run only once; a
 * second call throws IllegalStateException because the target has already been set to null.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class PloSearchActivity_ViewBinding implements Unbinder {
  private PloSearchActivity target;

  @UiThread
  public PloSearchActivity_ViewBinding(PloSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PloSearchActivity_ViewBinding(PloSearchActivity target, View source) {
    this.target = target;

    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_search_list, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_search_none_data, "field 'mNoneData'", ListNoDataView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_search_et, "field 'mSearchEt'", EditText.class);
    target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_search_loading, "field 'mSearchPb'", ProgressBar.class);
    // Only a View is needed here, because the activity just sets a click listener and visibility
    // on it.
    target.mSearchClose = Utils.findRequiredView(source, R.id.park_search_close, "field 'mSearchClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PloSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mNoneData = null;
    target.mSearchEt = null;
    target.mSearchPb = null;
    target.mSearchClose = null;
  }
}
