/*
 * Binds ParkCarLifeService's RecyclerView and no-data view from its layout, looking them up in the
 * decor view when only the activity is given. unbind clears both fields and throws if called a
 * second time.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ParkCarLifeService_ViewBinding implements Unbinder {
  private ParkCarLifeService target;

  @UiThread
  public ParkCarLifeService_ViewBinding(ParkCarLifeService target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkCarLifeService_ViewBinding(ParkCarLifeService target, View source) {
    this.target = target;

    // Either lookup throws when its id is missing from the layout or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_life, "field 'recyclerView'", RecyclerView.class);
    target.listNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkCarLifeService target = this.target;
    // Nulling target before the fields is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listNoDataView = null;
  }
}
