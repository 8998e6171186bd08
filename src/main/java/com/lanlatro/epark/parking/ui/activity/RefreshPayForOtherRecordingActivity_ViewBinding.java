/*
 * Binds RefreshPayForOtherRecordingActivity's header, search, list, tips, totals and select-all
 * views, found in the window's decor view or in a given root, and routes clicks on the pay button
 * to onViewClick. unbind undoes this once: it clears every bound field, detaches the pay listener
 * and throws if called again.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshPayForOtherRecordingActivity_ViewBinding implements Unbinder {
    private RefreshPayForOtherRecordingActivity target;

    /**
     * Held only so that unbind can detach the click listener installed on it.
     */
    private View arrearsPaymentPayView;

    public RefreshPayForOtherRecordingActivity_ViewBinding(RefreshPayForOtherRecordingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefreshPayForOtherRecordingActivity_ViewBinding(final RefreshPayForOtherRecordingActivity target, View source) {
        this.target = target;

        // Required lookups fail at bind time when a view id is missing or has the wrong type.
        target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.arrears_payment_no_data, "field 'mNoData'", ListNoDataView.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.arrears_payment_recycler_view, "field 'mPtr'", PullToRefreshRecyclerView.class);
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_pay_other_plate_search, "field 'etPlate'", EditText.class);
        target.btnClear = Utils.findRequiredView(source, R.id.btn_clear_search_text, "field 'btnClear'");
        target.txSearchTips = Utils.findRequiredViewAsType(source, R.id.tx_pay_other_search_tips, "field 'txSearchTips'", TextView.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.arrears_payment_tips, "field 'mTextTips'", TextView.class);
        target.mTxAmount = Utils.findRequiredViewAsType(source, R.id.arrears_payment_amount, "field 'mTxAmount'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.arrears_payment_all_cb, "field 'mCheckBox'", CheckBox.class);
        target.mSelectNumber = Utils.findRequiredViewAsType(source, R.id.arrears_select_number, "field 'mSelectNumber'", TextView.class);
        target.mLlIsShow = Utils.findRequiredViewAsType(source, R.id.is_show_ll, "field 'mLlIsShow'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.arrears_payment_pay, "method 'onViewClick'");
        arrearsPaymentPayView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on pay does
        // not start two payment flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RefreshPayForOtherRecordingActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.mNoData = null;
        target.mPtr = null;
        target.etPlate = null;
        target.btnClear = null;
        target.txSearchTips = null;
        target.mTextTips = null;
        target.mTxAmount = null;
        target.mCheckBox = null;
        target.mSelectNumber = null;
        target.mLlIsShow = null;

        // Detaching the listener drops its reference to the activity.
        arrearsPaymentPayView.setOnClickListener(null);
        arrearsPaymentPayView = null;
    }
}
