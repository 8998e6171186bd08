/*
 * Connects the fragment's view fields to views in its inflated layout by id, and sets them back to
 * null on unbind.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PtrLinerRecycler;

public class ParkingFragment_ViewBinding implements Unbinder {
    private ParkingFragment target;

    @UiThread
    public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, so the layout must contain all five views.
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'txTitle'", TextView.class);
        target.txHeadLeft = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'txHeadLeft'", TextView.class);
        target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
        target.ptrLl = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'ptrLl'", PtrLinerRecycler.class);
        target.fastView = Utils.findRequiredViewAsType(source, R.id.parkandrecharge, "field 'fastView'", ViewGroup.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingFragment target = this.target;
        // unbind works only once; a second call throws. After it runs, the fragment's view fields
        // are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txTitle = null;
        target.txHeadLeft = null;
        target.txHeadRight = null;
        target.ptrLl = null;
        target.fastView = null;
    }
}
