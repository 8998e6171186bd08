/*
 * Coupon screen built from a ViewPager of fragments under a SlidingTabLayout. The pages come from
 * addFragment, which subclasses override, and the tab strip is hidden when there is at most one
 * page. Every static launcher starts CouponSubActivity rather than this class and passes its
 * choices as extras. The selection launchers use request code 7, so the caller's onActivityResult
 * receives the chosen coupon under that code.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.ui.fragment.CouponFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BasisActivity {

    public static final String RESULT_COUPON = "result_coupon";
    public static final String RESULT_COUPON_COUNT = "result_coupon_count";

    public static final String EXTRA_LIST = "kj_list";
    public static final String EXTRA_KAJUAN = "kj_ID";
    public static final String EXTRA_PRICE = "extra_price";
    public static final String CAR_NUMBER = "car_number";
    public static final String EXTRA_SELECT_COUPON_ID = "extra_select_coupon_id";
    protected String orderid;
    protected String sectionid;
    public static final String EXTRA_SHOW_SELECT = "extra_show_select";

    public static final String EXTRA_IS_MONTH_CARD = "extra_is_month_card";
    public static final String EXTRA_COUPON_TYPE = "coupon_type";

    /**
     * Not assigned in this class; initView dereferences both, so they must be set before initView
     * runs.
     */
    SlidingTabLayout tabLayoutStop;
    ViewPager viewPagerStop;

    protected List<String> mTitleList = new ArrayList<>();
    protected ArrayList<BasisFragment> mFragments;
    protected TabLayoutPagerAdapter mAdapter;

    /**
     * Plain startActivity, so no result comes back. Only the road-parking switch decides
     * EXTRA_SHOW_SELECT, and no price or selection extras are passed.
     */
    public static void to(Context content) {
        Intent intent = new Intent(content, CouponSubActivity.class);
        intent.putExtra(EXTRA_SHOW_SELECT, Configurator.trinity().isSupportAndOpenRoadParking());
        content.startActivity(intent);
    }

    public static void toSelectCouponAct(Activity activity, String amounts, String selectCouponId) {
        Intent intent = new Intent(activity, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, amounts);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        // Request code 7 is shared by every selection launcher, so callers tell the coupon result
        // apart by this code.
        activity.startActivityForResult(intent, 7);
    }

    public static void toSelectCouponAct(Fragment fragment, String amounts, String selectCouponId) {
        Intent intent = new Intent(fragment.getContext(), CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, amounts);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        // Started from the fragment, so the result goes to that fragment's onActivityResult
        // instead of to its activity's.
        fragment.startActivityForResult(intent, 7);
    }

    //选择月卡促销优惠卷
    public static void toSelectMonthCardCouponAct(Activity activity, String amounts, String selectCouponId, String couponType) {
        // Unlike the other selection launchers, this one sets both the month-card flag and the
        // show-select flag to true and adds the coupon type.
        Intent intent = new Intent(activity, CouponSubActivity.class);
        intent.putExtra(EXTRA_IS_MONTH_CARD, true);
        intent.putExtra(EXTRA_SHOW_SELECT, true);
        intent.putExtra(EXTRA_PRICE, amounts);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        intent.putExtra(EXTRA_COUPON_TYPE, couponType);
        activity.startActivityForResult(intent, 7);

    }

    public static void toSelectCouponAct(Activity activity, String amounts, String selectCouponId, String orderid, String sectionid) {
        Intent intent = new Intent(activity, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, amounts);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        // These two extras use literal keys rather than the constants above.
        intent.putExtra("orderid", orderid);
        intent.putExtra("sectionid", sectionid);
        activity.startActivityForResult(intent, 7);
    }

    public static void toSelectCouponAct(Fragment fragment, String KJID, String amounts, String selectCouponId) {
        Intent intent = new Intent(fragment.getContext(), CouponSubActivity.class);
        // Adds the EXTRA_KAJUAN id on top of the price and selected-coupon extras.
        intent.putExtra(EXTRA_KAJUAN, KJID);
        intent.putExtra(EXTRA_PRICE, amounts);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        fragment.startActivityForResult(intent, 7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    protected void initData() {
        // initView adds pages to this list, so it has to exist before initView runs.
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的优惠券", this, null);
        mTitleList.clear();
        // addFragment appends one title and one fragment per page, and the adapter pairs them by
        // index.
        addFragment(mTitleList, mFragments);
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // Keeps every page alive off screen, at least 1: one page gives limit 1 and three pages
        // give limit 3.
        int sizeFragment = mFragments.size() >= 1 ? mFragments.size() : 1;
        viewPagerStop.setOffscreenPageLimit(sizeFragment);
        viewPagerStop.setAdapter(mAdapter);
        tabLayoutStop.setViewPager(viewPagerStop);

        // With a single page, the tab strip is hidden and only the pager shows.
        if (mFragments.size() <= 1) {
            tabLayoutStop.setVisibility(View.GONE);
        }
    }

    protected void addFragment(List<String> mTitleData, ArrayList<BasisFragment> fragments) {
        // The base screen has one page with an empty title, so its tab strip is always hidden.
        mTitleData.add("");
        fragments.add(CouponFragment.get());
    }


    @Override
    public void initPresenter() {
    }


    /**
     * 往碎片传值
     */
    public void setFragmentBundle(Fragment fragment, String tag, String value) {
        // The fragment's arguments are replaced by a new bundle that holds only this one tag and
        // value.
        Bundle mBundle = new Bundle();
        mBundle.putCharSequence(tag, value);
        fragment.setArguments(mBundle);
    }
}
