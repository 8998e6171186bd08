/*
 * Binds the four service rows of CarServicesActivity from a root view into its fields so initView
 * can attach click listeners to them. unbind nulls those fields and marks the binding as used,
 * after which it cannot be unbound again.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarServicesActivity_ViewBinding implements Unbinder {
    private CarServicesActivity target;

    /**
     * Without an explicit source the whole window decor view is searched for the row ids.
     */
    public CarServicesActivity_ViewBinding(CarServicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarServicesActivity_ViewBinding(CarServicesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a LinearLayout, so binding
        // fails early on a mismatched layout.
        target.hemawishing = Utils.findRequiredViewAsType(source, R.id.hema_wishing, "field 'hemawishing'", LinearLayout.class);
        target.xiwishing = Utils.findRequiredViewAsType(source, R.id.xiwishing, "field 'xiwishing'", LinearLayout.class);
        target.driverschool = Utils.findRequiredViewAsType(source, R.id.driverschool, "field 'driverschool'", LinearLayout.class);
        target.vehiclelnspection = Utils.findRequiredViewAsType(source, R.id.vehiclelnspection, "field 'vehiclelnspection'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here because the target was nulled on the first call.
        CarServicesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hemawishing = null;
        target.xiwishing = null;
        target.driverschool = null;
        target.vehiclelnspection = null;
    }
}
