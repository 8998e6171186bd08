/*
 * Binds the subclass's two extra views on top of everything the parent binding sets up. The parent
 * constructor runs first, and unbind clears the subclass fields before handing over to the
 * parent's unbind. Calling unbind a second time throws because target is already null.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class ScanParkDetailActivitySub_ViewBinding extends ScanParkDetailActivity_ViewBinding {
    private ScanParkDetailActivitySub target;

    public ScanParkDetailActivitySub_ViewBinding(ScanParkDetailActivitySub target) {
        // Looks the views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ScanParkDetailActivitySub_ViewBinding(ScanParkDetailActivitySub target, View source) {
        // Parent fields and click listeners are bound first, so a missing parent view fails before
        // these lookups run.
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is absent from the layout, so the subclass layout must
        // contain both ids.
        target.detaillayout = Utils.findRequiredView(source, R.id.detaillayout, "field 'detaillayout'");
        target.park_duration = Utils.findRequiredViewAsType(source, R.id.tx_park_duration, "field 'park_duration'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanParkDetailActivitySub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the check above.
        this.target = null;

        target.detaillayout = null;
        target.park_duration = null;

        super.unbind();
    }
}
