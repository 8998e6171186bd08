/*
 * Fills the fragment's view fields from the inflated layout, wires the apply button's click to
 * onClickEvent, and clears all of it on unbind. Each required lookup throws if its id is missing
 * from the layout or has the wrong type, naming the field in the message. The button view is kept
 * in applyChargeBtnView so unbind can remove its listener.
 */
package com.lanlatro.epark.charge.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

public class FastChargeFragment_ViewBinding implements Unbinder {
    private FastChargeFragment target;

    private View applyChargeBtnView;

    public FastChargeFragment_ViewBinding(final FastChargeFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_fast_charge, "field 'scrollView'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'btnParkApply' and method 'onClickEvent'");
        target.btnParkApply = Utils.castView(view, R.id.apply_charge_btn, "field 'btnParkApply'", Button.class);
        applyChargeBtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        target.groupEdit = Utils.findRequiredViewAsType(source, R.id.charge_group_edit_text, "field 'groupEdit'", GroupEditTextViewNew.class);
        target.txTimeAllow = Utils.findRequiredViewAsType(source, R.id.tx_charge_time_allow, "field 'txTimeAllow'", TextView.class);
        target.cbLight = Utils.findRequiredViewAsType(source, R.id.charge_cb_light, "field 'cbLight'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FastChargeFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.btnParkApply = null;
        target.groupEdit = null;
        target.txTimeAllow = null;
        target.cbLight = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        applyChargeBtnView.setOnClickListener(null);
        applyChargeBtnView = null;
    }
}
