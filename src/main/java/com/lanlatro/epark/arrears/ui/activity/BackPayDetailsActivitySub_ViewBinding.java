/*
 * Binds the coupon-related views and the coupon-row click of BackPayDetailsActivitySub on top of
 * the parent binding, and releases them again in unbind.
 */
package com.lanlatro.epark.arrears.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.activity.BackPayDetailsActivityNew_ViewBinding;

/**
 * Description: 页面视图容器
 */
public class BackPayDetailsActivitySub_ViewBinding extends BackPayDetailsActivityNew_ViewBinding {

    private BackPayDetailsActivitySub target;
    private View viewBackdeCouponPriceLayout;

    public BackPayDetailsActivitySub_ViewBinding(BackPayDetailsActivitySub target) {
        // With only the activity given, its window's decor view is used as the root for the view
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    public BackPayDetailsActivitySub_ViewBinding(final BackPayDetailsActivitySub target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type.
        target.txCouponprice = Utils.findRequiredViewAsType(source, R.id.backde_coupon_price, "field 'txCouponprice'", TextView.class);
        target.txActualpay = Utils.findRequiredViewAsType(source, R.id.backde_actualpay, "field 'txActualpay'", TextView.class);
        target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
        target.stoptime2 = Utils.findRequiredViewAsType(source, R.id.stoptime2, "field 'stoptime2'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.backde_coupon_price_layout, "method 'onClickSub'");
        viewBackdeCouponPriceLayout = view;
        // DebouncingOnClickListener drops rapid repeated taps, so the coupon picker cannot be
        // opened twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSub(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BackPayDetailsActivitySub target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txCouponprice = null;
        target.txActualpay = null;
        target.stoptime = null;
        target.stoptime2 = null;

        viewBackdeCouponPriceLayout.setOnClickListener(null);
        viewBackdeCouponPriceLayout = null;

        // The parent binding is released last, after this class has cleared its own fields and
        // listener.
        super.unbind();
    }
}
