/*
 * Binds the recharge screen's eight views onto RechargeFragment fields and later clears them. The
 * constructor looks up each id in the inflated source view and assigns it, failing with an
 * exception that names the field if a required view is absent or of the wrong type. unbind nulls
 * the same fields so the fragment stops holding those views.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditTextForWallet;

public class RechargeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null the binding counts as released.
     */
    private RechargeFragment target;

    @UiThread
    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;
        target.mTipsLayout = Utils.findRequiredView(source, R.id.recharge_tips_layout, "field 'mTipsLayout'");
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.recharge_tips, "field 'mTipsTv'", TextView.class);
        target.mTipsClose = Utils.findRequiredView(source, R.id.recharge_tips_close, "field 'mTipsClose'");
        target.mAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler_view, "field 'mAmountRecyclerView'", RecyclerView.class);
        target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.recharge_amount_input, "field 'mAmountEdit'", ClearEditTextForWallet.class);
        target.mAmountClose = Utils.findRequiredView(source, R.id.recharge_amount_close, "field 'mAmountClose'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup; target is cleared before the
        // fields so the binding cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsLayout = null;
        target.mTipsTv = null;
        target.mTipsClose = null;
        target.mAmountRecyclerView = null;
        target.mAmountEdit = null;
        target.mAmountClose = null;
        target.mRecyclerView = null;
        target.mRechargeBtn = null;
    }
}
