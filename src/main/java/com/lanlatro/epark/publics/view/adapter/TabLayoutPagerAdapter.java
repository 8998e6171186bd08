/*
 * ViewPager adapter that serves a fixed list of fragments with matching tab titles.
 * FragmentPagerAdapter asks getItem only for a page it has not created yet, so each listed
 * fragment is handed over once and then kept by the FragmentManager.
 */
package com.lanlatro.epark.publics.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlatro.epark.publics.base.BasisFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的分页（标签页）：每页一个fragment
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<BasisFragment> mFragments;
    private final List<String> mTitles;

    public TabLayoutPagerAdapter(FragmentManager fm, ArrayList<BasisFragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are stored as given, not copied, so later changes to them show through the
        // adapter.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no null or range check here, so positions must stay below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or shorter title list gives null titles for the pages it does not cover; e.g.
        // 3 fragments with 2 titles leave page 2 untitled.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
