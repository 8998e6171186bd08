/*
 * Shows arrears payment records in a ViewPager with a sliding tab bar. initView builds exactly one
 * page, a RoadArrearsRecordFragment with one title, and hides the tab bar because there is nothing
 * to switch between. initView depends on mFragments having been created in initData. No presenter
 * is used, and the tab callbacks do nothing.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.trinity.home.ui.fragment.RoadArrearsRecordFragment;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ArrearsRecordActivity extends BasisActivity implements OnTabSelectListener {

    @BindView(R.id.tl_payment_records)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_payment_records)
    ViewPager mViewPager;

    /**
     * Created in initData and filled in initView. It is matched by index with mTitleList.
     */
    private ArrayList<BasisFragment> mFragments;
    /**
     * The title at index i labels the fragment at index i in the adapter.
     */
    private List<String> mTitleList = new ArrayList<>();
    private TabLayoutPagerAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_arrears_record;
    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("补缴记录", this, null);
        // Clearing keeps the titles to exactly the one tab added below.
        mTitleList.clear();
        mTitleList.add("路边");
        RoadArrearsRecordFragment mFragment1 = new RoadArrearsRecordFragment();
        mFragments.add(mFragment1);
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(mAdapter);
        // Attached after the adapter is set so the tab layout can read page titles from it.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        // Hidden because there is only one page.
        mTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Replaces any existing arguments with a new bundle holding a single entry. Call it before the
     * fragment is added.
     */
    public void setFragmentBundle(Fragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key, value);
        fragment.setArguments(bundle);
    }
}
