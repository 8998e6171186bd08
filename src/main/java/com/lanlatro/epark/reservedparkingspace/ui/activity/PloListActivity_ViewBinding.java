/*
 * Looks up the three views `PloListActivity` needs from its layout by id, stores them in its
 * fields, and clears them again in `unbind`. A missing view, or one of the wrong type, makes the
 * constructor fail with an error naming the field. `unbind` may run only once and throws on a
 * second call.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class PloListActivity_ViewBinding implements Unbinder {
  private PloListActivity target;

  public PloListActivity_ViewBinding(PloListActivity target) {
    // The decor view is the default search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PloListActivity_ViewBinding(PloListActivity target, View source) {
    this.target = target;

    target.stopcartips = Utils.findRequiredViewAsType(source, R.id.stopcartips, "field 'stopcartips'", TextView.class);
    target.plolistview = Utils.findRequiredViewAsType(source, R.id.plolistview, "field 'plolistview'", PullToRefreshRecyclerView.class);
    target.layoutNoDataView = Utils.findRequiredViewAsType(source, R.id.layout_no_data_view, "field 'layoutNoDataView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    PloListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopcartips = null;
    target.plolistview = null;
    target.layoutNoDataView = null;
  }
}
