/*
 * Builds a pager with a single roadside RecordContributionFragment page and a matching title,
 * passes both lists to the pager adapter and hides the tab strip. initData must run first, because
 * initView adds to the fragment list it creates.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.fragment.RecordContributionFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录界面，仅含路边
 */
public class RefreshContributionRecordActivity extends BasisActivity implements OnTabSelectListener {

    private TabLayoutPagerAdapter mAdapter;

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    private List<String> mTitleList = new ArrayList<>();
    /**
     * Created in initData and null until then.
     */
    private ArrayList<BasisFragment> mFragments;

    SlidingTabLayout tablayoutStop;
    ViewPager viewPagerStop;

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("缴费记录",this, null);
        // Cleared before the single title is added, so the title list holds only that one entry.
        mTitleList.clear();
        mTitleList.add("路边");

        RecordContributionFragment roadFragment=new RecordContributionFragment();
        // Sits at the same position as its title "路边".
        mFragments.add(roadFragment);
        //自定义的fragmentAdapter
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // The tab strip stays linked to the pager but is hidden.
        tablayoutStop.setVisibility(View.GONE);
    }

    /**
     * Replaces the fragment's arguments with a new Bundle that holds only value under key.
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
