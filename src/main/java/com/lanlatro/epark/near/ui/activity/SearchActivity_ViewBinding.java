/*
 * Looks up seven required views under the source root and stores them in the activity's fields:
 * two as plain View and five checked against their expected class. unbind nulls all seven and
 * throws if called a second time. Any missing id makes construction throw, so the layout must
 * contain every one of them.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.BaseListView;
import com.lanlatro.epark.view.refresh.SwipeToRefreshLayout;

/**
 * Binds the views and clicks that SearchActivity declares with ButterKnife annotations.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the decor view as the root, so the activity's content view must be set before this runs.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeToRefreshLayout.class);
    // No class check; the field only needs to be a View.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.pb_search_loadding = Utils.findRequiredViewAsType(source, R.id.pb_search_loadding, "field 'pb_search_loadding'", ProgressBar.class);
    target.baseListView = Utils.findRequiredViewAsType(source, R.id.baseListView, "field 'baseListView'", BaseListView.class);
    target.search_none_data_iv = Utils.findRequiredView(source, R.id.search_none_data_iv, "field 'search_none_data_iv'");
    // The view comes from id btn_delete, while the error text names the field mBtnClearSearchText.
    target.mBtnClearSearchText = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnClearSearchText'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The first unbind sets target to null, so a repeat call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.btnBack = null;
    target.mEtSearch = null;
    target.pb_search_loadding = null;
    target.baseListView = null;
    target.search_none_data_iv = null;
    target.mBtnClearSearchText = null;
  }
}
