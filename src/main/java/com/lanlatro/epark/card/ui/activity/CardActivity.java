/*
 * Shows the user's monthly cards as tabbed pages of a ViewPager. initView adds to mFragments, so
 * initData must have created that list first. The parking-lot tab is added only when Configurator
 * reports lot support, while the general tab is always added. The intent extra "flag" picks the
 * tab to open, and the static to methods start the activity plainly, with FLAG_ACTIVITY_CLEAR_TOP,
 * or after AppFunctionUtil.toBackMain with a flag.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.ui.fragment.CardGeneralFragment;
import com.lanlatro.epark.card.ui.fragment.CardParkLotFragment;
import com.lanlatro.epark.configure.Configurator;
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
 * @description: 我的月卡（停车场月卡、停车场通用月卡）
 */
public class CardActivity extends BasisActivity implements OnTabSelectListener {
    public static final String FLAG_PARK_LOT="flag_park_lot";
    public static final String FLAG_ROAD="flag_road";
    public static final String FLAG_GENERAL="flag_general";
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
        return R.layout.cz_activity_card;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的月卡",this,true, null);
        int selItem = 0;
        // flag is null when the activity is started through the to overloads that take no flag, so
        // no equals check matches and the first tab is shown.
        String flag=getIntent().getStringExtra("flag");
        mTitleList.clear();
        if (Configurator.trinity().isSupportParkingLot()) {
            mTitleList.add("停车场月卡");
            mFragments.add(new CardParkLotFragment());
            // selItem takes the index of the tab just added: with lot support the lot tab is index
            // 0 and the general tab index 1; without it the general tab is index 0.
            if (FLAG_PARK_LOT.equals(flag)) {
                selItem = mFragments.size()-1;
            }
        }
        mTitleList.add("停车场通用月卡");
        mFragments.add(new CardGeneralFragment());
        if(FLAG_GENERAL.equals(flag)){
            selItem = mFragments.size()-1;
        }

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(),mFragments,mTitleList);
        // A limit of 3 is more than the two tabs this screen can have, so every page stays alive
        // once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        // With only the general tab, the tab strip is hidden and the pager shows its single page.
        if(mFragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
        // Guards the chosen index against the adapter's page count, falling back to the first
        // page.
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
        Intent mIntent = new Intent(context, CardActivity.class);
        // CLEAR_TOP finishes any activities above an existing CardActivity in the task and brings
        // that instance forward.
        if (isClear_CardStack)
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }

    public static void to(Context mContext, String flag) {
        // toBackMain runs with the same context before this activity starts; the flag extra set
        // below is read back in initView under the key "flag".
        AppFunctionUtil.toBackMain(mContext);
        Intent mIntent = new Intent(mContext, CardActivity.class);
        mIntent.putExtra("flag",flag);
        mContext.startActivity(mIntent);
    }


}
