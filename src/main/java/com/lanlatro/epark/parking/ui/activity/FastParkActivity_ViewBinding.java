/*
 * Binds FastParkActivity's back button, title and right-hand text view from a view tree with
 * ButterKnife helpers, and sets those fields back to null on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FastParkActivity_ViewBinding implements Unbinder {
    private FastParkActivity target;

    /**
     * Without an explicit root, views are looked up in the window's decor view.
     */
    public FastParkActivity_ViewBinding(FastParkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FastParkActivity_ViewBinding(FastParkActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and uses the quoted field name in the
        // message.
        target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
    }

    @Override
    public void unbind() {
        FastParkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw.
        this.target = null;

        target.backBtn = null;
        target.headTitle = null;
        target.txHeadRight = null;
    }
}
