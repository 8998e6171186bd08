/*
 * Butter Knife binding that fills DiscountActivity's six view fields from the layout and sets them
 * back to null on unbind. Five lookups are required, and tx_discount_rate alone is optional.
 * Unbinding a second time throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class DiscountActivity_ViewBinding implements Unbinder {
    private DiscountActivity target;

    public DiscountActivity_ViewBinding(DiscountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
        this.target = target;

        // A required lookup throws at bind time if the id is absent from the layout.
        target.list_no_data = Utils.findRequiredView(source, R.id.list_no_data, "field 'list_no_data'");
        target.layout_discount_panel = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'layout_discount_panel'");
        target.iv_discount_valid = Utils.findRequiredView(source, R.id.iv_discount_valid, "field 'iv_discount_valid'");
        // An optional lookup leaves the field null when the id is absent, which is why
        // DiscountActivity null-checks tx_discount_rate before use.
        target.tx_discount_rate = Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'tx_discount_rate'", TextView.class);
        target.tx_discount_name = Utils.findRequiredViewAsType(source, R.id.tx_discount_name, "field 'tx_discount_name'", TextView.class);
        target.tx_discount_time = Utils.findRequiredViewAsType(source, R.id.tx_discount_time, "field 'tx_discount_time'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscountActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_no_data = null;
        target.layout_discount_panel = null;
        target.iv_discount_valid = null;
        target.tx_discount_rate = null;
        target.tx_discount_name = null;
        target.tx_discount_time = null;
    }
}
