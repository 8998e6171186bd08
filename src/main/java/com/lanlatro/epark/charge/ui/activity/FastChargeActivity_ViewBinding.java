/*
 * Finds the back button and title text of the number-entry screen and stores them on the activity;
 * unbind clears both fields, and a second unbind throws.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the title bar of the number-entry screen; the activity sets the back button's listener itself.
 */
public class FastChargeActivity_ViewBinding implements Unbinder {
    private FastChargeActivity target;

    public FastChargeActivity_ViewBinding(FastChargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FastChargeActivity_ViewBinding(FastChargeActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, so both ids must exist on
        // this screen.
        target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FastChargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.headTitle = null;
    }
}
