/*
 * Implements the Butter Knife Unbinder contract for BindPlatesActivity by copying required views
 * from a root view into the activity's package-visible fields. unbind later nulls those fields so
 * the activity no longer holds views after teardown. The subclass binding reuses this constructor
 * and unbind through super calls.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindPlatesActivity_ViewBinding implements Unbinder {
    private BindPlatesActivity target;

    public BindPlatesActivity_ViewBinding(BindPlatesActivity target) {
        // The one-argument form binds against the window's decor view, so every lookup searches
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public BindPlatesActivity_ViewBinding(BindPlatesActivity target, View source) {
        this.target = target;

        // Each findRequiredView call throws if the id is missing from the source tree, so a layout
        // without any of these five ids fails at bind time rather than later.
        target.mLayoutBindPlates = Utils.findRequiredView(source, R.id.bind_car_add_view, "field 'mLayoutBindPlates'");
        target.mGroupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'mGroupCarNumView'", GroupCarNumView.class);
        target.mEnergyCb = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'mEnergyCb'", CheckBox.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnSubmit'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bind_plates_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BindPlatesActivity target = this.target;
        // Setting target to null before clearing fields turns a second unbind into an
        // IllegalStateException instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutBindPlates = null;
        target.mGroupCarNumView = null;
        target.mEnergyCb = null;
        target.btnSubmit = null;
        target.mRecyclerView = null;
    }
}
