/*
 * Drives the quick find-parking screen, which lists nearby lots with keyword search and, while the
 * user has active parking orders, shows swipeable top and bottom pagers of those orders with a
 * live parking timer. The presenter loads data and calls back through the view methods (onParking,
 * getParkingLotList, onNoneSize, onSearchCompleted, setLock, handleGetAutoData,
 * showBalanceEnough). These methods toggle visibilities and refresh adapters that share
 * mParkingInfoList or the presenter's near-info list. A ValueAnimator moves the layout between
 * list mode (0) and timing mode (1), driven by arrow clicks and over-scroll callbacks. A
 * once-per-second Handler loop advances each order's timer and re-requests parking data every 30
 * ticks while resumed. Location permission gates starting location and any navigation left pending
 * while permission is requested.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotTopPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkLotListAdapter;
import com.lanlatro.epark.trinity.home.interfaces.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.FastParkLotModel;
import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.SwitchView;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.PromptDialog;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class FastParkLotActivity<T extends FastParkLotPresenter> extends BasisActivity<T>
        implements FastParkLotContract.IViewSub, ValueAnimator.AnimatorUpdateListener, NestedScrollLayout.OnOverScrollListener,
        FastParkLotBottomPagerAdapter.OnSwitchStateChangeListener, View.OnClickListener {

    /**
     * Shared logger for the class; used here only to record the location button's search click.
     */
    private static final Log log = LogFactory.getLog(FastParkLotActivity.class);
    /**
     * Holds the lot whose navigation was requested before location permission was granted;
     * getPermission consumes it, and denial, never-ask-again and onDestroy clear it.
     */
    private NearInfo mPendingNavigationNearInfo; // 当前打开地图的数据

    public static void to(Context context) {
        // Passes -1 as the "no flags" marker, so the intent keeps its default flags.
        to(context, -1);
    }

    /**
     * Starts FastParkLotSubActivity rather than this class; flags are applied only when the caller
     * gives a value other than -1.
     */
    public static void to(Context context, int flags) {
        Intent intent = new Intent(context, FastParkLotSubActivity.class);
        if (flags != -1) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.back_btn, R.id.back_btn_bottom, R.id.park_lot_pager_down_arraw, R.id.park_lot_pager_up_arrow, R.id.park_lot_location})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.back_btn_bottom:
                onBackPressed();
                break;
            case R.id.park_lot_pager_down_arraw:
                changePage(true);
                break;
            case R.id.park_lot_pager_up_arrow:
                changePage(false);
                break;
            // The location button does not open the map; it runs the same keyword search as the
            // keyboard's search key, so an empty box only shows a toast.
            case R.id.park_lot_location:
                UMAnalyzer.onEvent(mContext, "Find_switchtomap");
                log.info("点击搜索");
                onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
        }
    }

    /**
     * Opens the nearby-lots map in its parking-lot form, with this activity as the caller.
     */
    protected void toParkingNearMap() {
        ParkingNearActivity.toParkingLot(this);
    }

    @Override
    public void initPresenter() {
        // The unchecked cast lets subclasses typed with a presenter subtype keep this base
        // construction.
        mPresenter = (T) new FastParkLotPresenter(this, this, new FastParkLotModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_home_park_lot;
    }

    @Override
    protected void initData() {
        initRxbus();
        // Without both location permissions, a dialog sends the user to system settings instead of
        // showing the runtime prompt. With them, the dispatcher finds them granted and calls
        // getPermission directly, which starts location.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getPermissionBeforeDialog();
        } else {
            FastParkLotActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    public void getPermissionBeforeDialog() {
        // Shows a two-button dialog. "去设置" opens location settings, and "暂不开启" does nothing beyond
        // closing the dialog. The false argument is passed through to the dialog helper.
        this.showSelectDialog("需要申请您的位置权限,获取您的定位,以获取周边停车场", new PubDialogHelper.PubDialogListener() {

            @Override
            public void callBack() {
                // This action string matches Settings.ACTION_LOCATION_SOURCE_SETTINGS. When no
                // activity handles it, startActivity throws and the catch falls back to the
                // general settings screen.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "去设置", "暂不开启");
        // The prompt dialog may not exist after showSelectDialog, so the location GIF is attached
        // only when it does.
        PromptDialog promptDialog = mPubDialogHelper.getPromptDialog();
        if (promptDialog != null) {
            promptDialog.showBottomGif(R.mipmap.dinwei);
        }
    }

    /**
     * Runs once location permission is held. It starts location updates and then resumes any
     * navigation queued by tryOpenNavigation.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        LocationHelper.getInstance().startLoc();
        if (mPendingNavigationNearInfo != null) {
            // The pending field is cleared before navigating, so a later grant cannot open the
            // same navigation twice.
            NearInfo info = mPendingNavigationNearInfo;
            mPendingNavigationNearInfo = null;
            openNavigationForNearInfo(info);
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForCallPhone(PermissionRequest request) {
        // Proceeds at once without extra explanation, so the system prompt shows immediately after
        // the rationale callback.
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");

    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        // Dropping the pending lot means a later, unrelated grant won't start an old navigation.
        mPendingNavigationNearInfo = null;
        showMsg("您已拒绝定位权限");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForPhoneCall() {
        mPendingNavigationNearInfo = null;
        // Once the system will no longer prompt, the only route is the helper's GPS dialog; the
        // queued navigation is discarded first.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which calls getPermission,
        // showDeniedForCallPhone or showNeverAskForPhoneCall.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理权限申请回调
        FastParkLotActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reacts to the location helper's "Helper_REQ_LOC" bus event by reloading screen data; the
     * string payload is not used.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String parkCode) {
        if (mPresenter != null) {
            mPresenter.reqData();
        }
    }


    @Override
    public void initReq() {
        // Loads screen data on the first request; the null check covers a presenter not yet built.
        super.initReq();
        if (mPresenter != null) {
            mPresenter.reqData();
        }
    }

    /**
     * Entry point for navigating to a lot. With permission it navigates now; without it, the lot
     * is stored and the permission flow runs, and getPermission completes it on grant.
     */
    public void tryOpenNavigation(NearInfo nearInfo) {
        if (nearInfo == null
                || isFinishing()) {
            return;
        }
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            openNavigationForNearInfo(nearInfo);
        } else {
            showMsg("使用导航需要位置权限，请允许后使用");
            mPendingNavigationNearInfo = nearInfo;
            FastParkLotActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    /**
     * The start point comes from the last location saved in SettingPreferences, read as index 0
     * latitude and index 1 longitude.
     */
    private void openNavigationForNearInfo(NearInfo info) {
        if (info == null
                || isFinishing()) {
            return;
        }
        String[] record = SettingPreferences.getInstance().getLocInfo();
        // 导航终点
        LatLng end = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
        // 起点
        LatLng start = new LatLng(Double.parseDouble(record[0]), Double.parseDouble(record[1]));
        // The last argument is passed through to MapUtil, which handles choosing and launching the
        // map app.
        MapUtil.openNavigation(start, end, "从这里开始", "到这里结束", this, true);
    }

    /** 初始化View */

    protected int getActionBarSize(Context context) {
        // The context argument is not used; the height is the title_size dimension resource
        // converted to whole pixels.
        return (int) getResources().getDimension(R.dimen.title_size);
    }

    /**
     * Pushes the timing header below the floating back button in timing mode. Before layout the
     * button measures 0, so the title_size dimension is used instead.
     */
    private void fitsMarginForTop(boolean fitsMargin) {
        if (fitsMargin) { //设置距顶边距
            int backBtnHeight = mBackBtnBottom.getMeasuredHeight();
            ImmerseModeUtils.fitsMargin(mLayoutTop, 0, backBtnHeight > 0 ? backBtnHeight : getActionBarSize(this), 0, 0, true);
        } else {
            ImmerseModeUtils.fitsMargin(mLayoutTop, 0, 0, 0, 0, true);
        }
    }

    /**
     * Same margin rule as fitsMarginForTop, applied to the bottom container. List mode gives it
     * the margin, and timing mode sets it to 0.
     */
    private void fitsMarginForBottom(boolean fitsMargin) {
        if (fitsMargin) { //设置距顶边距
            int backBtnHeight = mBackBtnBottom.getMeasuredHeight();
            ImmerseModeUtils.fitsMargin(mLayoutBottom, 0, backBtnHeight > 0 ? backBtnHeight : getActionBarSize(this), 0, 0, true);
        } else {
            ImmerseModeUtils.fitsMargin(mLayoutBottom, 0, 0, 0, 0, true);
        }
    }

    @Override
    public void initView() {
        // Title gets status-bar padding and the floating back button and scroll layout get
        // status-bar margin, so content starts below the status bar in immersive mode.
        ImmerseModeUtils.fitsStatusBarPadding(this, mTitle);  //设置状态栏高度
        ImmerseModeUtils.fitsStatusBarMargin(this, mBackBtnBottom, mNestedScrollLayout);  //设置状态栏高度
        fitsMarginForBottom(true); //设置距顶边距
        // Starts in list mode with no data: order pagers and up arrow hidden, empty view shown,
        // list hidden, and loading more disabled until onNoneSize turns it on.
        mLayoutTop.setVisibility(View.GONE);
        mBottomPager.setVisibility(View.GONE);
        mBtnUpArrow.setVisibility(View.GONE);
        mNoneData.setVisibility(View.VISIBLE);
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        showBalanceEnoughLayout(View.GONE);
        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);
        String text = mBalanceEnoughTv.getText().toString();
        // Colours the text after the first full-width comma. For "A，B" the comma is at index 1, so
        // the span covers index 2 to the end and colours "B" only.
        if (text.indexOf('，') != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), text.indexOf('，') + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBalanceEnoughTv.setText(builder);
        }
        // Only pull-up is used; it loads the next page for the current keyword, while pull-down is
        // left empty because pull mode is PULL_FROM_END or DISABLED.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.reqParkingLotListForCurrent();
            }
        });
        if (mParkLotListAdapter == null) {

            // The adapter is built once over the presenter's near-info list; later results reach
            // it through notifyDataSetChanged in getParkingLotList.
            mParkLotListAdapter = getParkLotListAdapter(this, mPresenter.getNearInfoList());
            mParkLotListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    NearInfo nearInfo = mParkLotListAdapter.getList().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", nearInfo);
                    // Only lots with systype 2 open the berth detail page, started for a result
                    // with request code 0; other items ignore the tap.
                    if (nearInfo.getSystype() == 2) {
                        UMAnalyzer.onEvent(mContext, "Find_listdetail");//点击列表项进入详情
                        AppFunctionUtil.openActivityWithBundleForResult(FastParkLotActivity.this, ParkBerthDetailActivitySub.class, bundle, 0);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    return false;
                }
            });
            RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
            // Vertical scrolling is blocked while the mode animation runs, so the list cannot move
            // while it is being translated.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return mValueAnimator == null || (!mValueAnimator.isRunning() && !mValueAnimator.isStarted());
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mParkLotListAdapter);
        }
        // Sets up the search box, then starts the one-second timer loop, which keeps running until
        // recycleTiming in onDestroy.
        initSearch();
        startTiming();
    }

    /**
     * Factory for the list adapter; subclasses can override it to supply their own adapter.
     */
    public ParkLotListAdapter getParkLotListAdapter(Activity activity, List<NearInfo> nearInfos) {
        return new ParkLotListAdapter(activity, nearInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResume controls the timer loop's periodic refresh. Parking data is re-requested on
        // each resume, and page timing starts only while the user is parking.
        isResume = true;
        if (mPresenter != null) {
            if (mPresenter.isParking()) {
                startPageDuration();
            }
            mPresenter.reqParking();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping page timing here keeps the reported duration to the time the page was in front.
        isResume = false;
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Reports the timed duration only when it is positive and the user is still parking, so
        // list-only visits send no timer event.
        if (duration > 0) {
            if (mPresenter.isParking()) {
                UMAnalyzer.onEvent(mContext, "Find_timer_lasting", duration);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the return event only from the parking (timer) state before normal back handling.
        if (mPresenter != null && mPresenter.isParking()) {
            UMAnalyzer.onEvent(mContext, "Find_return");
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the timer loop before teardown so no queued tick touches views after destroy.
        recycleTiming();
        mPendingNavigationNearInfo = null;
        super.onDestroy();
    }

    View mRootView;

    View mTitle;

    View mLayoutTop;
    FollowViewPager mTopPager;
    ViewPagerIndicator mViewPagerIndicator;
    View mLayoutBottom;
    TextView mBalanceEnoughTv;
    View mBalanceEnoughIv;
    View mBalanceEnoughLayout;
    /**
     * Becomes false once the user taps the banner's close icon, so the low-balance banner stays
     * hidden for the rest of this activity's life.
     */
    boolean mShowBalanceEnough = true;
    /**
     * Records that the presenter asked for the balance banner, so changeValueUpdate can show it
     * when the timing-mode animation finishes.
     */
    boolean mHasBalanceEnough = false;
    View mBackBtnBottom;
    View mBtnDownArrow;
    View mBtnUpArrow;
    FollowViewPager mBottomPager;
    NestedScrollLayout mNestedScrollLayout;
    ListNoDataView mNoneData;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    EditText mSearchEt;
    View mSearchClose;
    ProgressBar mSearchPb;

    private ParkLotListAdapter mParkLotListAdapter;

    private FastParkLotTopPagerAdapter mTopPagerAdapter;
    private FastParkLotBottomPagerAdapter mBottomPagerAdapter;
    /**
     * Shared backing list for both order pagers. It is refilled in place, never replaced, because
     * the adapters keep a reference to it.
     */
    private List<ParkingLotOrderInfo> mParkingInfoList = new ArrayList<>();
    /**
     * Mirrors the resumed state so the timer loop polls only while the screen is in front.
     */
    private boolean isResume;
    /**
     * True while timing mode (the expanded order pager) is shown or being animated to; changePage
     * flips it before the animation starts.
     */
    private boolean isTiming;

    /**
     * Last page event sent to analytics, so each change between "Find_page" and "Find_timer" is
     * logged only once.
     */
    public String UM_EVENT_PAGE;

    private void initSearch() {
        mSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMAnalyzer.onEvent(mContext, "Find_search");//点击搜索框
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears while the box has text. When the box becomes empty, the
                // list reloads with an empty keyword only if the last search used a non-empty or
                // null keyword; if the keyword was already empty, nothing is sent.
                if (mSearchEt.getText().length() > 0) {
                    mSearchClose.setVisibility(View.VISIBLE);
                } else {
                    mSearchClose.setVisibility(View.INVISIBLE);
                    if (mPresenter.getCurrentKeyword() == null
                            || !mPresenter.getCurrentKeyword().isEmpty()) { //需响应一次
                        mPresenter.reqParkingLotList("");
                    }
                }
            }
        });
        mSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which runs the reload.
                mSearchEt.setText("");
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same search as the public onEditorAction: trimmed keyword, toast when empty,
                // otherwise progress bar and request. The event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mSearchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        TagUtil.showToast(FastParkLotActivity.this, "请输入关键词");
                    } else {
                        UMAnalyzer.onEvent(mContext, "Find_searchdone");
                        mSearchPb.setVisibility(View.VISIBLE);
                        mPresenter.reqParkingLotList(key);
                    }
                }
                return true;
            }
        });
    }

    private void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the search box's window token.
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
    }

    /** for presenter */

    public FastParkLotBottomPagerAdapter getFastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> parkingLotOrderInfos) {
        // Factory for the order bottom-pager adapter; subclasses can override it to supply their
        // own adapter.
        return new FastParkLotBottomPagerAdapter(activity, parkingLotOrderInfos);
    }

    @Override
    public void onParking(List<ParkingLotOrderInfo> parkingLotOrderInfo, boolean need) {
        // Cleared first so both pagers always show just the latest orders and never keep old ones.
        mParkingInfoList.clear();
        // Falls back to list mode when the presenter says no display is needed or there are no
        // orders.
        if (!need || parkingLotOrderInfo == null || parkingLotOrderInfo.isEmpty()) {
            if (UM_EVENT_PAGE == null || !UM_EVENT_PAGE.equals("Find_page")) {
                UM_EVENT_PAGE = "Find_page";
                UMAnalyzer.onEvent(mContext, UM_EVENT_PAGE);//进入找车界面
                stopPageDuration();
            }
            mLayoutTop.setVisibility(View.GONE);
            mBottomPager.setVisibility(View.GONE);
            mBtnUpArrow.setVisibility(View.GONE);
            mNestedScrollLayout.setOnOverScrollListener(null);
            fitsMarginForTop(false);
            fitsMarginForBottom(true); //设置距顶边距
            // Resets to list mode without animating: isTiming is set to false, then value 1
            // applies list-mode visibilities and value 0 resets alpha, translations and scroll
            // position.
            isTiming = false;
            changeValueUpdate(1); //恢复原状
            changeValueUpdate(0); //恢复原状
        } else {
            // Adapters and indicator are created on the first non-empty result only and keep using
            // mParkingInfoList afterwards.
            if (mTopPagerAdapter == null) {
                mTopPagerAdapter = new FastParkLotTopPagerAdapter(mParkingInfoList);
                mTopPager.setAdapter(mTopPagerAdapter);
                mViewPagerIndicator.setViewPager(mTopPager);
            }
            if (mBottomPagerAdapter == null) {
                mBottomPagerAdapter = getFastParkLotBottomPagerAdapter(this, mParkingInfoList);
                mBottomPagerAdapter.setOnSwitchStateChangeListener(this);
                mBottomPager.setAdapter(mBottomPagerAdapter);
            }
            mParkingInfoList.addAll(parkingLotOrderInfo);
            notifyPageChanged();
            // Each pager follows the other, so swiping one order moves the other to the same
            // position.
            mTopPager.setFollowViewPager(mBottomPager);
            mBottomPager.setFollowViewPager(mTopPager);
            mLayoutTop.setVisibility(View.VISIBLE);
            mBottomPager.setVisibility(View.VISIBLE);
            mBtnUpArrow.setVisibility(View.VISIBLE);
            // Over-scroll callbacks are only listened to while orders exist, since mode switching
            // applies only then.
            mNestedScrollLayout.setOnOverScrollListener(this);
            fitsMarginForTop(true);
            fitsMarginForBottom(false); //设置距顶边距
            if (UM_EVENT_PAGE == null || !UM_EVENT_PAGE.equals("Find_timer")) {
                UM_EVENT_PAGE = "Find_timer";
                UMAnalyzer.onEvent(mContext, UM_EVENT_PAGE);//进入找车计时界面
                startPageDuration();
            }
        }
    }

    @Override
    public void getParkingLotList(List<NearInfo> nearInfos, boolean isFirstPage) {
        // nearInfos only decides what is visible; the adapter just redraws its own list. The
        // balance banner is hidden whenever list results arrive.
        mParkLotListAdapter.notifyDataSetChanged();
        showBalanceEnoughLayout(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(nearInfos == null || nearInfos.isEmpty() ? View.GONE : View.VISIBLE);
        mNoneData.setVisibility(nearInfos == null || nearInfos.isEmpty() ? View.VISIBLE : View.GONE);
        mNoneData.setContent("暂无停车场信息");
        // With no lots, the scroll layout is moved to its top position; the argument tells it
        // whether the order header is showing.
        if (nearInfos == null || nearInfos.isEmpty()) {
            mNestedScrollLayout.toggle(mLayoutTop.getVisibility() == View.VISIBLE); //自动到顶部
        }
    }

    @Override
    public void showBalanceEnough(boolean show) {
        // A false argument, while the user has not dismissed the banner, marks the banner as
        // wanted and shows it only if neither the list nor the empty view is visible, hiding the
        // up arrow. Every other call clears the flag, hides the banner and restores the arrow.
        if (!show && mShowBalanceEnough) {
            mHasBalanceEnough = true;
            showBalanceEnoughLayout(mPullToRefreshRecyclerView.getVisibility() == View.VISIBLE || mNoneData.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBtnUpArrow.setVisibility(View.GONE);
        } else {
            mHasBalanceEnough = false;
            showBalanceEnoughLayout(View.GONE);
            if (mBtnUpArrow.getVisibility() == View.GONE) {
                mBtnUpArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoneSize(boolean hasData, boolean isFirstPage) {
        // The "no more results" message is for later pages only; an empty first page is shown by
        // the empty view in getParkingLotList.
        if (!hasData && !isFirstPage) {
            showMsg("没有搜索到更多的结果哦~");

        }
        // Pull-up loading stays on only while the last page returned data, so paging stops after
        // the first empty page.
        mPullToRefreshRecyclerView.setMode(hasData ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onSearchCompleted(boolean success) {
        mSearchPb.setVisibility(View.INVISIBLE);
        // Passes the result to the refresh view so a pull-up in progress completes.
        mPullToRefreshRecyclerView.onRefreshComplete(success);
    }

    @Override
    public void onSwitchStateChange(SwitchView switchView, boolean isOn, int position) {
        // A position past the list or a missing presenter reverts the switch to its previous
        // state, since no request can be sent.
        if (position < mParkingInfoList.size() && mPresenter != null) {
            ParkingLotOrderInfo info = mParkingInfoList.get(position);
            int vId = switchView.getId();
            if (vId == R.id.park_list_lock_switch) {
                // Sends the order's current lock value; setLock later writes the server's new
                // value back.
                mPresenter.reqLockCar(position, info.orderid, info.orderlock);
            } else if (vId == R.id.park_list_pay_switch) {
                // Requests the opposite of the stored auto-pay setting: a stored 1 requests 2, and
                // any other stored value requests 1.
                mPresenter.reqSetAutoPay(1 == ConfigInfo.getAutoPay(this) ? 2 : 1);
            }
        } else {
            switchView.setOn(!isOn);
        }
    }

    @Override
    public void setLock(int position, String orderlock) {
        // Ignores positions that fall outside the list, for example after a refresh shrinks it.
        if (position < mParkingInfoList.size()) {
            ParkingLotOrderInfo info = mParkingInfoList.get(position);
            info.orderlock = orderlock;
            notifyPageChanged();
        }
    }

    @Override
    public void handleGetAutoData(ResAutoPay resAutoPay) {
        // Stores the server's auto-pay flag locally, then redraws the pagers so the switch matches
        // it.
        ConfigInfo.setAutoPay(mContext, resAutoPay.isautopay);
        notifyPageChanged();
    }

    /**
     * Refreshes all three order views together. Each may still be null before the first non-empty
     * onParking.
     */
    private void notifyPageChanged() {
        if (mBottomPagerAdapter != null) {
            mBottomPagerAdapter.notifyDataSetChanged();
        }
        if (mTopPagerAdapter != null) {
            mTopPagerAdapter.notifyDataSetChanged();
        }
        if (mViewPagerIndicator != null) {
            mViewPagerIndicator.notifyDataSetChanged();
        }
    }

    /**
     * Search run by the location button; it mirrors the search box's IME handler and always
     * returns true.
     */
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = mSearchEt.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                TagUtil.showToast(FastParkLotActivity.this, "请输入关键词");
            } else {
                UMAnalyzer.onEvent(mContext, "Find_searchdone");
                mSearchPb.setVisibility(View.VISIBLE);
                mPresenter.reqParkingLotList(key);
            }
        }
        return true;
    }

    @Override
    public void onOverScroll(NestedScrollLayout layout, boolean isTop, boolean isBottom) {
        // Over-scroll at the top opens timing mode, and at the bottom returns to list mode.
        if (isTop) {
            changePage(true);
        } else if (isBottom) {
            changePage(false);
        }
    }

    @Override
    public boolean onOverDownScroll() {
        // Consumes the downward over-scroll only in timing mode, returning to list mode; otherwise
        // the layout handles it.
        if (isTiming) {
            changePage(false);
            return true;
        }
        return false;
    }

    private ValueAnimator mValueAnimator;

    /**
     * Does nothing unless the user is parking. The animator is built lazily; while it runs, nested
     * scrolling is disabled, and afterwards scrolling is enabled only in list mode.
     */
    private void changePage(boolean isTiming) {
        if (!mPresenter.isParking()) {
            return;
        }
        if (mValueAnimator == null) {
            mValueAnimator = new ValueAnimator();
            mValueAnimator.setDuration(1000);
            mValueAnimator.addUpdateListener(this);
            mValueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mNestedScrollLayout != null) {
                        mNestedScrollLayout.setScrollEnable(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mNestedScrollLayout != null) {
                        mNestedScrollLayout.setScrollEnable(!FastParkLotActivity.this.isTiming);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (mNestedScrollLayout != null) {
                        mNestedScrollLayout.setScrollEnable(!FastParkLotActivity.this.isTiming);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Ignored when the mode already matches or an animation is in progress, so repeated taps
        // or flings cannot reverse a transition midway.
        if (this.isTiming != isTiming && !mValueAnimator.isRunning() && !mValueAnimator.isStarted()) {
            this.isTiming = isTiming;
            mTopPagerAdapter.notifyTimeStatus(isTiming);
            if (isTiming) {
                // Timing mode animates 0 to 1 and list mode 1 to 0 over 1000 ms, each step applied
                // by changeValueUpdate.
                mValueAnimator.setFloatValues(0, 1);
            } else {
                mValueAnimator.setFloatValues(1, 0);
            }
            mValueAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Skips updates once the activity is finishing, so views being torn down are not moved.
        if (isFinishing()) {
            return;
        }
        float value = (float) animation.getAnimatedValue();
        changeValueUpdate(value);
    }

    /**
     * Number of one-second ticks between parking re-requests, so data refreshes about every 30
     * seconds while resumed.
     */
    private final long REFRESH_INTERVAL = 30;

    /**
     * Each tick moves every order's parktime one step, down while driving to leave and up
     * otherwise, and updates the top pager's time for each order with a non-negative parktime. It
     * then reschedules itself through startTiming.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        int time = 0;

        @Override
        public boolean handleMessage(Message msg) {
            if (!mParkingInfoList.isEmpty() && mTopPagerAdapter != null) {
                for (ParkingLotOrderInfo info : mParkingInfoList) {
                    if (info.isDrivingToLeave()) {
                        info.parktime--;
                    } else {
                        info.parktime++;
                    }
                    if (info.parktime >= 0) {
                        mTopPagerAdapter.notifyTime();
                    }
                }
            }
            // With time counting 1, 2, ... the request goes out at ticks 30, 60 and so on. Pausing
            // resets the count, so the next request comes 30 ticks after resuming.
            time++;
            if (isResume) { //刷新
                if (mPresenter != null) {
                    if (time % REFRESH_INTERVAL == 0) {
                        mPresenter.reqParking();
                    }
                }
            } else {
                time = 0;
            }
            startTiming();
            return false;
        }
    });

    private void startTiming() {
        if (mHandler != null) {
            // Removing a queued tick first keeps only one tick pending, even when startTiming is
            // called again.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            // Setting the handler to null makes later startTiming calls, including one from a tick
            // already running, stop the loop.
            mHandler = null;
        }
    }

    /**
     * Maps animation progress to the layout. At 0.5, the floating back button and down arrow are
     * both half-transparent, the title is moved up by half its height, the list is moved down by
     * half the bottom pager's height, and the empty view is moved down by half its own height.
     */
    private void changeValueUpdate(float value) {
        mBackBtnBottom.setAlpha(value);
        mBtnDownArrow.setAlpha(1 - value);
        mTitle.setTranslationY(-mTitle.getHeight() * value);
        mPullToRefreshRecyclerView.setTranslationY(mBottomPager.getHeight() * value);
        mNoneData.setTranslationY(mNoneData.getHeight() * value);
        // At 0 (list mode) the scroll layout is moved to its top position. At 1, the visibilities
        // for the current mode are applied once the motion has finished.
        if (value == 0) {
            mNestedScrollLayout.toggle(mLayoutTop.getVisibility() == View.VISIBLE); //自动到顶部
        } else if (value == 1) {
            // The viewport is filled only in list mode, so the lot list can use the full height.
            mNestedScrollLayout.setFillViewport(!isTiming);
            if (mPresenter.getNearInfoList().isEmpty()) { //无停车场
                mNoneData.setVisibility(isTiming ? View.GONE : View.VISIBLE);
                mPullToRefreshRecyclerView.setVisibility(View.GONE);
            } else {
                mNoneData.setVisibility(View.GONE);
                mPullToRefreshRecyclerView.setVisibility(isTiming ? View.GONE : View.VISIBLE);
            }
            // In timing mode the banner shows only if it was wanted; list mode always hides it.
            if (mHasBalanceEnough) {
                showBalanceEnoughLayout(isTiming ? View.VISIBLE : View.GONE);
            } else {
                showBalanceEnoughLayout(View.GONE);
            }
        }
    }

    private void showBalanceEnoughLayout(int visibility) {
        // Builds without recharge support always hide the banner, whatever visibility is asked
        // for.
        if (Configurator.support().isSupportRecharge()) {
            mBalanceEnoughLayout.setVisibility(visibility);
        } else {
            mBalanceEnoughLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parking_balance_enough_iv:
                // Dismissing clears mShowBalanceEnough first, so the call below takes the hide
                // branch and brings back the up arrow.
                mShowBalanceEnough = false;
                showBalanceEnough(false);
                break;
            case R.id.parking_balance_enough_tv:
                // Tapping the banner text opens the app's native recharge page.
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
        }
    }
}
