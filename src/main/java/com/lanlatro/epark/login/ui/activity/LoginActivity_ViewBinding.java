/*
 * Looks up the login screen's views inside a root view, stores them in LoginActivity's fields, and
 * sends taps on the privacy policy text to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. unbind
 * reverses this once, clearing the fields and detaching the listener.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept only so unbind can detach the click listener; the activity reaches the same view
     * through login_privacy_policy.
     */
    private View privacyPolicyView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout, naming the field in the
        // message; fields assigned before the failure stay set.
        target.ivClose = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivClose'");
        target.ivHead = Utils.findRequiredView(source, R.id.iv_login_head, "field 'ivHead'");
        target.etName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'etName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'etPwd'", EditText.class);
        target.lbSave = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'lbSave'", CheckBox.class);
        target.tx_forget = Utils.findRequiredViewAsType(source, R.id.tx_forget, "field 'tx_forget'", TextView.class);
        // The only optional binding here: tx_register stays null when the layout has no
        // tx_register_tips view.
        target.tx_register = Utils.findOptionalViewAsType(source, R.id.tx_register_tips, "field 'tx_register'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'btnLogin'", Button.class);
        target.txloginUrl = Utils.findRequiredViewAsType(source, R.id.tx_login_url, "field 'txloginUrl'", TextView.class);
        // One view serves as both click source and field, so it is looked up once under the method
        // name for error messages, then cast to TextView, which throws for any other view type.
        view = Utils.findRequiredView(source, R.id.login_privacy_policy, "method 'onViewClicked'");
        target.login_privacy_policy = Utils.castView(view, R.id.login_privacy_policy, "field 'login_privacy_policy'", TextView.class);
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.he = Utils.findRequiredViewAsType(source, R.id.he, "field 'he'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call fails here, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivHead = null;
        target.etName = null;
        target.etPwd = null;
        target.lbSave = null;
        target.tx_forget = null;
        target.tx_register = null;
        target.btnLogin = null;
        target.txloginUrl = null;
        target.login_privacy_policy = null;
        target.he = null;

        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
