/*
 * Hosts the payment-arrears screen as a pager with one roadside tab. The static to method picks
 * which activity class to open. initData creates the fragment list, which initView fills through
 * addFragment and then hands, together with the title list, to the pager adapter. The tab strip
 * stays hidden.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RefreshBackRecordingActivity extends BasisActivity implements OnTabSelectListener {

    private TabLayoutPagerAdapter mAdapter;

    public static void to(Context context) {
        // Uses the class registered under "ITEM_HOME_PAYMENT_ARREARS" when one is returned; null
        // falls back to this activity.
        Class clazz = Controller.intent().getClass("ITEM_HOME_PAYMENT_ARREARS");
        if (clazz == null) {
            clazz= RefreshBackRecordingActivity.class;
        }
        context.startActivity(new Intent(context,clazz));
    }

    @Override
    protected void initData() {
        // Must run before initView, which adds to this list through addFragment.
        mFragments = new ArrayList<>();
    }

    private List<String> mTitleList = new ArrayList<>();
    public ArrayList<BasisFragment> mFragments;

    SlidingTabLayout tablayoutStop;
    ViewPager viewPagerStop;

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(getString(R.string.payment_arrears_title),this,true, null);
        // Titles are cleared before addFragment rebuilds them.
        mTitleList.clear();

        addFragment(mTitleList, mFragments);


        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // Linked to the pager above but hidden, so the single page is shown without a tab strip.
        tablayoutStop.setVisibility(View.GONE);
    }

    /**
     * Each call adds one fragment and its matching title in the same order. A subclass can
     * override this to supply other pages.
     */
    protected void addFragment(List<String> title, ArrayList<BasisFragment> fragments) {
        fragments.add(new RecordBackRoadFragment());
        title.add("路边");
    }

    /**
     * Replaces the fragment's arguments with a new Bundle that holds only value under key, stored
     * as a CharSequence.
     */
    public void setFragmentBundle(Fragment fragment, String key,String value){
        Bundle mBundle = new Bundle();
        mBundle.putCharSequence(key,value);
        fragment.setArguments(mBundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


}
