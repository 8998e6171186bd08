/*
 * Binds the views of GeneralCardDetailsActivity's layout to its fields by id, using ButterKnife's
 * Utils, which throw when a required view is missing or has the wrong type. Three of the views get
 * debounced click listeners that all forward to the activity's onClick, where the view id decides
 * the action. The activity must not use these fields before binding or after unbind. unbind sets
 * every field to null and removes the listeners, and a second call throws.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class GeneralCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that is how a repeated unbind is detected.
     */
    private GeneralCardDetailsActivity target;

    /**
     * Keep the clicked views so unbind can remove their listeners after the activity's fields are
     * cleared.
     */
    private View view2131231623;
    private View view2131232046;
    private View view2131232044;

    /**
     * Takes the window's decor view as the root for the id lookups, so the layout must already be
     * set on the activity.
     */
    public GeneralCardDetailsActivity_ViewBinding(GeneralCardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GeneralCardDetailsActivity_ViewBinding(final GeneralCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.txParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'txParkName'", TextView.class);
        target.txName = Utils.findRequiredViewAsType(source, R.id.plo_card_details_name, "field 'txName'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_details_plate, "field 'txPlate'", TextView.class);
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_details_phone, "field 'txPhone'", TextView.class);
        target.txIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_details_idcard, "field 'txIDCard'", TextView.class);
        // The type field is found as a plain View first, because the same view serves as a click
        // source and as a TextView field.
        view = Utils.findRequiredView(source, R.id.plo_card_details_type, "field 'txType' and method 'onClick'");
        target.txType = Utils.castView(view, R.id.plo_card_details_type, "field 'txType'", TextView.class);
        view2131232044 = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, which keeps a
        // quick double tap from starting the arrears check twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_end_time, "field 'txEndTime'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.plo_card_details_amount, "field 'txAmount'", TextView.class);
        // Kept as a plain View because the activity only changes its visibility.
        target.layoutAmount = Utils.findRequiredView(source, R.id.plo_card_details_amount_layout, "field 'layoutAmount'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.plo_card_details_tips, "field 'txTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'txButton' and method 'onClick'");
        target.txButton = Utils.castView(view, R.id.plo_card_ok, "field 'txButton'", TextView.class);
        view2131232046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The coupon row is stored both in the activity and in view2131231623, so that its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClick'");
        target.mLayoutCoupon = view;
        view2131231623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
        target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);
    }

    /**
     * Clears the activity's fields first and the listeners after. The views held here keep the
     * listeners reachable even once the activity's fields are null.
     */
    @Override
    public void unbind() {
        GeneralCardDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txParkName = null;
        target.txName = null;
        target.txPlate = null;
        target.txPhone = null;
        target.txIDCard = null;
        target.txType = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txAmount = null;
        target.layoutAmount = null;
        target.txTips = null;
        target.txButton = null;
        target.mLayoutCoupon = null;
        target.mTextCouponCount = null;
        target.mTextCouponPrice = null;

        view2131232044.setOnClickListener(null);
        view2131232044 = null;
        view2131232046.setOnClickListener(null);
        view2131232046 = null;
        view2131231623.setOnClickListener(null);
        view2131231623 = null;
    }
}
