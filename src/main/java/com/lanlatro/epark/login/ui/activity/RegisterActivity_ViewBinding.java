/*
 * Fills RegisterActivity's view fields from the registration layout and sends taps on the privacy
 * policy text to the activity's onViewClicked, with taps in quick succession filtered by the
 * debouncing listener. The one-argument constructor searches the window's decor view, so it needs
 * the content view already set. unbind clears every field and detaches that listener, and may run
 * only once per binding.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.view.EImgVeriCodeView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held so unbind can remove the listener, which captures the activity.
     */
    private View privacyPolicyView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.backBtn = Utils.findRequiredView(source, R.id.iv_register_close, "field 'backBtn'");
        target.ivHead = Utils.findRequiredView(source, R.id.iv_register_head, "field 'ivHead'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_tx, "field 'etSecurityCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The code button is bound as a TextView, so any TextView subclass in the layout, a Button
        // included, passes the cast.
        target.btnSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'btnSecurityCode'", TextView.class);
        // Fails unless the evc_view id resolves to an EImgVeriCodeView or a subclass of it.
        target.evcView = Utils.findRequiredViewAsType(source, R.id.evc_view, "field 'evcView'", EImgVeriCodeView.class);
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
        target.txRegisterUrl = Utils.findRequiredViewAsType(source, R.id.tx_register_url, "field 'txRegisterUrl'", TextView.class);
        target.he = Utils.findRequiredViewAsType(source, R.id.he, "field 'he'", TextView.class);
        // Looked up once under the method's name for error reporting, then cast to TextView for
        // the field; the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.park_privacy_policy, "method 'onViewClicked'");
        target.park_privacy_policy = Utils.castView(view, R.id.park_privacy_policy, "field 'park_privacy_policy'", TextView.class);
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.ivHead = null;
        target.etPhone = null;
        target.etSecurityCode = null;
        target.etPwd = null;
        target.btnSecurityCode = null;
        target.evcView = null;
        target.cbSave = null;
        target.txRegisterUrl = null;
        target.he = null;
        target.park_privacy_policy = null;
        target.btnCommit = null;

        // Clearing the listener releases the anonymous class and, through it, the activity
        // reference it captured.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
