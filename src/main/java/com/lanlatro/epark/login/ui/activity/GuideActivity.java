/*
 * Shows a swipeable introduction built from page views supplied by GuideAniationManager. A row of
 * indicator dots sits under the pages, and a separate selected dot slides over them. initView
 * builds the dots and the adapter. onWindowFocusChanged then measures the dot spacing once layout
 * is done and starts the first animation. onPageScrolled uses that spacing to move the selected
 * dot, and page selections are passed back to the manager. Permission results go through
 * GuideActivityPermissionsDispatcher, which calls back into the package-private methods at the
 * end.
 */
package com.lanlatro.epark.login.ui.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.guide.GuideAniationManager;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class GuideActivity extends BasisActivity implements ViewPager.OnPageChangeListener {

	private List<View> mViews;
	private ViewPager mPager;
	private LinearLayout mPointContainer;
	private View mSelectedPoint;
	private int mSpace;
	/**
	 * Guards the one-time measurement and first animation, because window focus can be gained many
	 * times.
	 */
	private boolean isFirstIn = true;
	private GuideAniationManager manager;

	public final static int REQUEST_CODE_FIRST = 1;
	@Override
	protected void setStatusBar() {
	}
	@Override
	protected void initData() {
		// Sets a cancelled result up front, so a caller that started this screen for a result gets
		// RESULT_CANCELED unless something later sets another.
		setResult(RESULT_CANCELED);
	}

	@Override
	public void initView() {
		manager = new GuideAniationManager(this);
		// The manager owns the page views. The dots, the adapter and the page count all depend on
		// this list, so it must be read before initPoint and setAdapter.
		mViews = manager.getViews();

		findViewById();
		initPoint();
		mPager.setAdapter(new ViewPagerAdapter());
		// Keeps up to three pages on each side attached, so pages of a short guide are not removed
		// and re-added while swiping.
		mPager.setOffscreenPageLimit(3);
		mPager.setOnPageChangeListener(this);
	}


	/***********************[私有类方法]*************************/
	/**
	 * 初始化各个控件
	 */
	private void findViewById() {
		mPager = (ViewPager) findViewById(R.id.guide_viewpager);
		mPointContainer = (LinearLayout) findViewById(R.id.splash_point_container);
		mSelectedPoint = findViewById(R.id.splash_point_selected);
	}

	/**
	 * 为每一页创建一个指示点，并添加到容器中
	 */
	private void initPoint() {
		for (int i = 0; i < mViews.size(); i++) {
			View view = new View(GuideActivity.this);
			view.setBackgroundResource(R.drawable.shape_circle_alpha_black);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DataFormatUtil.setDip2px(this, 10),
					DataFormatUtil.setDip2px(this, 10));
			// Every dot is 10dp square and all but the first get a 5dp left gap, so neighbouring
			// dots start about 15dp apart; that is the spacing measured later.
			if (i != 0)
				layoutParams.leftMargin = DataFormatUtil.setDip2px(this, 5);

			mPointContainer.addView(view, layoutParams);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mViews != null && isFirstIn) {
			isFirstIn = false;
			// getLeft is only valid after layout, which is why this runs on focus rather than in
			// initView. The distance between the first two dots is the step the selected dot moves
			// per page, so at least two pages are needed for child 1 to exist.
			mSpace = mPointContainer.getChildAt(1).getLeft()
					- mPointContainer.getChildAt(0).getLeft();
			manager.startFirstAnimation();
		}
	}

	/**
	 * ViewPager的适配器
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is enough to match a page
			// to its key.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable savedState, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter keeps no state across recreation.
			return null;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSelectedPoint
				.getLayoutParams();
		// 选中点随滑动进度在指示点间平移
		layoutParams.leftMargin = (int) (mSpace * position + mSpace * positionOffset + 0.5f);
		mSelectedPoint.setLayoutParams(layoutParams);
		// While the last page is showing, this runs on every scroll callback, not just once.
		if (position == mViews.size() - 1) {
			manager.setShakeAnimation();
		}
	}

	@Override
	public void onPageSelected(int position) {
		manager.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}


	@Override
	public void initPresenter() {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_guide;
	}








	/****************************** 请求第一次启动的权限 *********************************/

	boolean isHaveRation;
	void getPermission(){
		TagUtil.showLogDebug("permi---getPermission");
	}

	void showRationaleForCallPhone(PermissionRequest request) {
		TagUtil.showLogDebug("permi---showRationaleForCallPhone");
		request.proceed(); // 允许
	}

	void showDeniedForCallPhone() {
		TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
	}

	void showNeverAskForPhoneCall() {
		TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to the dispatcher, which checks the request code and calls back into
		// the permission methods above.
		GuideActivityPermissionsDispatcher.onRequestPermissionsResult(this,
				requestCode, grantResults);
	}
	
}
