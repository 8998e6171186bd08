/*
 * Binds the tips and result TextViews of LogoffResultActivity and forwards debounced taps on the
 * logoff_ok view to its onClick, then undoes both in unbind.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffResultActivity_ViewBinding implements Unbinder {
    private LogoffResultActivity target;

    /**
     * The logoff_ok view has no activity field, so this reference is the only way unbind can reach
     * it to remove the listener.
     */
    private View logoffOkView;

    public LogoffResultActivity_ViewBinding(LogoffResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoffResultActivity_ViewBinding(final LogoffResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'mTips'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
        logoffOkView = view;
        // The listener passes the tapped view through so onClick can inspect it; it captures the
        // final target parameter, not the field that unbind later nulls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTips = null;
        target.result = null;

        logoffOkView.setOnClickListener(null);
        logoffOkView = null;
    }
}
