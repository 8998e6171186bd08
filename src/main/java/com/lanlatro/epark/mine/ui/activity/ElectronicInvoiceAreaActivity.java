/*
 * Shows electronic invoice lists in tabs, one tab for each parking kind the configuration enables
 * both in general and for invoicing. initView fills the title and fragment lists through
 * addFragments, gives both to a pager adapter, and links the tab layout and view pager so that a
 * tab tap or a page swipe both reach onTabSelect. mFragments is created in initData and has to
 * exist before initView or onActivityResult reads it. Activity results are passed on to every
 * hosted fragment.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceParkFragment;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子发票区域分类
 */
public class ElectronicInvoiceAreaActivity extends BasisActivity<PullToRefreshPresenter> implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Kept index-aligned with mFragments: title i labels fragment i.
     */
    private List<String> mTitleList = new ArrayList<>();
    private ArrayList<BasisFragment> mFragments;

    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice;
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
        AppUiUtil.initTitleLayout("开具发票", this, true, null);
        // Titles start empty so that addFragments appends from index 0, matching the fragment
        // list.
        mTitleList.clear();

        addFragments(mTitleList, mFragments);

        TabLayoutPagerAdapter adapter = new TabLayoutPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitleList);
        // The offscreen limit equals the tab count, at least 1: with two tabs it is 2, so both
        // pages stay alive; with no tabs 1 is used.
        mViewPager.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.setOnPageChangeListener(this);
        // With zero or one tab the tab bar is hidden and only the pager shows.
        if (mFragments.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
        }
        //友盟统计埋点-查看开发发票列表
        UMAnalyzer.onEvent(mContext, "invoice_list");
    }



    /**
     * Each branch adds a title and its fragment together, which keeps the two lists aligned. Road
     * comes before parking lot, so with both enabled the road list is tab 0.
     */
    protected void addFragments(List<String> mTitleList2, ArrayList<BasisFragment> mFragments2) {
        if (Configurator.trinity().isSupportRoadParking() && Configurator.support().isSupportRoadParkingInvoice()) {
            mTitleList2.add("路边");
            mFragments2.add(new ElectronicInvoiceRoadFragment());
        }

        if (Configurator.trinity().isSupportParkingLot() && Configurator.support().isSupportParkingLotInvoice()) {
            mTitleList2.add("停车场");
            mFragments2.add(new ElectronicInvoiceParkFragment());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every fragment receives every result whatever its request code, so each one has to
        // ignore codes it did not start.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.get(i).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Positions past the end of the list are ignored.
        if (mFragments.size() > position) {
            BasisFragment basisFragment = mFragments.get(position);
            if (basisFragment instanceof ElectronicInvoiceRoadFragment) {
                UMAnalyzer.onEvent(mContext, "invoice_list");
            } else if(basisFragment instanceof ElectronicInvoiceParkFragment){

            }
        }
    }

    @Override
    public void onTabReselect(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int s, float v, int i1) {
    }

    /**
     * A swipe runs the same logic as a tab tap.
     */
    @Override
    public void onPageSelected(int arg0) {
        onTabSelect(arg0);
    }

}
