/*
 * Binds StartActivity's root FrameLayout and background ImageView from its layout and releases
 * them on unbind; no click handling is attached.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    public StartActivity_ViewBinding(StartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both lookups are required: a missing id, or a view not of the stated type, makes this
     * constructor throw.
     */
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", FrameLayout.class);
        target.iv_start_bg = Utils.findRequiredViewAsType(source, R.id.iv_start_bg, "field 'iv_start_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_root = null;
        target.iv_start_bg = null;
    }
}
