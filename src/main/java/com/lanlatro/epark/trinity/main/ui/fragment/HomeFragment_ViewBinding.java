/*
 * Binds a HomeFragment's view fields to views found by id in a source view, sends clicks on the
 * share, scan and location views to the fragment's onClickEvent, and undoes all of this in unbind.
 * The constructor fills each field through Utils.findRequiredView, so any missing id stops binding
 * with an exception. It also keeps the three clickable views in private fields so that unbind can
 * detach their listeners. unbind works only once, because it clears target before anything else.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;

	/**
	 * These hold the clickable views only so unbind can remove their listeners after the
	 * fragment's own fields are cleared.
	 */
	private View view2131231298;
	private View view2131231296;
	private View view2131231290;

	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		View view;
		target.mTitle = Utils.findRequiredView(source, R.id.home_title, "field 'mTitle'");
		view = Utils.findRequiredView(source, R.id.home_share, "field 'mShare' and method 'onClickEvent'");
		target.mShare = view;
		view2131231298 = view;
		// DebouncingOnClickListener ignores a click that arrives while an earlier one is still
		// being handled, so a double tap reaches onClickEvent once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_scan, "field 'mScan' and method 'onClickEvent'");
		target.mScan = view;
		view2131231296 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_location, "field 'mLocation' and method 'onClickEvent'");
		// Only the field gets the TextView cast, and the listener is set on the uncast view.
		target.mLocation = Utils.castView(view, R.id.home_location, "field 'mLocation'", TextView.class);
		view2131231290 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mScrollView'", PullToRefreshScrollView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mEmptyView = Utils.findRequiredView(source, R.id.home_empty_view, "field 'mEmptyView'");
	}

	@Override
	public void unbind() {
		HomeFragment target = this.target;
		// A second call, or a call after a first unbind, fails here with IllegalStateException
		// instead of touching null views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mShare = null;
		target.mScan = null;
		target.mLocation = null;
		target.mScrollView = null;
		target.mRecyclerView = null;
		target.mEmptyView = null;

		// Each listener still refers to the fragment, so it is removed before the reference to its
		// view is dropped.
		view2131231298.setOnClickListener(null);
		view2131231298 = null;
		view2131231296.setOnClickListener(null);
		view2131231296 = null;
		view2131231290.setOnClickListener(null);
		view2131231290 = null;
	}
}
