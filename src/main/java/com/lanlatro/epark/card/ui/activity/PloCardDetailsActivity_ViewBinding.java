/*
 * Finds the detail screen's views in a root view, stores them into the activity's package-visible
 * fields, and forwards clicks on the type label, the action button and the coupon area to the
 * activity's onClick through debouncing listeners, which drop rapid repeat clicks. The three
 * clickable views are also kept in private fields so unbind can detach their listeners after
 * clearing every bound field; unbind may run once, and a second call throws.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class PloCardDetailsActivity_ViewBinding implements Unbinder {
    private PloCardDetailsActivity target;

    /**
     * Uses the window's decor view as root, so the content view must already be set when this
     * runs.
     */
    public PloCardDetailsActivity_ViewBinding(PloCardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the field, when its id is missing or the view has the
     * wrong type.
     */
    public PloCardDetailsActivity_ViewBinding(final PloCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.txParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'txParkName'", TextView.class);
        target.txName = Utils.findRequiredViewAsType(source, R.id.plo_card_details_name, "field 'txName'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_details_plate, "field 'txPlate'", TextView.class);
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_details_phone, "field 'txPhone'", TextView.class);
        target.txIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_details_idcard, "field 'txIDCard'", TextView.class);
        // Looked up as a plain View first so the same reference can get the click listener and be
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.plo_card_details_type, "field 'txType' and method 'onClick'");
        target.txType = Utils.castView(view, R.id.plo_card_details_type, "field 'txType'", TextView.class);
        txTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_end_time, "field 'txEndTime'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.plo_card_details_amount, "field 'txAmount'", TextView.class);
        target.layoutAmount = Utils.findRequiredView(source, R.id.plo_card_details_amount_layout, "field 'layoutAmount'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.plo_card_details_tips, "field 'txTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'txButton' and method 'onClick'");
        target.txButton = Utils.castView(view, R.id.plo_card_ok, "field 'txButton'", TextView.class);
        txButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClick'");
        target.mLayoutCoupon = view;
        mLayoutCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
        target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PloCardDetailsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind call reaches the check above and throws.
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

        // Listeners are removed so the views no longer call back into the activity.
        txTypeView.setOnClickListener(null);
        txTypeView = null;
        txButtonView.setOnClickListener(null);
        txButtonView = null;
        mLayoutCouponView.setOnClickListener(null);
        mLayoutCouponView = null;
    }

    private View txTypeView;
    private View txButtonView;
    private View mLayoutCouponView;
}
