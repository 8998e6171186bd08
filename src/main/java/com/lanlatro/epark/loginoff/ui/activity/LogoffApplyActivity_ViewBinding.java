/*
 * Connects LogoffApplyActivity's view fields and clicks to the views of its layout by id. The
 * constructor looks up each required view under the given root and assigns it to the matching
 * field. It also routes clicks of the get-code and OK views to target.onClick through debouncing
 * listeners. unbind undoes all of this, once.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffApplyActivity_ViewBinding implements Unbinder {
    private LogoffApplyActivity target;
    private View view2131231745;
    private View view2131231740;

    public LogoffApplyActivity_ViewBinding(LogoffApplyActivity target) {
        // The one-argument form uses the activity window's decor view as the root, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffApplyActivity_ViewBinding(final LogoffApplyActivity target, View source) {
        this.target = target;

        target.txPhone = Utils.findRequiredViewAsType(source, R.id.logoff_user_phone, "field 'txPhone'", TextView.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.logoff_security_code, "field 'etSecurityCode'", EditText.class);
        // The get-code view is both a field and a click source, so it is kept in a member to let
        // unbind remove its listener.
        view2131231745 = Utils.findRequiredView(source, R.id.logoff_security_code_get, "field 'txGetCode' and method 'onClick'");
        target.txGetCode = Utils.castView(view2131231745, R.id.logoff_security_code_get, "field 'txGetCode'", TextView.class);
        view2131231745.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.logoff_reason, "field 'etReason'", EditText.class);
        target.txReasonLength = Utils.findRequiredViewAsType(source, R.id.logoff_reason_length, "field 'txReasonLength'", TextView.class);
        target.layoutTips = Utils.findRequiredView(source, R.id.logoff_tips_layout, "field 'layoutTips'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
        target.verification = Utils.findRequiredView(source, R.id.verification, "field 'verification'");
        view2131231740 = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
        view2131231740.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffApplyActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txPhone = null;
        target.etSecurityCode = null;
        target.txGetCode = null;
        target.etReason = null;
        target.txReasonLength = null;
        target.layoutTips = null;
        target.txTips = null;
        target.verification = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view2131231745.setOnClickListener(null);
        view2131231745 = null;
        view2131231740.setOnClickListener(null);
        view2131231740 = null;
    }
}
