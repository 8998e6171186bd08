/*
 * Binds the nine digit and unit TextViews of ECountTimeView from a source view into its
 * package-private fields, and clears them again on unbind. The one-argument constructor searches
 * within the target itself. A missing required id makes the lookup throw. unbind throws if the
 * bindings were already cleared, so each binding instance can be unbound only once.
 */
package com.lanlatro.epark.view.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ECountTimeView_ViewBinding implements Unbinder {
    private ECountTimeView target;

    @UiThread
    public ECountTimeView_ViewBinding(ECountTimeView target) {
        this(target, target);
    }

    @UiThread
    public ECountTimeView_ViewBinding(ECountTimeView target, View source) {
        this.target = target;

        // The state label is not bound here; ECountTimeView finds it itself.
        target.txStubDay1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_1, "field 'txStubDay1'", TextView.class);
        target.txStubDay2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_2, "field 'txStubDay2'", TextView.class);
        target.txStubDayUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_unit, "field 'txStubDayUnit'", TextView.class);
        target.txStubHour1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_1, "field 'txStubHour1'", TextView.class);
        target.txStubHour2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_2, "field 'txStubHour2'", TextView.class);
        target.txStubHourUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_unit, "field 'txStubHourUnit'", TextView.class);
        target.txStubMin1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_1, "field 'txStubMin1'", TextView.class);
        target.txStubMin2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_2, "field 'txStubMin2'", TextView.class);
        target.txStubMinUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_unit, "field 'txStubMinUnit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ECountTimeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.txStubDay1 = null;
        target.txStubDay2 = null;
        target.txStubDayUnit = null;
        target.txStubHour1 = null;
        target.txStubHour2 = null;
        target.txStubHourUnit = null;
        target.txStubMin1 = null;
        target.txStubMin2 = null;
        target.txStubMinUnit = null;
    }
}
