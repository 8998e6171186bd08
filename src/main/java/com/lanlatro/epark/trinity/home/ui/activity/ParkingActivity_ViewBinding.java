/*
 * Binds the views of a ParkingActivity layout into the activity's fields, wires the back button's
 * click to onClickEvent, and clears all of them again in unbind. The one-argument constructor
 * searches under the window's decor view, so the activity's content view must already be set; the
 * two-argument form accepts any root view. Every lookup is required, so a missing id throws during
 * construction, and the quoted field description names what was missing. unbind may run only once,
 * because a second call throws IllegalStateException.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkingActivity_ViewBinding implements Unbinder {
	private ParkingActivity target;

	/**
	 * Kept so unbind can detach the click listener from the back button after the activity's
	 * fields are cleared.
	 */
	private View view7f080077;

	public ParkingActivity_ViewBinding(ParkingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBtn' and method 'onClickEvent'");
		target.mBtn = Utils.castView(view, R.id.back_btn, "field 'mBtn'", android.widget.ImageView.class);
		view7f080077 = view;
		// The debouncing listener drops repeated clicks that arrive before it re-enables itself,
		// so a quick double tap reaches onClickEvent once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEvent(p0);
			}
		});
		target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.parking_nested_layout, "field 'mNestedScrollLayout'", android.widget.LinearLayout.class);
		target.mTopLayout = Utils.findRequiredView(source, R.id.nested_top_layout, "field 'mTopLayout'");
		target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
		target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
		target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", android.widget.TextView.class);
		target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
		target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.parking_pager_indicator_top, "field 'mViewPagerIndicator'", com.lanlatro.epark.trinity.widget.ViewPagerIndicator.class);
		target.mTopPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_top, "field 'mTopPager'", com.lanlatro.epark.trinity.widget.FollowViewPager.class);
		target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_bottom, "field 'mBottomPager'", com.lanlatro.epark.trinity.widget.FollowViewPager.class);
	}

	@Override
	public void unbind() {
		ParkingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before clearing the fields makes any later unbind fail the check above,
		// and the binding stops holding the activity.
		this.target = null;

		target.mBtn = null;
		target.mNestedScrollLayout = null;
		target.mTopLayout = null;
		target.mTopView = null;
		target.mBalanceEnoughLayout = null;
		target.mBalanceEnoughTv = null;
		target.mBalanceEnoughIv = null;
		target.mViewPagerIndicator = null;
		target.mTopPager = null;
		target.mBottomPager = null;

		// Removing the listener drops the anonymous class that captures the activity, so the view
		// no longer keeps it reachable.
		view7f080077.setOnClickListener(null);
		view7f080077 = null;
	}
}
