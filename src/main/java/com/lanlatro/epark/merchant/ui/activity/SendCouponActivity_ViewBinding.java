/*
 * Binds the send-coupon screen's views into SendCouponActivity fields and wires the send button to
 * onViewClicked, then undoes both. The constructor finds each required view by id under the root
 * and fails if one is absent or has the wrong type. unbind nulls the fields and removes the
 * button's click listener. The binding must be created after the layout is set and unbound only
 * once.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.ui.ListNoDataView_JDZ;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.trinity.widget.PullToRefreshRecyclerViewMenu;

public class SendCouponActivity_ViewBinding implements Unbinder {
    private SendCouponActivity target;

    /**
     * Kept apart from the target field so unbind can still remove the listener after clearing
     * target.sendcoupon.
     */
    private View sendcouponView;

    public SendCouponActivity_ViewBinding(SendCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendCouponActivity_ViewBinding(final SendCouponActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageFiltrationView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageFiltrationView.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.autocomplete = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autocomplete'", TextView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PullToRefreshRecyclerViewMenu.class);
        target.merchantBuyCouponNoData = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_no_data, "field 'merchantBuyCouponNoData'", ListNoDataView_JDZ.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        View view;
        // The send button is found and cast in two steps because the same view also receives the
        // click listener below.
        view = Utils.findRequiredView(source, R.id.sendcoupon, "field 'sendcoupon' and method 'onViewClicked'");
        target.sendcoupon = Utils.castView(view, R.id.sendcoupon, "field 'sendcoupon'", Button.class);
        sendcouponView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ticketnum1 = Utils.findRequiredViewAsType(source, R.id.ticketnum1, "field 'ticketnum1'", TextView.class);
        target.ticketnums1 = Utils.findRequiredViewAsType(source, R.id.ticketnums1, "field 'ticketnums1'", TextView.class);
    }

    @Override
    public void unbind() {
        SendCouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backBtn = null;
        target.closeBtn = null;
        target.headTitle = null;
        target.autocomplete = null;
        target.ptr = null;
        target.merchantBuyCouponNoData = null;
        target.reason = null;
        target.sendcoupon = null;
        target.ticketnum1 = null;
        target.ticketnums1 = null;

        // Detaching the listener drops its captured reference to the activity.
        sendcouponView.setOnClickListener(null);
        sendcouponView = null;
    }
}
