/*
 * Shows query results for one car in two swipeable tabs, each a ViolationInquiryFragment. The
 * first tab has isArrears false for violations and overtime, the second isArrears true for
 * arrears. The car number comes from the starting intent and is copied into each fragment's
 * arguments. initData must run before initView, since initView adds to the list created there and
 * setFragmentBundle reads the stored car number.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.fragment.ViolationInquiryFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：查询结果
 */

public class RefreshViolationInquiryActivity extends BasisActivity implements OnTabSelectListener {
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;
    private TabLayoutPagerAdapter mAdapter;
    private ArrayList<BasisFragment> mFragments;
    private List<String> mTitleList = new ArrayList<>();
    private String carNum;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when the intent lacks the extra, and that null is then passed
        // on to both fragments.
        carNum = intent.getStringExtra("carNum");
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("查询结果", this, true, null);
        mTitleList.clear();
        mTitleList.add("违法/超时");
        ViolationInquiryFragment f = new ViolationInquiryFragment();
        mFragments.add(f);
        setFragmentBundle(f, "isArrears", false);
        mTitleList.add(getString(R.string.string_arrears));
        ViolationInquiryFragment fr = new ViolationInquiryFragment();
        mFragments.add(fr);
        setFragmentBundle(fr, "isArrears", true);
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewPagerStop.setOffscreenPageLimit(2);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // With the two pages added above, the strip stays visible; it is hidden only when one page
        // or none is present.
        if (mFragments.size() <= 1) {
            tablayoutStop.setVisibility(View.GONE);
        }
    }


    /**
     * Each fragment gets its arguments here, before the adapter is created and the fragment is
     * shown. The arguments carry the given boolean under the given key plus the current car
     * number.
     */
    public void setFragmentBundle(Fragment fragment, String key, boolean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, data);
        bundle.putString("carNum", carNum);
        fragment.setArguments(bundle);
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
