/*
 * Connects RoadCardDetailsActivity's view fields to views looked up by id under a source view. It
 * also routes clicks on the card type, the confirm button and the coupon row to the activity's
 * onClick. Each listener is a ButterKnife DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears every field and listener and may run only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RoadCardDetailsActivity_ViewBinding implements Unbinder {
    private RoadCardDetailsActivity target;

    /**
     * These three clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View viewCardType;
    private View viewCoupon;
    private View viewCardOk;

    public RoadCardDetailsActivity_ViewBinding(RoadCardDetailsActivity target) {
        // Binds against the activity window's decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public RoadCardDetailsActivity_ViewBinding(final RoadCardDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the quoted text names the field in that error.
        target.txParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'txParkName'", TextView.class);
        target.txName = Utils.findRequiredViewAsType(source, R.id.plo_card_details_name, "field 'txName'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_details_plate, "field 'txPlate'", TextView.class);
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_details_phone, "field 'txPhone'", TextView.class);
        target.txIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_details_idcard, "field 'txIDCard'", TextView.class);
        // The view is found untyped first so that the same object can be cast into txType and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.plo_card_details_type, "field 'txType' and method 'onClick'");
        target.txType = Utils.castView(view, R.id.plo_card_details_type, "field 'txType'", TextView.class);
        viewCardType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.plo_card_details_end_time, "field 'txEndTime'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.plo_card_details_amount, "field 'txAmount'", TextView.class);
        target.layoutAmount = Utils.findRequiredView(source, R.id.plo_card_details_amount_layout, "field 'layoutAmount'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.plo_card_details_tips, "field 'txTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'txButton' and method 'onClick'");
        target.txButton = Utils.castView(view, R.id.plo_card_ok, "field 'txButton'", TextView.class);
        viewCardOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAreaRoad = Utils.findRequiredViewAsType(source, R.id.tv_area_road, "field 'tvAreaRoad'", TextView.class);
        // The coupon row is kept as a plain View with no cast, and it serves as both field and
        // click target.
        view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClick'");
        target.mLayoutCoupon = view;
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
        target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        RoadCardDetailsActivity target = this.target;
        // A second unbind throws because the first call nulled target.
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
        target.tvAreaRoad = null;
        target.mLayoutCoupon = null;
        target.mTextCouponCount = null;
        target.mTextCouponPrice = null;

        // Removing the listeners stops the views from holding the activity through each listener's
        // captured target.
        viewCardType.setOnClickListener(null);
        viewCardType = null;
        viewCardOk.setOnClickListener(null);
        viewCardOk = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
    }
}
