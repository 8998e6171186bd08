/*
 * Finds the fragment's RecyclerView by id in the given root and stores it in mRecyclerView; the
 * lookup throws if the view is absent or of another type.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds MineFragment's item list from its layout; unbind clears it. One instance serves one target.
 */
public class MineFragment_ViewBinding implements Unbinder {
	private MineFragment target;

	public MineFragment_ViewBinding(MineFragment target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MineFragment target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
	}
}
