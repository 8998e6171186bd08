/*
 * Binds ChargingActivity's TextViews by id from a root view through ButterKnife and sends clicks
 * on the end-charge and back buttons to onClickEvent. Each click goes through
 * DebouncingOnClickListener. unbind clears the same fields and both listeners, and may be called
 * only once.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ChargingActivity_ViewBinding implements Unbinder {
    private ChargingActivity target;

    private View view2131230839;
    private View view2131231166;

    public ChargingActivity_ViewBinding(ChargingActivity target) {
        // Without a given root, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
        this.target = target;

        target.mDegree = Utils.findRequiredViewAsType(source, R.id.fast_charge_degree, "field 'mDegree'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.fast_charge_amount, "field 'mAmount'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.fast_charge_consuming_time, "field 'mTime'", TextView.class);
        target.mElectricQuantity = Utils.findRequiredViewAsType(source, R.id.fast_charge_electric_quantity, "field 'mElectricQuantity'", TextView.class);
        // Looked up once and used both as the mBtnEnd field and as the click source, which is why
        // the error text names both.
        View view = Utils.findRequiredView(source, R.id.fast_charge_btn, "field 'mBtnEnd' and method 'onClickEvent'");
        target.mBtnEnd = Utils.castView(view, R.id.fast_charge_btn, "field 'mBtnEnd'", TextView.class);
        // Kept so unbind can remove this button's listener.
        view2131231166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.chargemoney = Utils.findRequiredViewAsType(source, R.id.chargemoney, "field 'chargemoney'", TextView.class);
        target.servicecharge = Utils.findRequiredViewAsType(source, R.id.servicecharge, "field 'servicecharge'", TextView.class);
        target.chacode = Utils.findRequiredViewAsType(source, R.id.chacode, "field 'chacode'", TextView.class);
        target.staname = Utils.findRequiredViewAsType(source, R.id.staname, "field 'staname'", TextView.class);
        target.carno = Utils.findRequiredViewAsType(source, R.id.carno, "field 'carno'", TextView.class);
        target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);

        // The back button gets only a click listener and no field; the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
        view2131230839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargingActivity target = this.target;
        // A second unbind, or one after clearing, fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity.
        this.target = null;

        target.mDegree = null;
        target.mAmount = null;
        target.mTime = null;
        target.mElectricQuantity = null;
        target.mBtnEnd = null;
        target.chargemoney = null;
        target.servicecharge = null;
        target.chacode = null;
        target.staname = null;
        target.carno = null;
        target.power = null;

        // Listeners are removed so the button views stop holding the anonymous listeners, which
        // refer to the activity.
        view2131231166.setOnClickListener(null);
        view2131231166 = null;
        view2131230839.setOnClickListener(null);
        view2131230839 = null;
    }
}
