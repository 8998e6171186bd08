/*
 * Builds the home tab of the parking app: a pull-to-refresh scroll view that holds a grid
 * RecyclerView whose sections come from a HomeConfigure list supplied by HomePresenter. The
 * presenter loads base info and calls back through the HomeContract view methods. Those callbacks
 * refill the shared item list and refresh the adapter. The fragment handles every adapter click
 * and routes it to activities. Many routes first run a login check through
 * AppFunctionUtil.isNotLogin and stop if it reports the user is not logged in. Visibility changes
 * from resume, pause and hide events are forwarded to the presenter and to the newsflash switcher,
 * and a promotion dialog is held back until the fragment is visible.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.ui.activity.CardOneDayActivity;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.login.interfaces.ShowAdvertisementContract;
import com.lanlatro.epark.login.presenter.ShowAdvertisementPresenter;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.home.ui.activity.ArrearsRecordActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarServicesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.trinity.home.ui.activity.MoreThingsActivity;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.interfaces.HomeContract;
import com.lanlatro.epark.trinity.main.model.HomeModel;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardSectionActivity;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.FirstStopDialog;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Implements one adapter listener per home section, so the single HomeAdapter reports all clicks
 * back to this fragment; it also serves as the view for a second presenter used only to count
 * banner clicks.
 */
public class HomeFragment extends BasisFragment<HomePresenter> implements HomeContract.IViewSub,
        HomeAdapter.OnHeadItemClickListener,
        HomeAdapter.OnBindPlatesClickListener,
        HomeAdapter.OnInformationClickListener,
        HomeAdapter.OnNewsflashClickListener,
        HomeAdapter.OnAdvertisingClickListener,
        HomeAdapter.OnShortcutItemClickListener,
        HomeAdapter.OnBannerClickListener,
        ShowAdvertisementContract.IViewSub {

    public final int STATUS_TITLE_GONE = 1;     //顶部栏隐藏
    public final int STATUS_TITLE_IMMERSE = 2;  //顶部栏沉浸显示
    public final int STATUS_TITLE_SCAN_GONE = 11;  //顶部栏扫码隐藏

    public PullToRefreshScrollView mScrollView;
    RecyclerView mRecyclerView;
    View mEmptyView;
    private HomeAdapter mHomeAdapter;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter keeps seeing the same list object, and changes show only after notifyDataSetChanged.
     */
    private List<ItemConfigure> mList = new ArrayList<>();

    /**
     * Read once from the presenter in initData; initView, initTitle, onBanner2DarkMode and
     * onHandleDataStart all do nothing when it is null.
     */
    private HomeConfigure mHomeConfigure;
    TextView mLocation;
    /**
     * Created lazily by showLocAsk on first need and reused afterwards.
     */
    private DialogGPS mDialogLocAsk;
    private ShowAdvertisementPresenter showadvertisementpresenter;
    View mScan;
    View mShare;
    View mTitle;

    /**
     * Holds a promotion that arrived while the fragment was hidden, so onHiddenChanged can show it
     * once the fragment becomes visible; null when nothing is pending.
     */
    private ResPromotionEntity mFirstStopResult;
    private FirstStopDialog mFirstStopDialog;

    @Override
    public void initPresenter() {
        // The main presenter drives base-info loading; the advertisement presenter is registered
        // as an extra presenter and kept in a field so banner clicks can be counted.
        mPresenter = new HomePresenter(getActivity(), this, new HomeModel());
        addOtherPs(showadvertisementpresenter = new ShowAdvertisementPresenter(getActivity(), this, new PubModel()));
    }

    @Override
    public void initData() {
        // Registers this fragment for RxBus events so the @RxBusReact method changeLoginState
        // receives login-exit notifications.
        RxBus.getDefault().register(this, true);
        // Must run before initView, which reads this configuration to build the layout manager and
        // item list.
        mHomeConfigure = mPresenter.getHomeConfigure();
    }

    /**
     * 顶部栏状态设置
     *
     * @param status
     */
    public void setTitleStatus(int status) {
        setTitleStatus(status, null);
    }

    /**
     * 顶部栏状态设置
     *
     * @param bgColor
     */
    public void setTitleStatus(Drawable bgColor) {
        setTitleStatus(STATUS_TITLE_IMMERSE, null);
    }

    /**
     * 顶部栏状态设置
     * <p>
     * STATUS_TITLE_GONE：顶部栏隐藏，bgColor 为 null
     * STATUS_TITLE_IMMERSE：顶部栏沉浸显示，bgColor 为 null
     * STATUS_TITLE_SCAN_GONE：顶部栏扫码隐藏，bgColor 为 null
     *
     * @param status
     * @param bgColor
     */
    private void setTitleStatus(int status, Drawable bgColor) {
        // A status matching none of the three constants is ignored.
        if (STATUS_TITLE_GONE == status) {
            mTitle.setVisibility(View.GONE);
        } else if (STATUS_TITLE_IMMERSE == status) {
            immerseTitle(bgColor);
        } else if (STATUS_TITLE_SCAN_GONE == status) {
            mScan.setVisibility(View.GONE);
        }
    }

    private void immerseTitle(Drawable bgColor) {
        // Only adjusts layout when both views exist and the title is not GONE, so when initTitle
        // has already hidden the title this is a no-op.
        if (mScrollView != null && mTitle != null && mTitle.getVisibility() != View.GONE) {
            ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) layoutParams;
                // Passing 0 as the anchor removes the BELOW rule, so the scroll view is no longer
                // laid out beneath the title and can extend under it.
                llp.addRule(RelativeLayout.BELOW, 0);
            }
        }
    }

    /**
     * Adjusts the top bar from the ITEM_HOME_BANNER configuration entry. With versionCode 2 the
     * title is hidden, the scroll view gets a status-bar margin, and the pull-to-refresh arrow,
     * text and progress are tinted text_02. When the entry is marked shown, immersion is
     * requested, but that has no effect if the title was just hidden.
     */
    public void initTitle() {
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure itemConfigure = mHomeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (itemConfigure != null) {
                    if (itemConfigure.getVersionCode() == 2) {
                        setTitleStatus(STATUS_TITLE_GONE);
                        if (mScrollView != null)
                            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), mScrollView);
                        Drawable top = getResources().getDrawable(R.drawable.ptr_pull_arrow_white);
                        // SRC_ATOP keeps the arrow's shape and replaces its colour, so the white
                        // arrow is drawn in text_02.
                        top.setColorFilter(getResources().getColor(R.color.text_02), PorterDuff.Mode.SRC_ATOP);
                        mScrollView.setLoadingDrawable(top);
                        mScrollView.setTextColor(getResources().getColorStateList(R.color.text_02));
                        mScrollView.setProgressColor(getResources().getColor(R.color.text_02));
                    }

                    if (itemConfigure.isShow()) {
                        setTitleStatus(STATUS_TITLE_IMMERSE);
                    }
                }
            }
        }

        // Padding is added only to a visible title, so a title hidden above gets no status-bar
        // padding.
        if (mTitle != null && mTitle.getVisibility() == View.VISIBLE) {
            ImmerseModeUtils.fitsStatusBarPadding(getActivity(), mTitle);
        }
    }

    @Override
    public void initView(View view) {
        initTitle();
        // Both views are hidden at startup; onResume only refreshes the city label and location
        // prompt when mLocation is visible.
        mLocation.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);

        if (mHomeConfigure == null) {
            return;
        }

        int spanCount = mHomeConfigure.getItemSpanCount();
        // GridLayoutManager rejects a span count below 1, so a zero or negative configured count
        // falls back to one column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount <= 0 ? 1 : spanCount);
        mRecyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the RecyclerView does not scroll on its own inside the
        // pull-to-refresh ScrollView, and the outer view handles the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);

        List<ItemConfigure> list = mHomeConfigure.getList();
        mList.clear();
        mList.addAll(list);

        // Built through an overridable factory so a subclass can supply a different HomeAdapter
        // while keeping the same listeners.
        mHomeAdapter = getHomeAdapter(getContext(), mList);
        mHomeAdapter.setOnHeadItemClickListener(this);
        mHomeAdapter.setOnBindPlatesClickListener(this);
        mHomeAdapter.setOnInformationClickListener(this);
        mHomeAdapter.setOnNewsflashClickListener(this);
        mHomeAdapter.setOnAdvertisingClickListener(this);
        mHomeAdapter.setOnShortcutItemClickListener(this);
        mHomeAdapter.setOnBannerClickListener(this);
        mRecyclerView.setAdapter(mHomeAdapter);

        // Only pull-down refreshes; the pull-up callback is left empty, so pulling up does
        // nothing.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reqBaseInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        UMAnalyzer.onEvent(mContext, "Home_page");
    }

    protected HomeAdapter getHomeAdapter(Context context, List<ItemConfigure> list) {
        return new HomeAdapter(context, list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location label is refreshed and the city-switch prompt offered only while the label
        // is visible.
        if (mLocation.getVisibility() == View.VISIBLE) {
            setLeftLoc();
            showLocAsk();
        }

        // When the fragment resumes while hidden behind another tab, it does not restart base-info
        // handling or the newsflash switcher.
        if (!isHidden()) {
            reqBaseInfo(false);
            setSwitchNewsflash(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the presenter is told the page is hidden (true) and the newsflash switcher is
        // stopped, mirroring onResume.
        reqBaseInfo(true);
        setSwitchNewsflash(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is passed straight through, and the newsflash switcher runs only while
        // the fragment is visible.
        reqBaseInfo(hidden);
        setSwitchNewsflash(!hidden);

        if (!hidden) {
            //当 HomeFragment 显示时，处理新客优惠提示
            onHandleFirstStop(mFirstStopResult);
        }
    }

    @Override
    public void onShowPageChanged(boolean isShow) {
        // Starts the page-duration timer when the page is shown and stops it when it leaves; the
        // stop leads to onPageDuration reporting the time spent.
        super.onShowPageChanged(isShow);
        if (isShow) {
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Home_page");
            onBanner2DarkMode();
        } else {
            stopPageDuration();
        }
    }

    /**
     * Switches the status bar to dark mode for the versionCode 2 banner layout, where the title
     * bar is hidden and content sits under the status bar.
     */
    private void onBanner2DarkMode() {
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure itemConfigure = mHomeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (itemConfigure != null) {
                    if (itemConfigure.getVersionCode() == 2) {
                        ImmerseModeUtils.setStatusBarDarkMode(getActivity(), true);
                    }
                }
            }
        }
    }

    @Override
    protected void onPageDuration(int seconds) {
        super.onPageDuration(seconds);
        // Zero-second visits are not reported.
        if (seconds > 0) {
            UMAnalyzer.onEvent(mContext, "Home_staytime", seconds);
        }
    }

    @RxBusReact(tag = "LOGIN_EXIT_FLAG", clazz = Boolean.class)
    public void changeLoginState(boolean isLogined) {
        if (!isLogined) {
            mPresenter.clear();
        }
    }

    /**
     * Full reload used by pull-down refresh and by head-item clicks; null-checked because it can
     * run before initPresenter.
     */
    protected void reqBaseInfo() {
        if (mPresenter != null) {
            mPresenter.reqBaseInfo();
        }
    }

    /**
     * Does not load anything itself; it only forwards the hidden or visible state to the
     * presenter.
     */
    public void reqBaseInfo(boolean isHidden) {
        if (mPresenter != null) {
            mPresenter.changeReqBaseInfo(isHidden);
        }
    }

    /***
     * 设置头条视图切换
     *
     * @param isShow 显示
     */
    private void setSwitchNewsflash(boolean isShow) {
        // The adapter does not exist when initView returned early because the configuration was
        // null.
        if (mHomeAdapter != null){
            mHomeAdapter.setSwitchNewsflash(isShow);
        }
    }

    private void notifyDataSetChanged() {
        if (mHomeAdapter != null) {
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    private void setLeftLoc() {
        // Reads the globally selected city; an entity with an empty cityid counts as no selection.
        final SelectCityEntity entity = CitySelectHelper.getDefault().entityOfcity;
        if (entity != null && !TextUtils.isEmpty(entity.cityid)) {
            mLocation.setText(entity.getCitynameClearSuffix());
        } else
            mLocation.setText("未选择");
    }

    private void showLocAsk() {
        // Prompts only when the city helper reports a change, such as the located city differing
        // from the selected one.
        if (CitySelectHelper.getDefault().isChanged()) {
            if (mDialogLocAsk == null) {
                mDialogLocAsk = new DialogGPS(getActivity());
                mDialogLocAsk.setCanceledOnTouchOutside(true);
                // The dialog is shown before its texts and buttons are set; they are applied to
                // the visible dialog right after.
                mDialogLocAsk.show();
                mDialogLocAsk.setButtonCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogLocAsk.dismiss();
                    }
                });
                mDialogLocAsk.setButtonComfomOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming maps the located city name BasisActivity.CITY to the helper's
                        // real city entry, selects it, and refreshes the label.
                        CitySelectHelper.getDefault().setCity(CitySelectHelper.getDefault().getRealCity(BasisActivity.CITY));
                        setLeftLoc();
                        mDialogLocAsk.dismiss();
                    }
                });
                mDialogLocAsk.setCancleStr("不切换");
                mDialogLocAsk.setOkStr("切换");
                mDialogLocAsk.setProgressMsg("检测到您目前所在的城市是" + BasisActivity.CITY + ",是否要切换?");
            } else if (!mDialogLocAsk.isShowing()) {
                mDialogLocAsk.show();
            }
        }
    }


    /**
     * Handles the top-bar buttons: scan opens the QR scanner after a login check, and share opens
     * the share page with fixed text.
     */
    void onClickEvent(View mView) {
        switch (mView.getId()) {
            case R.id.home_scan:
                //扫一扫
                if (AppFunctionUtil.isNotLogin(getActivity(), 10))
                    return;
                Intent infoIntent = new Intent(getActivity(), ScanActivity.class);
                startActivity(infoIntent);
                UMAnalyzer.onEvent(mContext, "Home_scanQRcode");
                break;
            case R.id.home_share:
                //分享信息
                ShareWebActivity.to(getContext(), "http://share.example/wechat/share.html",
                        "分享好友", null, "景德镇停车APP，出行必备停车神器",
                        "在景德镇，找不到停车位就用“任丘停车”。只需一键搜索，周边泊位实时信息即可查询，轻松搞定停车难题。", 1, null);
                break;
        }
    }

    @Override
    public void onShortcutItemClick(View parent, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position) {
        // Dispatches on the configured item's flag; a flag that matches no case does nothing.
        ItemConfigure itemConfigure = adapter.getListItem(position);
        String flag = itemConfigure.getFlag();
        switch (flag) {
            case "ITEM_HOME_PARK_CHARGE":
                //停车缴费
                toCharging();
                break;
            case "ITEM_HOME_ARREARS_RECORD":
                //欠费记录
                if (AppFunctionUtil.isNotLogin(mContext, 10))
                    return;
                startActivity(new Intent(getActivity(), ArrearsRecordActivity.class));
                break;
            case "ITEM_HOME_PARK_ROAD":
                //路边停车
                toRoadParking();
                break;
            case "ITEM_HOME_PARK_LOT":
                //停车场
                toParkingLot();
                break;
            case "ITEM_HOME_MORROW_RESERVED":
                //明日预约
                if (AppFunctionUtil.isNotLogin(getActivity(), 10))
                    return;
                FastParkActivity.build()
                        .setReserve(true)
                        .to(getActivity());
                break;
            case "ITEM_HOME_PARK_RESERVED":
                //我的预定
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP);
                break;
            case "ITEM_HOME_PARK_RECORD":
                //停车记录
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                UMAnalyzer.onEvent(mContext, "Home_ordersrecord");
                break;
            case "ITEM_HOME_CAR_SERVICES":
                //车辆服务
                startActivity(new Intent(getContext(), CarServicesActivity.class));
                break;
            case "ITEM_HOME_QUICK_RECHARGE":
                //充值:圈存
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                UMAnalyzer.onEvent(mContext, "Home_topup");
                break;
            case "ITEM_HOME_CARD_ONE_DAY":
                //月租一日通
                if (AppFunctionUtil.isNotLogin(getActivity(), 10))
                    return;
                startActivity(new Intent(getContext(), CardOneDayActivity.class));
                break;
            case "ITEM_HOME_MONTH_CARD":
                //月租车
                UMAnalyzer.onEvent(mContext, "Home_buypass");
                // The buy-pass analytics event is sent before the login check, so it is counted
                // even when the user is sent to log in instead.
                if (AppFunctionUtil.isNotLogin(mContext, 10))
                    return;
                startActivity(new Intent(getActivity(), MonthCardSectionActivity.class));
                break;
            case "ITEM_HOME_PAYMENT_ARREARS":
                //补欠缴费
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_BACK);
                UMAnalyzer.onEvent(mContext, "Home_payoverduebill");
                break;
            case "ITEM_HOME_PAYMENT_RECORD":
                //补欠缴费:已缴明细
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD);
                break;
            case "ITEM_HOME_PAYMENT_OTHERS":
                //补欠缴费:帮他人缴
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                UMAnalyzer.onEvent(mContext, "Home_payforothers");
                break;
            case "ITEM_HOME_MORE_THINGS":
                //其他-更多
                startActivity(new Intent(getContext(), MoreThingsActivity.class));
                break;
            case "ITEM_HOME_MERCHANT_SERVICES":
                //商圈
                if (AppFunctionUtil.isNotLogin(getActivity(), 10))
                    return;
                // The merchant URL comes from the item's remarks, and the page opens only when
                // that URL and all three stored preference values u, v and t are non-empty;
                // otherwise the tap does nothing.
                String url = itemConfigure.getRemarksByUrlType();
                if (!TextUtils.isEmpty(url)) {
                    SettingPreferences preferences = SettingPreferences.getInstance();
                    String u = preferences.getU();
                    String v = preferences.getV();
                    String t = preferences.getT();
                    if (!TextUtils.isEmpty(u)
                            && !TextUtils.isEmpty(v)
                            && !TextUtils.isEmpty(t)) {
                        StringBuilder builder = new StringBuilder();
                        // Appends a query string directly, e.g. remark base becomes
                        // base?source=APP&version=2&u=U&v=V&t=T. This assumes the remark URL
                        // carries no query of its own.
                        builder.append(url).append("?source=APP&version=2")
                                .append("&u=").append(u)
                                .append("&v=").append(v)
                                .append("&t=").append(t);
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", builder.toString());
                        intent.putExtra("title", itemConfigure.getName());
                        // Asks the web page to show both back and close controls.
                        intent.putExtra("hasBack", true);
                        intent.putExtra("hasClose", true);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onHeadItemClick(View view, String flag) {
        // A head item click also triggers a base-info reload when the trinity state flag is
        // unavailable, but the navigation below still runs.
        if (!HomePresenter.isTrinityEnable()) {//状态位不可用时，重新请求
            reqBaseInfo();
        }
        switch (flag) {
            case "TYPE_PARK_CHARGE":
                //停车缴费
                toCharging();
                break;
            case "TYPE_PARKING_LOT":
                //停车场
                toParkingLot();
                break;
            case "TYPE_PARK_ROAD":
                //路边停车
                toRoadParking();
                break;
        }
    }

    protected void toCharging() {
        // The charging flow decision is delegated to a static presenter helper, which receives
        // this fragment and the context.
        HomePresenter.toCharging(this, mContext);
    }

    protected void toParkingLot() {
        UMAnalyzer.onEvent(mContext, "Home_findparkinglot");
        // Opens the lot list only when the feature is both supported and open; otherwise it shows
        // a not-opened tip if configured, or does nothing.
        if (Configurator.trinity().isSupportAndOpenParkingLot()) {
            FastParkLotSubActivity.to(getContext());
        } else if (Configurator.trinity().isShowNotOpenPrompt()) {
            showMsg(getString(R.string.tips_not_opened));
        }
    }

    protected void toRoadParking() {
        // The default type 0 is passed on to FastParkActivity when no road parking exists.
        toRoadParking(0);
    }

    protected void toRoadParking(int showStatus) {
        UMAnalyzer.onEvent(mContext, "Home_onstreetparking");
        if (AppFunctionUtil.isNotLogin(getActivity(), 10))
            return;
        // Routing by configuration: supported and open with existing road parking goes either to a
        // contribution check in the presenter, when arrears must be paid first, or straight to
        // parking. Without existing road parking it opens FastParkActivity with the given type,
        // and when unsupported it shows the optional not-opened tip.
        if (Configurator.trinity().isSupportAndOpenRoadParking()) {
            if (HomePresenter.hasRoadParking()) {
                if (Configurator.support().isNeedContribute()) {//需要补欠
                    mPresenter.reqSwitchContribute();
                } else {
                    AppFunctionUtil.toParking(getContext());
                }
            } else {
                FastParkActivity.build()
                        .setType(showStatus)
                        .to(getContext());
            }
        } else if (Configurator.trinity().isShowNotOpenPrompt()) {
            showMsg(getString(R.string.tips_not_opened));
        }
    }

    @Override
    public void onBindPlatesClick(List<BindCarInfo> bindCarInfoList, BindCarInfo bindCarInfo,
                                  int type, boolean bindClick) {
        // Only bindClick is forwarded; the list, plate and type arguments are not used here.
        if (AppFunctionUtil.isNotLogin(getActivity(), 10))
            return;
        // When the trinity state flag is unavailable, the click is silently ignored after the
        // login check.
        if (HomePresenter.isTrinityEnable()) {
            BindPlatesActivity.to(getContext(), bindClick);
            UMAnalyzer.onEvent(mContext, "Home_boundlicenceplate");
        }
    }

    @Override
    public void onInformationClick(View view, ArticleMapInfo articleMapInfo, boolean isMore) {
        // The more link opens the native news page; otherwise an article opens in the share web
        // page only if it has a detail URL.
        if (isMore) {
            //停车资讯：更多
            AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_NEWS);
            UMAnalyzer.onEvent(mContext, "Home_moreinfo");
        } else if (articleMapInfo != null) {
            //停车资讯：详情
            String url = articleMapInfo.getDetailurl();
            if (!TextUtils.isEmpty(url)) {
                // The share image comes from the article's picture URL mapped through
                // MajorEx.getParkNewPic, and the article object itself is passed along as the
                // share payload.
                ShareWebActivity.to(getContext(), url, "停车资讯", MajorEx.getParkNewPic(articleMapInfo.getUrl())
                        , articleMapInfo.getTitle(), articleMapInfo.getShortcontent(),
                        2, articleMapInfo);
                UMAnalyzer.onEvent(mContext, "Home_info");
            }
        }
    }

    @Override
    public void onNewsflashClick(View view, NewsflashInfo newsflashInfo) {
        //头条点击
        String url = newsflashInfo.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Same share-page route as an article, but the newsflash supplies its own picture URL
            // field.
            ShareWebActivity.to(getContext(), url, "停车资讯", MajorEx.getParkNewPic(newsflashInfo.getPicurl())
                    , newsflashInfo.getTitle(), newsflashInfo.getShortcontent(),
                    2, newsflashInfo);
            UMAnalyzer.onEvent(mContext, "Home_notification");
        }
    }

    @Override
    public void onAdvertisingClick(View view, ActInfo actInfo) {
        //活动点击
        String url = actInfo.getShowurl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            String title = actInfo.getShowtitle();
            // Falls back to the title 活动 when the activity has no title.
            title = TextUtils.isEmpty(title) ? "活动" : title;
            intent.putExtra("title", title);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onBannerClick(BannerMapInfo info) {
        if (info == null) return;

        // A click is counted by banner id only when the id is non-empty, before the banner decides
        // whether to open a page.
        if (!TextUtils.isEmpty(info.id) && showadvertisementpresenter != null) {
            showadvertisementpresenter.counttimes(info.id);
        }

        // Only logged as a banner analytics event when toWeb reports that it handled the click.
        if (info.toWeb(mContext)) {
            UMAnalyzer.onEvent(mContext, "Home_banner");
        }
    }


    @Override
    public void onReqBaseInfo(boolean isLoop) {
    }

    @Override
    public void onHandleDataStart(BaseInfoModel mInfoModel) {
        if (mHomeConfigure == null) {
            return;
        }
        List<ItemConfigure> list = mHomeConfigure.getList();
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public void onHandleDataComplete(BaseInfoModel baseInfoModel, boolean isLoop) {
        // Redraws all sections after data handling and then reveals the empty view.
        notifyDataSetChanged();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestComplete(BaseInfoModel baseInfoModel, boolean success, boolean isLoop) {
        // Ends the pull-to-refresh animation with the request's outcome, whether the request came
        // from a pull or elsewhere.
        mScrollView.onRefreshComplete(success);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHandleFirstStop(ResPromotionEntity result) {
        //1.先把新客优惠，保存起来
        //2.用户是否打开
        if (result != null && Configurator.support().isFirstStopDiscount()) {
            //3.当 Fragment 显示时，显示新客优惠提示页面
            if (isHidden()) {
                // Stored instead of shown while hidden; onHiddenChanged passes it back here when
                // the fragment becomes visible.
                mFirstStopResult = result;
                return;
            }
            //4.显示优惠Dialog
            if (!getActivity().isFinishing()) {
                // The pending result is cleared once it is about to be shown, so it is not shown
                // again on the next visibility change.
                mFirstStopResult = null;
                if (mFirstStopDialog == null) {
                    // The dialog is built once from the first result shown and reused afterwards,
                    // so a later result reopens the same dialog.
                    mFirstStopDialog = FirstStopDialog.createDialog(getActivity(), result);
                }
                if (!mFirstStopDialog.isShowing()) {
                    mFirstStopDialog.show();
                }
            }
        }
    }

    @Override
    public void setData(String id, String url, String data, String number) {

    }

    @Override
    public void onOverBindPlatesCount(boolean isOver, int maxBind, int bindCount) {
        // Passes the plate-binding limit check straight to the adapter, which owns the plate
        // section.
        mHomeAdapter.onOverBindPlatesCount(isOver, maxBind, bindCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_fragment_home;
    }
}
