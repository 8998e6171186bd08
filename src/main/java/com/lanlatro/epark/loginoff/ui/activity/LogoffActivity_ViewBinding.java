/*
 * Binds three TextViews of the log-off screen into LogoffActivity and wires the logoff_exit and
 * logoff_ok views to one shared onClick handler, passing the clicked view so the activity can tell
 * them apart. The clickable views are held only in this binding, not in activity fields, so that
 * unbind can detach their listeners.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffActivity_ViewBinding implements Unbinder {
    private LogoffActivity target;

    /**
     * Neither view has an activity field; these references exist only to clear their listeners
     * later.
     */
    private View logoffExitView;
    private View logoffOkView;

    public LogoffActivity_ViewBinding(LogoffActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
        this.target = target;

        View view;
        target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
        target.txConditions = Utils.findRequiredViewAsType(source, R.id.logoff_conditions, "field 'txConditions'", TextView.class);
        target.logoff_conditions2 = Utils.findRequiredViewAsType(source, R.id.logoff_conditions2, "field 'logoff_conditions2'", TextView.class);
        // The method name goes into the error message because this view is bound only for its
        // click handler.
        view = Utils.findRequiredView(source, R.id.logoff_exit, "method 'onClick'");
        logoffExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reuses the local variable; the first view is already saved in logoffExitView, so nothing
        // is lost.
        view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
        logoffOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txTips = null;
        target.txConditions = null;
        target.logoff_conditions2 = null;

        logoffExitView.setOnClickListener(null);
        logoffExitView = null;
        logoffOkView.setOnClickListener(null);
        logoffOkView = null;
    }
}
