/*
 * Finds the RecyclerView with id ptr_berth_detail in a source view (by default the activity's
 * decor view) and stores it in BerthDetailsActivity2's ptrBerthDetail field. unbind clears that
 * field and may run only once.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class BerthDetailsActivity2_ViewBinding implements Unbinder {
    private BerthDetailsActivity2 target;

    @UiThread
    public BerthDetailsActivity2_ViewBinding(BerthDetailsActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthDetailsActivity2_ViewBinding(BerthDetailsActivity2 target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view found is not a
        // RecyclerView.
        target.ptrBerthDetail = Utils.findRequiredViewAsType(source, R.id.ptr_berth_detail, "field 'ptrBerthDetail'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BerthDetailsActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrBerthDetail = null;
    }
}
