/*
 * Looks up the five ForgetPwdActivity views and stores them in the activity's package-visible
 * fields. The lookup runs in the window's decor view or in a given root. unbind clears those
 * fields again.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the ForgetPwdActivity fields. Each id is required, so a missing one throws during
 * construction, naming the field.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    /**
     * Uses the whole window as the root, so the layout must already be set or the required lookups
     * throw.
     */
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        // backBtn is kept as a plain View, so any widget at iv_forget_close fits; the other four
        // are cast and checked against their declared class.
        target.backBtn = Utils.findRequiredView(source, R.id.iv_forget_close, "field 'backBtn'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'etPhone'", EditText.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.forget_code_tx, "field 'etSecurityCode'", EditText.class);
        target.btnSecurityCode = Utils.findRequiredViewAsType(source, R.id.forget_code_btn, "field 'btnSecurityCode'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.forget_btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding views of its layout after unbind.
        target.backBtn = null;
        target.etPhone = null;
        target.etSecurityCode = null;
        target.btnSecurityCode = null;
        target.btnNext = null;
    }
}
