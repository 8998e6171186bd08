/*
 * Shows the user's one-day pass cards in the same tabbed ViewPager layout as the monthly card
 * screen, but with a single CardOneDayFragment tab. With only that tab, the tab strip is hidden
 * and the page opened is index 0 whatever the flag. initView adds to mFragments, so initData must
 * have created it first. The static to methods start the activity plainly, with
 * FLAG_ACTIVITY_CLEAR_TOP, or after AppFunctionUtil.toBackMain with a flag extra.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.ui.fragment.CardOneDayFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的畅行卡
 */
public class CardOneDayActivity extends BasisActivity implements OnTabSelectListener {
    public static final String FLAG_PARK_LOT="flag_park_lot";
    public static final String FLAG_ROAD="flag_road";
    public static final String FLAG_GENERAL="flag_general";
    public static final String FLAG_ONE_DAY="flag_one_day";//一日游
    @BindView(R.id.tablayout_card)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager_card)
    ViewPager viewPager;



    private TabLayoutPagerAdapter mAdapter;
    private ArrayList<BasisFragment> mFragments;
    private List<String> mTitleList=new ArrayList<>();

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        // Reuses the monthly card layout, so the views bound by id, tablayout_card and
        // view_pager_card, are the same ones CardActivity uses.
        return R.layout.cz_activity_card;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的畅行卡",this,true, null);
        int selItem = 0;
        String flag=getIntent().getStringExtra("flag");
        mTitleList.clear();

        mTitleList.add("畅行卡");
        mFragments.add(new CardOneDayFragment());
        // The only tab is index 0, so selItem ends up 0 whether or not the flag is FLAG_ONE_DAY.
        if (FLAG_ONE_DAY.equals(flag)) {
            selItem = mFragments.size()-1;
        }

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(),mFragments,mTitleList);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        // With one fragment the tab strip is hidden and only the pager shows.
        if(mFragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
        selItem = mAdapter.getCount() > selItem ? selItem : 0;
        viewPager.setCurrentItem(selItem);
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    public static void to(Context context){
        to(context,false);
    }

    public static void to(Context context,boolean isClear_CardStack){
        Intent mIntent = new Intent(context, CardOneDayActivity.class);
        if (isClear_CardStack)
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }

    public static void to(Context mContext, String flag) {
        AppFunctionUtil.toBackMain(mContext);
        Intent mIntent = new Intent(mContext, CardOneDayActivity.class);
        // initView reads this extra back under the same key "flag".
        mIntent.putExtra("flag",flag);
        mContext.startActivity(mIntent);
    }


}
