/*
 * Binds the subclass activity's plate-type RadioGroup on top of the views its parent binding
 * already sets up. The parent constructor runs first, so the shared fields are filled before this
 * field is looked up. unbind clears this class's field before handing off to the parent's
 * teardown.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class BindPlatesActivitySub_ViewBinding extends BindPlatesActivity_ViewBinding {
    private BindPlatesActivitySub target;

    public BindPlatesActivitySub_ViewBinding(BindPlatesActivitySub target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPlatesActivitySub_ViewBinding(BindPlatesActivitySub target, View source) {
        super(target, source);
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_plate_type, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // The same target reference is used for both clearing steps, so a second unbind fails here
        // before reaching the parent.
        BindPlatesActivitySub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;

        super.unbind();
    }
}
