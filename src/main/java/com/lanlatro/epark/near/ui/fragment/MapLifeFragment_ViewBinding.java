/*
 * Binds MapLifeFragment's mViewPager to the frag_viewpager view found in the given root and clears
 * it on unbind; the constructor throws if that view is missing, and unbind may run only once.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MapLifeFragment_ViewBinding implements Unbinder {
    private MapLifeFragment target;

    public MapLifeFragment_ViewBinding(MapLifeFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MapLifeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
