/*
 * Connects PloCardApplyActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view, assigns it to the activity's field, and gives the
 * four clickable views listeners that forward to the activity's onClick. unbind reverses this by
 * nulling the activity's fields and removing the listeners. It can run only once per binding.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class PloCardApplyActivity_ViewBinding implements Unbinder {
    private PloCardApplyActivity target;
    /**
     * The four clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View view2131232046;
    private View view2131232032;
    private View view2131232052;
    private View view2131232054;

    public PloCardApplyActivity_ViewBinding(PloCardApplyActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PloCardApplyActivity_ViewBinding(final PloCardApplyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a missing view or one of the wrong type fails here rather
        // than as a later null field.
        target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'mTvParkName'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_user_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_phone, "field 'mEtPhone'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_idcard, "field 'mEtIDCard'", EditText.class);
        target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_agreement_cb, "field 'mCheckBox'", CheckBox.class);
        // The submit view is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        view2131232046 = view;
        // Debounced listeners drop rapid repeat taps, so a double tap on submit does not start two
        // checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_agreement_web, "method 'onClick'");
        view2131232032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_plate_layout, "method 'onClick'");
        view2131232052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_type_layout, "method 'onClick'");
        view2131232054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PloCardApplyActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvParkName = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtIDCard = null;
        target.mTvPlate = null;
        target.mTvType = null;
        target.mCheckBox = null;
        target.mBtn = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view2131232046.setOnClickListener(null);
        view2131232046 = null;
        view2131232032.setOnClickListener(null);
        view2131232032 = null;
        view2131232052.setOnClickListener(null);
        view2131232052 = null;
        view2131232054.setOnClickListener(null);
        view2131232054 = null;
    }
}
