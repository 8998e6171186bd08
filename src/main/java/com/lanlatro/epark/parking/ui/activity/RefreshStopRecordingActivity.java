/*
 * Builds the parking-record screen as a set of tabs, one fragment per record type the app
 * supports. The title comes from the home configuration's shortcut item, falling back to "订单记录".
 * The tab order follows the configured services list, or road, lot, charging when none is
 * configured. Each load method adds a title and a fragment only when that type is supported, so
 * mTitleList and mFragments stay index-aligned for TabLayoutPagerAdapter. An analytics event is
 * sent for the first tab and again on every tab or page selection. Subclasses change a tab's
 * fragment by overriding a load method.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.parking.ui.fragment.RecordChargeFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopParkLotFragment;
import com.lanlatro.epark.parking.ui.fragment.RecordStopRoadFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录列表
 */

public class RefreshStopRecordingActivity extends BasisActivity implements OnTabSelectListener,
        ViewPager.OnPageChangeListener {
    SlidingTabLayout tablayoutStop;
    ViewPager viewPagerStop;

    private TabLayoutPagerAdapter mAdapter;
    protected List<String> mTitleList = new ArrayList<>();
    protected ArrayList<BasisFragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        //初始化标题
        HomeConfigure configure = Configurator.getConfigure().getHome();
        String name = null;
        if (configure != null) {
            // Looks up the record shortcut among the configured shortcuts; a missing configure or
            // item leaves name null and the fallback title is used.
            ItemConfigure homeRecord = configure.getItemConfigure(configure.getShortcutList(), "ITEM_HOME_PARK_RECORD");
            if (homeRecord != null)
                name = homeRecord.getName();
        }
        AppUiUtil.initTitleLayout(name != null && !name.isEmpty() ? name : "订单记录", this, true, null);

        // Titles and fragments are paired by index, so the title list is emptied to match the
        // fresh fragment list made in initData.
        mTitleList.clear();
        //获取三个列表的services，如果配置了services则按配置加载，否则按之前的默认顺序加载
        List<ItemConfigure> services = Configurator.trinity().getList();
        if (services != null && !services.isEmpty()) {
            // Sends the analytics event only for the first shown service type, matching the tab
            // the pager opens on.
            boolean firsted = true;
            for (ItemConfigure temp : services) {
                // Services marked hidden add no tab. Unknown types are ignored.
                if (!temp.isShow()) continue;
                String type = temp.getType();
                if ("TYPE_PARK_ROAD".equals(type)) {
                    loadRoadParking();
                    if (firsted) {
                        UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
                        firsted = false;
                    }
                } else if ("TYPE_PARKING_LOT".equals(type)) {
                    loadParkingLot();
                    if (firsted) {
                        UMAnalyzer.onEvent(mContext, "Rec_offstreetlsit");
                        firsted = false;
                    }
                } else if ("TYPE_PARK_CHARGE".equals(type)) {
                    loadCharging();
                    if (firsted) {
                        UMAnalyzer.onEvent(mContext, "Rec_chargelist");
                        firsted = false;
                    }
                }
            }
        } else {
            loadRoadParking();
            loadParkingLot();
            loadCharging();

            // Without configuration the road tab comes first, so its event is the one logged at
            // startup.
            UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
        }


        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        //缓存三个页面，保证切换流畅
        viewPagerStop.setOffscreenPageLimit(3);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        viewPagerStop.setOnPageChangeListener(this);

        // With zero or one tab the strip adds nothing, so it is hidden and only the pager shows.
        if (mFragments.size() <= 1) {
            tablayoutStop.setVisibility(View.GONE);
        }
    }

    /**
     * 加载路边列表
     */
    protected void loadRoadParking() {
        // Adds the title and fragment together so their indices stay aligned. If road parking is
        // unsupported, neither is added.
        if (Configurator.trinity().isSupportRoadParking()) {
            mTitleList.add("路边");
            RecordStopRoadFragment roadFragment = new RecordStopRoadFragment();
            mFragments.add(roadFragment);
        }
    }

    /**
     * 加载场内列表
     */
    protected void loadParkingLot() {
        if (Configurator.trinity().isSupportParkingLot()) {
            mTitleList.add("停车场");
            RecordStopParkLotFragment fieldFragment = new RecordStopParkLotFragment();
            mFragments.add(fieldFragment);
        }
    }

    /**
     * 加载充电列表
     */
    protected void loadCharging() {
        if (Configurator.trinity().isSupportCharging()) {
            mTitleList.add("充电桩");
            RecordChargeFragment fieldFragment = new RecordChargeFragment();
            mFragments.add(fieldFragment);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Guards the index, then chooses the event by fragment class, so the right event is sent
        // whatever the tab order is.
        if (mFragments.size() > position) {
            BasisFragment current = mFragments.get(position);
            if (current instanceof RecordStopRoadFragment) {
                UMAnalyzer.onEvent(mContext, "Rec_onstreetlist");
            } else if (current instanceof RecordStopParkLotFragment) {
                UMAnalyzer.onEvent(mContext, "Rec_offstreetlsit");
            } else if (current instanceof RecordChargeFragment) {
                UMAnalyzer.onEvent(mContext, "Rec_chargelist");
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager sends the same analytics event as tapping a tab.
        onTabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
