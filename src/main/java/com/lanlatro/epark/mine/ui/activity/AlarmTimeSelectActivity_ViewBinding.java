/*
 * Butter Knife binding that fills the activity's two AlarmTimeSelectView fields from the layout
 * and clears them again. The one-argument constructor searches the window's decor view, and unbind
 * works only once, because a second call finds the target already cleared and throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.AlarmTimeSelectView;

public class AlarmTimeSelectActivity_ViewBinding implements Unbinder {
    private AlarmTimeSelectActivity target;

    public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an
        // AlarmTimeSelectView, so a layout lacking either id fails at bind time rather than later.
        target.mFirstItem = Utils.findRequiredViewAsType(source, R.id.atsv_first_item, "field 'mFirstItem'", AlarmTimeSelectView.class);
        target.mSecendItem = Utils.findRequiredViewAsType(source, R.id.atsv_secend_item, "field 'mSecendItem'", AlarmTimeSelectView.class);
    }

    @Override
    public void unbind() {
        AlarmTimeSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstItem = null;
        target.mSecendItem = null;
    }
}
