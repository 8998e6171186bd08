/*
 * Binds the record screen's tab strip and pager from the layout, and clears both fields on unbind,
 * which may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshStopRecordingActivity_ViewBinding implements Unbinder {
    private RefreshStopRecordingActivity target;

    public RefreshStopRecordingActivity_ViewBinding(RefreshStopRecordingActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public RefreshStopRecordingActivity_ViewBinding(RefreshStopRecordingActivity target, View source) {
        this.target = target;

        // Both ids must exist with these view types, or the lookup throws.
        target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
        target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RefreshStopRecordingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayoutStop = null;
        target.viewPagerStop = null;
    }
}
