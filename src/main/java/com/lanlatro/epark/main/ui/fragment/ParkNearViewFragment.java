/*
 * Shows nearby parking on a Baidu map: it gets the user's position from the Baidu location client,
 * asks the presenter for parking points around a map center, filters them by the selected type,
 * and shows them both as map markers and as a swipeable pager of detail cards. Position updates
 * and map drags end in prepareSearchPoiO, which records the search center and calls the presenter;
 * results return through handlerParkSucc or handlerParkFail. handlerParkSucc sorts points by
 * distance, refills mParkList in place, draws markers, rebuilds the looping pager and scrolls it
 * to the park nearest the map center. Pager pages, marker taps and overlay-view taps are kept in
 * step through lastindex, mCurIndex and mJumpNumber, with one reused ImageView (mCurview) marking
 * the selected park. Location runs while the fragment is shown and permission is held, and stops
 * on pause or when hidden.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.near.ui.activity.ParkListActivity;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.near.view.ParkDetailPagerSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.SimpleAnimListener;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.SensorUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.OverlayManager;
import com.lanlatro.epark.view.ParkDetailPager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class ParkNearViewFragment extends BasisFragment<ParkNearPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, ParkNearContract.IViewSub {

    /**
     * Passed to setMaxAndMinZoomLevel in initBaiduMap; DEFAULT_ZOOMLEVEL is the zoom used every
     * time the camera is moved to a new center.
     */
    public static final int MINZOOMLEVEL = 4;
    public static final int MAXZOOMLEVEL = 19;
    public static final int DEFAULT_ZOOMLEVEL = 16;

    /**
     * Search radius handed to the presenter with every request, whether it comes from a drag, a
     * position update, a search result or a resume.
     */
    public static final int SEARCH_DISTANCE = 3000;
    public static final int SEARCH_DISTANCE_MAX = 3000000;
    /**
     * A drag that ends more than this far from the last drawn search center, as measured by
     * MathsUtil.getShortDistance, starts a new search.
     */
    public static final int INTEVAL_DISTANCE = 1000;
    /**
     * Multiplier for the pager's starting item, so a looping pager starts deep in its range and
     * can be swiped backward as well as forward.
     */
    public static final int VIEW_PAGER_COUNT = 1000;

    public TextureMapView mMapView;
    public DialogGPS dialogGPS;
    public BaiduMap mBaiduMap;
    ViewPager mViewPager;
    public LatLng mCurrentCenter;

    private ViewGroup mParkTypeLayout;
    private View mParkTypeAll, mParkTypeRoad, mParkTypeCharge, mParkTypeLot;
    View mParkTypePeoplesPark;
    private View mListBtn;

    /**
     * Copied from the extra_near_type argument; any nonzero value hides the type bar, makes every
     * map move hide the highlight, and keeps showOverLayView from running after a small drag.
     */
    private int mFormType = 0;
    private boolean isParkLotPage = false;//是否为停车场界面
    private boolean isDownMap;  // 按下地图
    /**
     * True while the indicator is lifted or lifting; startIndicatorAnimator compares against it so
     * a second call in the same direction does nothing.
     */
    private boolean isStartIndicator;
    private ValueAnimator mIndicatorValueAnimator;

    /**
     * Period given to LocationClientOption.setScanSpan; the listener also treats SCAN_SPAN - 500
     * (29 500 ms) as the minimum gap between periodic position updates it acts on.
     */
    private static final int SCAN_SPAN = 30 * 1000;
    /**
     * Set when a position is explicitly wanted (initially and on each requestLocClick); lets the
     * next update past the 29.5 s gate and, after the first load, lets it recenter the map.
     */
    private boolean isRequest = true;
    /**
     * Gates whether a requested position may move the map: prepareSearchPoiO clears it after any
     * search, startLoc sets it for a locate tap, and a requested update that finds it false only
     * sets it back to true.
     */
    private boolean isBackLoc = true;
    private boolean isFirstLoc = true;//是否首次定位
    private boolean isFirstLocs = true;//是否首次定位
    /**
     * Set by startLoc so the first position after starting is drawn on the map at once instead of
     * waiting for the 29.5 s gap.
     */
    private boolean isStart = false;
    /**
     * Keeps the "no position" toast to one per run of failures; the next good update clears it.
     */
    private boolean isLocError = false;
    private boolean isNoneData = false;//底部无数据
    /**
     * Set by setNonePager; while true the next map-move finish searches at the new center
     * regardless of distance. prepareSearchPoiO clears it.
     */
    private boolean isForceLoad = false;
    private boolean isLocClick = false;//用户点击定位
    /**
     * Center of the last search whose results were drawn, copied from mTempLastCenter once results
     * arrive. While null, a drag never triggers a distance-based search, which changeMapViewStatus
     * and animateAndSearchPark rely on so their own camera move does not search a second time.
     */
    private LatLng mLastCenter;

    public LocationClient mLocClient;
    private MyLocationListenner mMyListener;
    private MyLocationConfiguration mLocConfig;
    /**
     * Static so getLocationData can read it without an instance; rebuilt on each accepted position
     * and each orientation change, and cleared in onDestroy.
     */
    public static MyLocationData mLocData;
    /**
     * Latest heading from SensorUtils, copied into every MyLocationData built so the location
     * arrow keeps its direction.
     */
    private float mLastX;

    private List<NearInfo> mPois;//原始数据源
    private List<NearInfo> mParkList = new ArrayList<>();//筛选后数据源
    private ParkPagerAdapter mParkAdapter;

    private GeoCoder mGetCoder;
    private GetAddress mGetAddressListener;
    public static String mPopAddr;

    /**
     * Park index of the pager's current page (current item modulo list size), or -1 before any
     * selection; MyOverlayManager.onClick counts scroll steps from it.
     */
    private int lastindex = -1;
    /**
     * Index of the park under the highlight view, or -1 once cleared; taps and page changes on the
     * same index are ignored.
     */
    private int mCurIndex = -1;
    private int mShortIndex;
    private SensorUtils mSensorUtils;//监听方向传感器
    /**
     * One ImageView reused for the highlighted park; it is removed and re-added to the map view on
     * each selection.
     */
    private ImageView mCurview;
    private ScaleAnimation mScaleAnimation;
    /**
     * Floating views for parks within 300 of the user; rebuilt only after clearOverLayView empties
     * the list.
     */
    private List<ImageView> mLocviews;
    /**
     * Set by hideAnimator so the scale animation's end callback also clears the animation from the
     * highlight.
     */
    private boolean isAniClear = false;
    private boolean nearViewHide;

    private int mParkType = 0;
    /**
     * Number of onPageSelected calls still to ignore while MyOverlayManager.onClick steps the
     * pager one page at a time.
     */
    private int mJumpNumber;
    /**
     * Set when a map move hid the highlight; a later small move that finishes with no finger down
     * shows it again and resets this.
     */
    private boolean mHasStart;
    private View include_viewpager_none_data;

    public static final long SCALE_PLAYTIME = 100;
    public static final int BROADCART_MAP_FLAG = 1000;

    /**
     * Uptime of the last search sent by prepareSearchPoiO, used to drop repeats within
     * SCALE_PLAYTIME.
     */
    private long mRequestTime = 0;

    private MyOverlayManager overlay;
    private MapReceiver mapReceiver;

    private ImageView iv_pop_beesay;
    private ImageButton trafic_switch_cb;
    private ImageView mLocationIndicator;
    /**
     * Center of the search in flight; it becomes mLastCenter only when that search's results are
     * drawn.
     */
    private LatLng mTempLastCenter;
    /**
     * Uptime of the last position update handled, failures included; the listener measures the
     * 29.5 s gate from it.
     */
    long time;
    private View include_ad_view;

    @Override
    public void initPresenter() {
        mPresenter = new ParkNearPresenter(mContext, this, new NearModel());
    }

    @Override
    protected void initData() {
        // extra_near_type (default 0) becomes both the fixed form type and the starting filter;
        // value 2 marks the parking-lot page, where the list button closes the activity instead of
        // opening the list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int extraType = bundle.getInt("extra_near_type", 0);
            isParkLotPage = 2 == extraType;

            mFormType = extraType;
            mParkType = extraType;
        }
    }

    @Override
    public void initView(View view) {
        mParkTypePeoplesPark = view.findViewById(R.id.near_park_type_peoples_park);
        View back_btn = view.findViewById(R.id.back_btn);
        if (back_btn != null) {
            Bundle bundle = getArguments();
            // The back button is wired and shown only when the caller passed extra_has_back as
            // true; otherwise it keeps its layout visibility.
            if (bundle != null && bundle.getBoolean("extra_has_back", false)) {
                back_btn.setOnClickListener(this);
                back_btn.setVisibility(View.VISIBLE);
            }
        }
        // The legend dot follows isShowParkingLess, the same switch getOverBitmap uses to choose
        // the "less" icons, so legend and markers agree.
        View nearDotParkLess = view.findViewById(R.id.near_dot_park_less);
        if (nearDotParkLess != null) {
            nearDotParkLess.setVisibility(isShowParkingLess() ? View.VISIBLE : View.GONE);
        }

        View titleView = view.findViewById(R.id.title);
        if (null != titleView) {
            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), titleView);
        }

        // Order matters: initListener registers status and touch listeners on mBaiduMap, which
        // initBaiduMap creates, and both use views that initLocalView looks up first.
        init(view);

        UMAnalyzer.onEvent(mContext, "Nearby_page");
    }

    /**
     * Selects only the child whose id matches and clears every other child; it does nothing if
     * that child is missing or already selected.
     */
    private void changeParkTypeStatus(int selecteId) {
        if (mParkTypeLayout != null) {
            View childAt = mParkTypeLayout.findViewById(selecteId);
            if (childAt != null && !childAt.isSelected()) {
                int childCount = mParkTypeLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = mParkTypeLayout.getChildAt(i);
                    child.setSelected(child.equals(childAt));
                }
            }
        }
    }

    private void init(View view) {
        initLocalView(view);
        initBaiduMap();
        initListener(view);
        initBroadcast();
    }

    private void initLocalView(View view) {
        mParkTypeLayout = (ViewGroup) view.findViewById(R.id.near_park_type_layout);
        mParkTypeAll = view.findViewById(R.id.near_park_type_all);
        mParkTypeRoad = view.findViewById(R.id.near_park_type_park_road);
        mParkTypeLot = view.findViewById(R.id.near_park_type_park_lot);
        mParkTypeCharge = view.findViewById(R.id.near_park_type_park_charge);
        // The All button starts selected, matching mParkType 0 when no type argument was given.
        changeParkTypeStatus(R.id.near_park_type_all);

        // A type button shows only when its feature is supported and the config is not in its
        // no-support-or-single mode; that mode also hides the All button and the whole bar.
        boolean roadOpen = Configurator.trinity().isSupportRoadParking();
        boolean parkOpen = Configurator.trinity().isSupportParkingLot();
        boolean chargeOpen = Configurator.trinity().isSupportCharging();
        boolean noOpenOrSingle = Configurator.trinity().isNoSupportOrOnlySingle();
        mParkTypeRoad.setVisibility(roadOpen && !noOpenOrSingle ? View.VISIBLE : View.GONE);
        mParkTypeLot.setVisibility(parkOpen && !noOpenOrSingle ? View.VISIBLE : View.GONE);
        mParkTypeCharge.setVisibility(chargeOpen && !noOpenOrSingle ? View.VISIBLE : View.GONE);
        mParkTypeAll.setVisibility(noOpenOrSingle ? View.GONE : View.VISIBLE);
        mParkTypeLayout.setVisibility(noOpenOrSingle ? View.GONE : View.VISIBLE);

        mParkTypePeoplesPark.setVisibility(View.GONE);
        // A nonzero form type hides the bar even when the config would show it, so the filter
        // stays fixed to the type from the arguments.
        if (mFormType != 0) {
            mParkTypeLayout.setVisibility(View.GONE);
        }

        View mapSerach = view.findViewById(R.id.head_parknear_search);
        if (mapSerach != null) {
            mapSerach.setOnClickListener(this);
        }

        mListBtn = view.findViewById(R.id.head_parknear_list);
        if (mListBtn != null) {
            mListBtn.setOnClickListener(this);
        }

        mParkTypeAll.setOnClickListener(this);
        mParkTypeRoad.setOnClickListener(this);
        mParkTypeLot.setOnClickListener(this);
        mParkTypeCharge.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.frag_viewpager);
        // Sound effects are off, presumably matching the overlay views, which also disable them;
        // arrowScroll in MyOverlayManager.onClick scrolls this pager.
        mViewPager.setSoundEffectsEnabled(false);
        include_viewpager_none_data = view.findViewById(R.id.include_viewpager_none_data);
    }

    private void initBaiduMap() {
        // The Baidu SDK is initialized here, before the TextureMapView below is created.
        SDKInitializer.initialize(getContext());
        mSensorUtils = new SensorUtils(getContext());
        // Each heading change rebuilds the location data with the same position and accuracy but
        // the new direction, so the arrow on the map turns without waiting for a new position.
        mSensorUtils.setOnOrientationListener(new SensorUtils.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mLastX = x;
                if (mLocData != null) {
                    mLocData = new MyLocationData.Builder()
                            .accuracy(mLocData.accuracy)
                            .direction(mLastX)
                            .latitude(mLocData.latitude)
                            .longitude(mLocData.longitude).build();
                    mBaiduMap.setMyLocationData(mLocData);
                }
            }
        });

        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.overlookingGesturesEnabled(false);


        // The map is built in code with compass, zoom buttons, scale bar and overlook gestures
        // off, and later inserted at child index 0 so the frame's other children, including the
        // indicator, draw above it.
        mMapView = new TextureMapView(getActivity(), options);
        FrameLayout localtionLayout = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
        mLocationIndicator = (ImageView) getView().findViewById(R.id.iv_location_indicator);
        ViewGroup.LayoutParams lp1 = mLocationIndicator.getLayoutParams();
        // measure(0, 0) measures with unspecified size because layout has not run yet; the bottom
        // margin then grows by half the indicator's height, e.g. 40 px tall with a 10 px margin
        // becomes 30 px.
        if (lp1 instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) lp1;
            int bottomMargin = lp2.bottomMargin;
            mLocationIndicator.measure(0, 0);
            lp2.bottomMargin = bottomMargin + mLocationIndicator.getMeasuredHeight() / 2;
        }


        // The map fades in over 300 ms once it is added to the frame.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);

        localtionLayout.addView(mMapView, 0);
        mMapView.startAnimation(animation);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);


        // Both branches build the manager with needchoice 0 over the shared mParkList, so marker
        // taps take the nearby-parking path and markers always reflect the current filter.
        if (mFormType != 0) {
            overlay = new MyOverlayManager(mBaiduMap, mParkList, 0);
        } else {
            overlay = new MyOverlayManager(mBaiduMap, mParkList, 0);
            Log.d("fujin","==============");
        }
        // The location icon is the fixed-position drawable scaled to 66 % by createScaleBitmap.
        BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromBitmap(createScaleBitmap(R.mipmap.nearby_map_location_fixed_ic, 0.66f));
        mLocConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon);
        mBaiduMap.setMyLocationConfigeration(mLocConfig);
        mBaiduMap.setOnMarkerClickListener(overlay);
        mGetCoder = GeoCoder.newInstance();

        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);
        // Before any position arrives the camera goes to the last saved position or the built-in
        // default.
        toDefaultLoc();
        try {
            mLocClient = new LocationClient(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered here once; stopRequestLocation unregisters it and startLoc registers it again
        // on each normal start.
        mMyListener = new MyLocationListenner();
        mLocClient.registerLocationListener(mMyListener);

        LocationClientOption option = new LocationClientOption();
        // 使用gps定位，如果没有设置该选项，则默认使用网络定位
        option.setOpenGps(true);
        // 设置定位坐标系
        option.setCoorType("bd09ll");

        // Periodic updates every 30 s; the listener ignores most unrequested updates that come
        // sooner than 29.5 s after the last one.
        option.setScanSpan(SCAN_SPAN);
        option.disableCache(false);
        // 定位结果包含地址信息
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
    }

    private void toDefaultLoc() {
        // These keys are written by the listener on the first position, so later sessions open
        // near the last known place; parseDouble throws NumberFormatException if a stored value is
        // not numeric.
        SettingPreferences preferences = SettingPreferences.getInstance();
        String latitude = preferences.getData("latitude", String.class, "29.307730");
        String longitude = preferences.getData("longitude", String.class, "117.200211");
        double lat = Double.parseDouble(latitude);
        double lon = Double.parseDouble(longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lon), DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(status);
    }

    private void initListener(View view) {
        View near_location = view.findViewById(R.id.near_location);
        near_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locate tap counts as a map press so the indicator lifts when the resulting
                // camera move starts.
                isDownMap = true;
                requestLocClick();
            }
        });
        mViewPager.setOnPageChangeListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                TagUtil.showLogDebug("onMapStatusChangeStart");
                // Only moves begun by a press lift the indicator; the camera moves made by code
                // leave it down.
                if (isDownMap)
                    startIndicatorAnimator(true);
                // The highlight and overlay views are hidden when a pressed move starts after the
                // first load with data present, or on any move when a form type is set; mHasStart
                // records that so the finish handler can restore them.
                if ((isDownMap && !isNoneData && !isFirstLoc) || mFormType != 0) {
                    mHasStart = true;
                    hideAnimator();
                    dismissOverLayView();
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }


            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                TagUtil.showLogDebug("onMapStatusChangeFinish");
                // Drops the indicator when the move was not pressed, or when it is still lifted; a
                // move that finishes while a finger is down and the indicator is down changes
                // nothing.
                if (!isDownMap || isStartIndicator)
                    startIndicatorAnimator(false);
                mCurrentCenter = mapStatus.target;

                // In the empty-results state any move searches again at the new center, so the
                // user can pan until data appears.
                if (isForceLoad) {
                    prepareSearchPoiO(mapStatus.target);
                    return;
                }
                // Re-searches when the new center is more than INTEVAL_DISTANCE from the last
                // drawn search center; e.g. a drag measuring 1 500 searches again, while 400 only
                // restores the highlight and overlays. With mLastCenter null nothing is searched
                // here.
                if (mLastCenter != null && MathsUtil.getShortDistance(mapStatus.target.longitude, mapStatus.target.latitude,
                        mLastCenter.longitude, mLastCenter.latitude) > INTEVAL_DISTANCE) {
                    prepareSearchPoiO(mapStatus.target);
                } else {
                    if (!isNoneData) {
                        // The highlight comes back only when a move had hidden it and no finger is
                        // down; showAnimator may also move the pager to the park now nearest the
                        // center.
                        if (mHasStart && !isDownMap) {
                            showAnimator();
                            mHasStart = false;
                        }

                        // In form-type mode the overlay views stay hidden after a move.
                        if (mFormType != 0) return;

                        showOverLayView();
                    }
                }
            }
        });
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // The touch listener sees gestures before the status callbacks; ACTION_DOWN hides
                // the highlight only when data is shown, a move already hid it once, and the first
                // load is over.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TagUtil.showLogDebug("ACTION_DOWN");
                        isDownMap = true;
                        if (isNoneData || !mHasStart || isFirstLoc) return;

                        hideAnimator();
                        dismissOverLayView();
                        break;
                    case MotionEvent.ACTION_UP:
                        TagUtil.showLogDebug("ACTION_UP");
                        // Lifting the finger drops the indicator that the press lifted; isDownMap
                        // then stays false until the next press or locate tap.
                        if (isDownMap)
                            startIndicatorAnimator(false);
                        isDownMap = false;
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int currentItem) {
        // Swallows the intermediate pages of a multi-step jump: e.g. a 3-step jump sets
        // mJumpNumber to 3, the first two calls decrement it to 2 and 1 and return, the third
        // reaches 0 and falls through. A plain swipe with mJumpNumber 0 goes to -1 and also falls
        // through.
        if (--mJumpNumber > 0) {
            return;
        }
        // Maps the looping pager's large item number back to a park index, e.g. item 4 002 with 4
        // parks gives index 2.
        int i = currentItem % mParkList.size();
        lastindex = i;
        if (i < 0) return;
        if (mCurIndex != -1 && mCurIndex == i) return;
        addViewTomap(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPause() {
        // Location stops on pause only while the page is visible; when hidden, onHiddenChanged has
        // already stopped it.
        mMapView.onPause();
        if (!nearViewHide) {
            stopRequestLocation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // While dialogGPS is showing, resuming does not restart location.
        if (dialogGPS != null && dialogGPS.isShowing()) return;
        // On the first load location is started once only; later resumes also re-run the last
        // search so counts on the cards refresh.
        if (isFirstLoc) {
            if (isFirstLocs) {
                isFirstLocs = false;
                startRequestLocation();
            }
        } else {
            if (!nearViewHide) {
                startRequestLocation();
                reReqDatas();
            }
        }
    }

    /**
     * Searches again around the last map center with the normal radius; does nothing before any
     * center is known.
     */
    private void reReqDatas() {
        if (mCurrentCenter != null) {
            requestDistancePosList(mCurrentCenter, SEARCH_DISTANCE);
        }
    }

    /**
     * Used on request failure: removes everything from the map and shows the empty-data view,
     * which also switches on forced re-search.
     */
    private void dismissView() {
        clearBaduMap();
        setNonePager();
    }

    /**
     * 清除地图上自定义view
     */
    private void clearOverLayView() {
        // Removing the views and emptying the list lets addOverLayView build a fresh set for the
        // next results.
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView imageView : mLocviews) {
                mMapView.removeView(imageView);
            }
            mLocviews.clear();
        }
    }

    /**
     * 显示地图上的自定义view
     */
    private void showOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView imageView : mLocviews) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏地图上自定义view
     */
    private void dismissOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView imageView : mLocviews) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加距离不超过300的自定义view覆盖物
     */
    private void addOverLayView() {
        // Views are built only when none exist, so callers clear them first through clearBaduMap;
        // nothing is built for an empty filtered list.
        if (mLocviews == null || mLocviews.size() == 0) {
            if (mParkList == null || mParkList.size() == 0) {
                return;
            }
            if (mLocviews == null) {
                mLocviews = new ArrayList<ImageView>();
            }
            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo poi = mParkList.get(i);
                double distance = mParkList.get(i).getDistance();

                // The cast truncates, so a distance of 300.9 still counts as within 300.
                if ((int) distance <= 300) {

                    MapViewLayoutParams overlayParams = new MapViewLayoutParams.Builder()
                            //设置view 的适应模式为固定坐标值悬浮
                            .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                            //传入地理坐标，最终view出现的位置就是该经纬度处
                            .position(poi.getLoction())
                            .build();
                    Bitmap bitmap = getOverBitmap(poi, i);
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//设置布局参数
                    imageView.setImageBitmap(bitmap);
                    imageView.setLayoutParams(overlayParams);
                    // The tag is the park's index in mParkList, read back on tap to select the
                    // same park in the pager and highlight.
                    imageView.setTag(i);
                    mMapView.addView(imageView);
                    mLocviews.add(imageView);
                    imageView.setSoundEffectsEnabled(false);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the already highlighted park is ignored; otherwise the
                            // highlight moves first, then the pager is stepped to that index.
                            final int position = (int) v.getTag();
                            if (mCurIndex != -1 && mCurIndex == position) return;
                            addViewTomap(position);
                            overlay.onClick(position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets each raw point's distance from the user's position, then bubble-sorts mPois ascending
     * by that distance, swapping by remove and re-insert. E.g. distances 500, 200, 800 become 200,
     * 500, 800 after one swap in the first pass. With no position known it returns before sorting,
     * leaving the order as received.
     */
    protected void computePoiDistance() {
        if (mPois != null && mPois.size() > 0) {
            for (NearInfo poi : mPois) {
                if (getLocationData() != null) {
                    poi.setDistance(getLocationData().longitude, getLocationData().latitude);

                } else {
                    return;
                }
            }
        }
        if (mPois != null && mPois.size() > 0) {
            for (int i = 0; i < mPois.size(); i++) {
                for (int j = 0; j < mPois.size() - i - 1; j++) {
                    if (mPois.get(j).getDistance() > mPois.get(j + 1).getDistance()) {
                        NearInfo poi = mPois.get(j);
                        NearInfo poi1 = mPois.get(j + 1);
                        mPois.remove(j);
                        mPois.add(j, poi1);
                        mPois.remove(j + 1);
                        mPois.add(j + 1, poi);
                    }
                }
            }
        }
    }

    /**
     * Linear search for the filtered park closest to the current map center, not to the user; ties
     * keep the earlier index. E.g. distances 700, 300, 300 give index 1. Coordinates are parsed
     * from the park's strings, and an empty list leaves mShortIndex at 0.
     */
    public void computeShortDistance() {
        mShortIndex = 0;
        if (mParkList != null && mParkList.size() > 0) {
            double value = 0;
            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo poi = mParkList.get(i);
                double latitude = mCurrentCenter.latitude;
                double longitude = mCurrentCenter.longitude;
                double poiLatitude = Double.parseDouble(poi.getLatitude());
                double poiLongitude = Double.parseDouble(poi.getLongitude());
                double result = MathsUtil.getShortDistance(poiLongitude, poiLatitude, longitude, latitude);
                if (i == 0) {
                    value = result;
                    mShortIndex = 0;
                } else {
                    if (result < value) {
                        value = result;
                        mShortIndex = i;
                    }
                }
            }
        }
    }

    public static MyLocationData getLocationData() {
        return mLocData;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the page always restarts location; after the first load it also searches again
        // around the last center. Hiding stops location and the heading sensor.
        nearViewHide = hidden;
        if (!nearViewHide) {
            if (isFirstLoc) {
                startRequestLocation();
            } else {
                startRequestLocation();
                reReqDatas();
            }
        } else {
            stopRequestLocation();
        }
    }

    @Override
    public void onShowPageChanged(boolean show) {
        super.onShowPageChanged(show);
        // Page time is measured only while shown; onPageDuration reports it when it is positive.
        if (show) {
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Nearby_page");
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Nearby_time", duration);
        }
    }

    private void startRequestLocation() {
        // The heading sensor starts even if location permission is missing, so the arrow can turn
        // once a position exists.
        if (mSensorUtils != null) {
            mSensorUtils.start();
        }

        // Without permission, an explanation dialog comes first and only its agree button triggers
        // the system request; with permission, the dispatcher calls getPermission at once.
        if (!PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getPermissionByDialog();
        } else {
            ParkNearViewFragmentPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    public void getPermissionByDialog() {
        String msg = "使用地图功能定位您所在位置并向您显示最近停车场、路边泊位及充电桩相关信息,需要申请您的位置权限";
        showSelectDialog(msg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {//确定所需的权限
                ParkNearViewFragmentPermissionsDispatcher.getPermissionWithCheck(ParkNearViewFragment.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            // Cancel does nothing, so location stays off and the map stays at the saved or default
            // position.
            @Override
            public void callBack() {

            }
        }, false, "同意", "取消");
    }

    private void stopRequestLocation() {
        if (mSensorUtils != null) {
            mSensorUtils.stop();
        }

        // The my-location layer is turned off and the listener unregistered before stopping;
        // startLoc registers the listener again, keeping one registration per start.
        if (mLocClient != null) {
            mBaiduMap.setMyLocationEnabled(false);
            if (mMyListener != null)
                mLocClient.unRegisterLocationListener(mMyListener);
            mLocClient.stop();
        }
    }

    /**
     * 初始化广播接收器
     */
    protected void initBroadcast() {
        // Registered once per instance on the local broadcast manager for the map action;
        // onDestroy unregisters it.
        if (mapReceiver == null) {
            mapReceiver = new MapReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lanlatro.epark.pub.map.acition");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        // Listener removal and client stop come before the map is cleared; the client is nulled
        // and the static location data cleared so nothing outlives this fragment.
        if (mMyListener != null)
            mLocClient.unRegisterLocationListener(mMyListener);
        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap.clear();
        }
        mLocClient = null;
        mLocData = null;
        // Drops any pending REFRESH_MAP message so animateAndSearchPark cannot run against a
        // destroyed map.
        uiHandler.removeCallbacksAndMessages(null);
        if (mGetCoder != null) {
            mGetCoder.destroy();
            mGetCoder = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mapReceiver != null && getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_parknear_search:
                SearchActivity.to(getActivity());
                break;
            case R.id.head_parknear_list://list界面不可返回到list界面
                // On the parking-lot page this button closes the activity; elsewhere it opens the
                // list of all raw points, or shows a toast when there are none.
                if (isParkLotPage) {
                    getActivity().finish();
                } else {
                    if (mPois == null || mPois.size() == 0) {
                        TagUtil.showToast(getActivity(), "暂无数据");
                        return;
                    }
                    ParkListActivity.to(getActivity(), mPois);
                    UMAnalyzer.onEvent(mContext, "Nearby_switch");
                }
                break;
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.near_park_type_all:
                // Tapping the type already active does nothing; the other cases also return early,
                // before logging.
                if (mParkType == 0) return;
                change(0, v.getId());
                UMAnalyzer.onEvent(mContext, "Nearby_all");
                break;
            case R.id.near_park_type_park_road:
                if (mParkType == 1) return;
                // A type switches only when its feature is open; otherwise a "not opened" message
                // may show and the selection stays. The analytics event is logged either way.
                if (Configurator.trinity().isOpenRoadParking()) {
                    change(1, v.getId());
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt())
                        showMsg(getString(R.string.tips_not_opened));
                }
                UMAnalyzer.onEvent(mContext, "Nearby_onstreet");
                break;
            case R.id.near_park_type_park_lot:
                if (mParkType == 2) return;
                if (Configurator.trinity().isOpenParkingLot()) {
                    change(2, v.getId());
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt())
                        showMsg(getString(R.string.tips_not_opened));
                }
                UMAnalyzer.onEvent(mContext, "Nearby_offstreet");
                break;
            case R.id.near_park_type_park_charge:
                if (mParkType == 3) return;
                if (Configurator.trinity().isOpenCharging()) {
                    change(3, v.getId());
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt())
                        showMsg(getString(R.string.tips_not_opened));
                }
                UMAnalyzer.onEvent(mContext, "Nearby_chargingpile");
                break;
        }
    }

    protected void change(int type, int id) {
        // Updates the button selection and redraws from cached data only when the type actually
        // changes.
        if (mParkType != type) {
            changeParkTypeStatus(id);
            mParkType = type;
            refreshMap();
        }
    }

    private void refreshMap() {
        // Redraws the cached results for the new type without a network request, repeating
        // handlerParkSucc's steps in the same order: distances and sort, filter, nearest park,
        // markers, overlay views, pager, then scroll to the nearest. With no cached data it does
        // nothing.
        if (mPois != null && mPois.size() > 0) {
            clearBaduMap();
            computePoiDistance();
            initParkList();
            computeShortDistance();
            // The cached results belong to mTempLastCenter, so that center again becomes the
            // reference for the drag threshold.
            mLastCenter = mTempLastCenter;
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            addOverLayView();
            setViewPager();
            overlay.onClick(mShortIndex);
            if (mParkList == null || mParkList.size() == 0) {
                setNonePager();
            }
            if ((mPois == null || mPois.size() == 0)) {
                showListBtn(View.GONE);
            } else {
                showListBtn(View.VISIBLE);
            }
        }
    }

    private void initAnimation() {
        // Grows the highlight from 1.0 to 1.4 times, anchored at its bottom center, over
        // SCALE_PLAYTIME (100 ms); fillAfter keeps it enlarged after the animation ends.
        mScaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        mScaleAnimation.setDuration(SCALE_PLAYTIME);
        mScaleAnimation.setFillAfter(true);
        mScaleAnimation.setInterpolator(new DecelerateInterpolator());
        mScaleAnimation.setAnimationListener(new SimpleAnimListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAniClear = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared at the end only if hideAnimator flagged it while it was
                // playing.
                if (isAniClear) {
                    if (mCurview != null) {
                        mCurview.clearAnimation();
                    }
                    isAniClear = false;
                }
            }
        });
    }

    public void changeMapViewStatus(SearchResultEntity result) {
        // A result with zero latitude or zero longitude is ignored.
        if (result.latitude == 0d || result.longitude == 0d)
            return;
        LatLng latLng = new LatLng(result.latitude, result.longitude);
        // Clearing mLastCenter stops the camera move below from starting a second, distance-based
        // search; the search is sent directly instead.
        mLastCenter = null;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        prepareSearchPoiO(latLng);
    }

    private void prepareSearchPoiO(LatLng latLng) {
        // Drops calls that come within SCALE_PLAYTIME of the last search; e.g. after a search at
        // 950 ms uptime, a call at 1 000 ms is dropped and one at 1 060 ms goes through.
        if (mRequestTime != 0 && SystemClock.uptimeMillis() - mRequestTime < SCALE_PLAYTIME) {
            return;
        }
        mRequestTime = SystemClock.uptimeMillis();
        // Sending a search ends forced re-search and marks that a later requested position should
        // not recenter the map until isBackLoc is set again.
        isForceLoad = false;
        isBackLoc = false;
        mCurrentCenter = latLng;
        mTempLastCenter = mCurrentCenter;
        requestDistancePosList(latLng, SEARCH_DISTANCE);
    }

    public void requestLocClick() {
        // Marks the next position as explicitly requested and as a locate tap, which makes
        // startLoc restart the client instead of doing a normal start.
        isRequest = true;
        isLocClick = true;
        startRequestLocation();
    }

    /**
     * 获取附近列表数据
     *
     * @param latLng
     * @param distance
     */
    private void requestDistancePosList(LatLng latLng, int distance) {
        mPresenter.reqParkPosList(latLng, distance);
    }

    public void clearBaduMap() {
        // Removes the highlight first, then the overlay views, detaches the pager adapter, and
        // finally clears all markers from the map.
        clearAnimatorView();
        clearOverLayView();
        if (mViewPager != null) mViewPager.setAdapter(null);
        if (mBaiduMap == null) return;
        mBaiduMap.clear();
    }

    protected void setViewPager() {
        // Acts only when raw data exists. The empty-data view becomes INVISIBLE, keeping its
        // space, and the pager starts at size × VIEW_PAGER_COUNT; e.g. 4 parks start at item 4
        // 000, which maps to park 0.
        if (mPois != null && mPois.size() > 0) {
            initParkList();
            include_viewpager_none_data.setVisibility(View.INVISIBLE);
            isNoneData = false;
            mParkAdapter = new ParkPagerAdapter(mParkList);
            mViewPager.setAdapter(mParkAdapter);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(mParkList.size() * VIEW_PAGER_COUNT);
        }
    }

    private void initParkList() {
        // Refills the list in place: MyOverlayManager and the pager adapter hold this same list
        // object, so replacing it would leave them on stale data.
        mParkList.clear();
        // Type 0 keeps points of type 1, 2 or 3 whose feature is supported and open, plus any type
        // a subclass accepts through onFiltrateForType. Types 1, 2, 3 and 9 keep exact matches;
        // any other selected type keeps matches only when onFiltrateForType accepts it.
        if (mParkType == 0) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mParkList.add(poi);
                } else if (poi.getSystype() == 2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mParkList.add(poi);
                } else if (poi.getSystype() == 3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mParkList.add(poi);
                } else if (onFiltrateForType(poi.getSystype())) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 1) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 1) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 9) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 9) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 2) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 2) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 3) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 3) {
                    mParkList.add(poi);
                }
            }
        } else if (onFiltrateForType(mParkType)) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == mParkType) {
                    mParkList.add(poi);
                }
            }
        }
    }

    /**
     * Hook for subclasses to admit extra point types; this class admits none beyond those handled
     * in initParkList.
     */
    protected boolean onFiltrateForType(int type) {
        return false;
    }

    /**
     * Hook deciding whether the pager loops; here it loops whenever there are at least two parks,
     * giving Integer.MAX_VALUE pages.
     */
    protected boolean onLoopPager(ParkPagerAdapter adapter, int size) {
        return size > 1;
    }

    private void setNonePager() {
        // Showing the empty view also switches on forced re-search, so the next map move searches
        // wherever it ends.
        isForceLoad = true;
        isNoneData = true;
        include_viewpager_none_data.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse-geocode result arrives asynchronously through GetAddress, which stores the
     * address in the static mPopAddr; the listener is created once and reused.
     */
    private void getAddress(LatLng locationLatLng) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(locationLatLng);
        if (mGetAddressListener == null) mGetAddressListener = new GetAddress();
        mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
        mGetCoder.reverseGeoCode(option);
    }

    /**
     * Hook for the detail card shown per pager page; subclasses can return another
     * ParkDetailPager.
     */
    protected ParkDetailPager getParkDetailPager(NearInfo poi) {
        return new ParkDetailPagerSub(getActivity(), poi);
    }

    /**
     * Only reverse geocoding is used; the forward-geocode callback is left empty.
     */
    static class GetAddress implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            mPopAddr = reverseGeoCodeResult.getAddress();
        }
    }

    /**
     * Supplies markers to OverlayManager.addToMap from the shared filtered list and turns marker
     * taps into pager scrolls.
     */
    private class MyOverlayManager extends OverlayManager {

        private List<NearInfo> mParkList;
        private int needchoice;//0附近停车场，1人防车位

        public MyOverlayManager(BaiduMap baiduMap, List<NearInfo> parkList, int needchoice) {
            super(baiduMap);
            mParkList = parkList;
            this.needchoice = needchoice;

        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Each marker's zIndex is its index in mParkList, set in getOverlayOptions, so it maps
            // straight back to a park; returning true consumes the tap.
            if (needchoice == 0) {
                int index = marker.getZIndex();
                if (index >= 0) {
                    if (mCurIndex != -1 && mCurIndex == index) return true;
                    addViewTomap(index);
                    onClick(marker.getZIndex());
                }
            } else if (needchoice == 1) {
                double endposition[] = new double[2];
                endposition[0] = 29.32136;
                endposition[1] = 117.24616;
                LatLng latLng = marker.getPosition();
                String title = marker.getTitle();
                showRenfangDialog(getActivity(), title, endposition, latLng);

            }
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }

        /**
         * Steps the pager one page per index of difference instead of jumping, and tells
         * onPageSelected how many pages to skip; e.g. lastindex 2 and index 5 give three forward
         * steps, and only the third selects the park.
         */
        public boolean onClick(int index) {
            int diff = index - lastindex;
            int pos = Math.abs(diff);
            mJumpNumber = pos;
            for (int i = 0; i < pos; i++) {
                if (diff < 0) {
                    mViewPager.arrowScroll(View.FOCUS_BACKWARD);
                } else {
                    mViewPager.arrowScroll(View.FOCUS_FORWARD);
                }
            }
            lastindex = index;
            return true;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            List<OverlayOptions> options = new ArrayList<>();
            String[] sd = {"望陶南苑", "景德镇老年活动中心", "景德镇市珠山区实验学校", "湖田佳苑", "景德镇市揽枫郡小区", "金樽府邸", "景德镇市现代冷链物流配送中心(一期)", "古窑停车场(景德镇发展中心北苑)", "景德镇市现代农产品批发市场", "假日广场", "御景剑桥郡", "龙景国际", "昌南拓展区地下社会停车场（昌江实验学校)", "景德镇市陶瓷技师培训中心二期", "景德镇艺术职业大学B标", "昌飞青年公寓及职工食堂", "航空小镇学前教育中心"};
            double[][] arr = {{29.292222, 117.234722}, {29.320000, 117.212222}, {29.289167, 117.235556}, {29.288333, 117.250556}, {29.283889, 117.191389}, {29.285833, 117.169444}, {29.235000, 117.075278}, {29.036944, 117.175278}, {29.231944, 117.074722}, {29.280556, 117.216389}, {29.296944, 117.220833}, {29.278889, 117.168056}, {29.276111, 117.170556}, {29.317778, 117.324722}, {29.350000,117.131389}, {29.248889,117.131389}, {29.248889,117.128333}};

            // One marker per filtered park, with zIndex set to its list index and the icon from
            // getOverBitmap; an empty list returns null.
            if (needchoice == 0) {
                Log.d("??????????????///fujin","??????????????///");
                if (mParkList == null || mParkList.size() == 0) return null;
                for (int i = 0; i < mParkList.size(); i++) {
                    NearInfo parkBean = mParkList.get(i);
                    MarkerOptions markerOptions = new MarkerOptions().position(mParkList.get(i).getLoction()).zIndex(i);
                    Bitmap bitmap = getOverBitmap(parkBean, i);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    options.add(markerOptions);
                }
            }
            if (needchoice == 1) {
                Log.d("??????????????", "??????????????///");
                for (int i = 0; i < sd.length; i++) {
                    Button button = new Button(getActivity());
                    button.setText(sd[i]);
                    LatLng ll = new LatLng(arr[i][0], arr[i][1]);
                    int offset = -50;
                    InfoWindow infoWindow = new InfoWindow(button, ll, offset);

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(ll)//坐标位置
                            .title(sd[i])//标题
                            .infoWindow(infoWindow);
                    //自定义View
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.needrenfang_logo));
                    options.add(markerOptions);
                }

            }
            return options;
        }
    }

    private void ToRenfangNavigation(double[] startposition, LatLng endPot) {

        LatLng startPt = new LatLng(startposition[0], startposition[1]);

        MapUtil.openNavigation(startPt, new LatLng(endPot.latitude, endPot.longitude), "从这里开始", "到这里结束", getActivity());


    }

    /**
     * view处理
     *
     * @param i
     */
    private void addViewTomap(int i) {
        // clearAnimatorView takes the view off the map view first, because a view that already has
        // a parent cannot be added again.
        clearAnimatorView();
        MapViewLayoutParams overlayParams = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(mParkList.get(i).getLoction())
                .build();
        Bitmap bmp = getOverBitmap(mParkList.get(i), i);
        if (mCurview == null) {
            mCurview = new ImageView(getActivity());
            mCurview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//设置布局参数
            mCurview.setImageBitmap(bmp);
            mCurview.setLayoutParams(overlayParams);
            mMapView.addView(mCurview);
        } else {
            mCurview.setImageBitmap(bmp);
            mCurview.setLayoutParams(overlayParams);
            mMapView.addView(mCurview);
        }
        mCurIndex = i;
        mCurview.setVisibility(View.VISIBLE);
        if (mScaleAnimation == null) {
            initAnimation();
        }
        // Every selection replays the 100 ms pulse on the highlight.
        mCurview.startAnimation(mScaleAnimation);
    }

    private void clearAnimatorView() {
        if (mCurview != null) {
            // mCurIndex goes back to -1 so the next selection, even of the same park, is not
            // ignored.
            mCurIndex = -1;
            if (mCurview.isShown()) {
                mCurview.clearAnimation();
                mCurview.setVisibility(View.GONE);
            }
            mMapView.removeView(mCurview);
        }
    }

    private void hideAnimator() {
        if (mCurview != null) {
            // Hiding while the pulse runs sets the flag so the animation's end callback also
            // clears it.
            isAniClear = true;
            mCurview.clearAnimation();
            mCurview.setVisibility(View.GONE);
        }
    }

    private void showAnimator() {
        if (mCurview != null) {
            // After a move the highlight returns on the park nearest the new center: if that is
            // already the pager's park the pulse replays, otherwise the pager is stepped to it and
            // onPageSelected moves the highlight.
            computeShortDistance();
            mCurview.setVisibility(View.VISIBLE);
            if (mShortIndex == lastindex) {
                if (mScaleAnimation == null)
                    initAnimation();
                mCurview.startAnimation(mScaleAnimation);
            } else {
                overlay.onClick(mShortIndex);
            }
        }
    }

    private void startIndicatorAnimator(boolean isStart) {
        // Runs only when the direction changes. The value goes 0 to 1 to lift and 1 to 0 to drop,
        // over 300 ms, moving the indicator up by half its height; e.g. a 48 px indicator rises 24
        // px. A running animation is ended first so the new one starts from its own start value.
        if (mLocationIndicator != null && isStartIndicator != isStart) {
            if (mIndicatorValueAnimator == null) {
                mIndicatorValueAnimator = new ValueAnimator();
                mIndicatorValueAnimator.setDuration(300);
                mIndicatorValueAnimator.setInterpolator(new DecelerateInterpolator());
                mIndicatorValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        int height = mLocationIndicator.getMeasuredHeight();
                        mLocationIndicator.setTranslationY(- 0.5f * height * value);
                    }
                });
            }
            isStartIndicator = isStart;
            if (isStart) {
                mIndicatorValueAnimator.setFloatValues(0, 1);
            } else {
                mIndicatorValueAnimator.setFloatValues(1, 0);
            }
            if (mIndicatorValueAnimator.isRunning() || mIndicatorValueAnimator.isStarted()) {
                mIndicatorValueAnimator.end();
            }
            mIndicatorValueAnimator.start();
        }
    }

    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Without a location or a map view, the last known position is redrawn and a toast is
            // shown once until a good update arrives.
            if (location == null || mMapView == null) {
                if (mLocData != null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
                    isLocError = true;
                }
                return;
            }
            // Server, network and criteria errors keep the last known position on the map and
            // record the time, with no toast.
            if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                if (mLocData != null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    isLocError = true;
                }
            } else {
                if (isLocError) {
                    isLocError = false;
                }
                // Unrequested updates are dropped when they come within 29.5 s of the last one
                // handled; e.g. last handled at 10 000 ms and this one at 25 000 ms gives 15 000,
                // so it is skipped and the clock reset.
                long interval = SystemClock.uptimeMillis() - time;
                if (interval < SCAN_SPAN - 500 && !isRequest) {
                    time = SystemClock.uptimeMillis();
                    isRequest = false;
                    return;
                }
                mLocData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(mLastX)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The position is drawn at once after a start, and otherwise only when the 29.5 s
                // gap has passed.
                if (isStart) {
                    mBaiduMap.setMyLocationData(mLocData);
                    isStart = false;
                    TagUtil.showLogDebug("第一次定位");
                } else {
                    if (interval >= SCAN_SPAN - 500) {
                        mBaiduMap.setMyLocationData(mLocData);
                    }
                }

                // On the first position it saves latitude, longitude, city and the first two
                // characters of a province name longer than two characters, and recenters only if
                // no results exist yet and recentering is allowed.
                if (isFirstLoc) {//以定位位置周围请求
                    SettingPreferences preferences = SettingPreferences.getInstance();
                    preferences.save("latitude", String.valueOf(locationLatLng.latitude));
                    preferences.save("longitude", String.valueOf(locationLatLng.longitude));
                    preferences.save("city", location.getCity());
                    String province = location.getProvince();
                    if (!TextUtils.isEmpty(province) && province.length() > 2)
                        preferences.save("province", location.getProvince().substring(0, 2));
                    /**
                     * 首次定位保存城市信息
                     */
                    BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());
                    if (mPois == null && isBackLoc) {
                        RefreshMapView(locationLatLng);
                    }
                } else if (isRequest) {
                    isRequest = false;
                    if (!isBackLoc) {
                        isBackLoc = !isBackLoc;
                    } else {
                        RefreshMapView(locationLatLng);
                        // animateAndSearchPark, reached through the handler, also calls
                        // prepareSearchPoiO; if that comes within 100 ms of this call, the guard
                        // there drops it.
                        prepareSearchPoiO(locationLatLng);
                    }
                }
                time = SystemClock.uptimeMillis();

                // A locate tap lifts the indicator; once the position is handled it is dropped
                // again.
                if (isDownMap && isStartIndicator) {
                    startIndicatorAnimator(false);
                }
            }
        }
    }

    /**
     * Turns the shared filtered list into detail cards; page positions map to parks by modulo, so
     * the looping count of Integer.MAX_VALUE reuses the same parks.
     */
    class ParkPagerAdapter extends PagerAdapter {

        List<NearInfo> mParkList;

        public ParkPagerAdapter(List<NearInfo> parkList) {
            mParkList = parkList;
        }

        @Override
        public int getCount() {
            int count = getSize();
            if (count > 0) {
                return onLoopPager(this, count) ? Integer.MAX_VALUE : count;
            }
            return 0;
        }

        public int getSize() {
            return mParkList == null || mParkList.isEmpty() ? 0 : mParkList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the card's root view itself, so identity is enough to match
            // pages to views.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            NearInfo info = mParkList.get(position % mParkList.size());

            //是否为人防车位
            if (mParkTypePeoplesPark.getVisibility() == View.VISIBLE) {
                info.setV(true);
            } else {
                info.setV(false);
            }

            ParkDetailPager parkPager = getParkDetailPager(info);
            View rootView = parkPager.getRootView();

            container.addView(rootView);

            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Hands the location to uiHandler so the camera move and search run from the handler's message
     * queue; a null location sends nothing.
     */
    private void RefreshMapView(LatLng locationLatLng) {
        if (locationLatLng != null) {
            Message message = Message.obtain();
            message.obj = locationLatLng;
            message.what = REFRESH_MAP;
            uiHandler.sendMessage(message);
        }
    }

    protected static final int REFRESH_MAP = 0x10000;

    /**
     * A Handler built with no Looper binds to the creating thread's looper; onDestroy removes its
     * pending messages.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MAP:
                    LatLng locationLatLng = (LatLng) msg.obj;
                    animateAndSearchPark(locationLatLng);
                    break;
            }
        }
    };

    public void saveLoc(String dis) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(Environment.getExternalStorageDirectory() + File.separator + "location1.txt", true), "utf-8"));
            out.write("纬度:" + String.valueOf(mLocData.latitude) + " 经度:" + String.valueOf(mLocData.longitude) + " 距离:" + dis);
            out.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 标注,搜索我的位置
     *
     * @param locationLatLng
     */
    private void animateAndSearchPark(LatLng locationLatLng) {
        // Clearing mLastCenter keeps the camera move from starting its own distance-based search;
        // it then ends the first-load state, searches around the location and looks up its
        // address.
        mLastCenter = null;
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(locationLatLng, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(status);

        if (isFirstLoc) {
            isFirstLoc = false;
        }
        prepareSearchPoiO(locationLatLng);


        getAddress(locationLatLng);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        startLoc();
    }

    private void startLoc() {
        if (mLocClient != null) {
            // A locate tap only restarts the client and asks for one position with recentering
            // allowed; a normal start also turns on the my-location layer, marks the next position
            // for immediate drawing and re-registers the listener that stopRequestLocation
            // removed.
            if (isLocClick) {
                isBackLoc = true;
                mLocClient.start();
                mLocClient.requestLocation();
                isLocClick = false;

                return;
            }

            mBaiduMap.setMyLocationEnabled(true);
            isStart = true;
            mLocClient.registerLocationListener(mMyListener);
            mLocClient.start();
            mLocClient.requestLocation();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        showGPSDialog(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so the dispatcher can call getPermission or the denied and never-ask
        // methods.
        ParkNearViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showGPSDialog(final Activity context) {
        // The dialog is created once and reused; cancel recenters on the saved or default
        // position, confirm opens the app's settings page.
        if (dialogGPS == null) {

            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                    toDefaultLoc();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialogGPS.dismiss();
                }
            });
        } else if (!dialogGPS.isShowing()) {
            dialogGPS.show();
        }
    }

    public void showRenfangDialog(Activity activity, String text, double[] startlatitude, LatLng endlatitude) {
        if (dialogGPS == null) {

            dialogGPS = new DialogGPS(activity);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToRenfangNavigation(startlatitude, endlatitude);
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setCancleStr("取消");
            dialogGPS.setOkStr("确认");
            dialogGPS.setProgressMsg("您即将进入" + text + "的导航。");
        } else if (!dialogGPS.isShowing()) {
            dialogGPS = new DialogGPS(activity);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToRenfangNavigation(startlatitude, endlatitude);
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setCancleStr("取消");
            dialogGPS.setOkStr("确认");
            dialogGPS.setProgressMsg("您即将进入" + text + "的导航。");
            dialogGPS.show();
        }
    }

    @Override
    public void handlerParkSucc(NearInfoData info) {
        // Earlier markers, overlay views, highlight and pager are cleared before every result,
        // empty or not.
        clearBaduMap();

        // An empty result drops the cached points, shows the empty view with forced re-search on,
        // and hides the list button except on the parking-lot page.
        if (info.getData() == null || info.getData().size() == 0) {
            mPois = null;
            setNonePager();
            showListBtn(View.GONE);
            return;
        }

        // Distances cannot be computed without a position, so a position is requested and the
        // results are not drawn.
        if (getLocationData() == null) {
            isBackLoc = false;
            requestLocClick();
            return;
        }
        mPois = info.getData();

        List<NearInfo> list = new ArrayList<>();
        String []sd={"望陶南苑","景德镇老年活动中心","景德镇市珠山区实验学校","湖田佳苑","景德镇市揽枫郡小区","金樽府邸","景德镇市现代冷链物流配送中心(一期)","古窑停车场(景德镇发展中心北苑)","景德镇市现代农产品批发市场","假日广场","御景剑桥郡","龙景国际","昌南拓展区地下社会停车场（昌江实验学校)","景德镇市陶瓷技师培训中心二期","景德镇艺术职业大学B标","昌飞青年公寓及职工食堂","航空小镇学前教育中心"};
        String [][] arr={{"29.292222","117.234722"},{"29.320000","117.212222"},{"29.289167","117.235556"},{"29.288333","117.250556"},{"29.283889","117.191389"},{"29.285833","117.169444"},{"29.235000","117.075278"},{"29.036944","117.175278"},{"29.231944","117.074722"},{"29.280556","117.216389"},{"29.296944","117.220833"},{"29.278889","117.168056"},{"29.276111","117.170556"},{"29.317778","117.324722"},{"29.350000","117.131389"},{"29.248889","117.131389"},{"29.248889","117.128333"}};

        if(mPois.isEmpty()){
            for (int i = 0; i < 17; i++) {
                NearInfo nearInfo=new NearInfo();
                nearInfo.setAddress(sd[i]);
                nearInfo.setCaldistance(133);
                nearInfo.setComid("200000061");
                nearInfo.setDistance("58m");
                nearInfo.setId("20230565413135016060"+i);
                nearInfo.setLatitude(arr[i][0]);
                nearInfo.setLongitude(arr[i][1]);
                nearInfo.setName(sd[i]);
                nearInfo.setRest("99");
                nearInfo.setStationtype("未知");
                nearInfo.setSysname("人防车位");
                nearInfo.setSystype(9);
                nearInfo.setTotal("100");
                nearInfo.setVirtualdistance(0);
                list.add(nearInfo);
                mPois.addAll(list);
            }

        }
        // computePoiDistance sorts before initParkList filters, so the filtered list keeps
        // nearest-first order; the nearest park to the map center is then selected by stepping the
        // pager.
        computePoiDistance();
        initParkList();
        computeShortDistance();
        mLastCenter = mTempLastCenter;
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();
        addOverLayView();
        setViewPager();
        overlay.onClick(mShortIndex);

        // The empty view can still show when raw points exist but none pass the current filter.
        if (mParkList == null || mParkList.size() == 0) {
            setNonePager();
        }
        if ((mPois == null || mPois.size() == 0)) {
            showListBtn(View.GONE);
        } else {
            showListBtn(View.VISIBLE);
        }
    }

    @Override
    public void handlerParkFail() {
        mPois = null;
        dismissView();
    }

    protected void showListBtn(int visible) {
        if (mListBtn != null) {
            // On the parking-lot page the button stays visible because it serves as the way back.
            if (!isParkLotPage) {
                mListBtn.setVisibility(visible);
            } else {
                mListBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 获取图标
     *
     * @param parkBean
     * @param position
     * @return
     */
    public Bitmap getOverBitmap(NearInfo parkBean, int position) {
        Bitmap bitmap;
        // The park ratio picks the icon variant per type: 0 or below is full, under 0.5 is less
        // while isShowParkingLess is true, otherwise idle; e.g. a type 2 point at 0.3 gets the lot
        // "less" icon. Type 2 with mantype "3" gets its own icon only at 0.5 or above, and type 9
        // has one icon regardless of ratio.
        double status = parkBean.getParkRatio();
        if (parkBean.getSystype() == 2) {
            if (status <= 0) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_tingchechagn_position_ic_full);
            } else if (status < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_tingchechagn_position_ic_less);
            } else if ("3".equals(parkBean.mantype)) {
                bitmap = createViewBitmap(position, R.drawable.needrenfang_logo);
            } else {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_tingchechagn_position_ic_idle);
            }
        }else if (parkBean.getSystype() == 1) {
            if (status <= 0) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (status < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        } else if (parkBean.getSystype() == 9) {
            bitmap = createViewBitmap(position, R.drawable.h36);
        } else if (parkBean.getSystype() == 3) {
            if (status <= 0) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_chongdianzhuang_position_ic_full);
            } else if (status < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_chongdianzhuang_position_ic_less);
            } else {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_chongdianzhuang_position_ic_idle);
            }
        } else {
            if (status <= 0) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (status < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                bitmap = createViewBitmap(position, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        }

        return bitmap;
    }

    /**
     * Hook for subclasses; returning false removes the "less" icons and the legend dot.
     */
    public boolean isShowParkingLess() {
        return true;
    }

    /**
     * @param src
     * @param size
     * @return
     */
    public Bitmap createScaleBitmap(int src, float size) {
        // Scales a resource bitmap by the same factor on both axes and recycles the decoded
        // source; e.g. 0.66 turns a 90 × 90 image into about 59 × 59.
        Matrix matrix = new Matrix();
        matrix.postScale(size, size);
        Bitmap source = BitmapFactory.decodeResource(getResources(), src);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return bitmap;
    }

    /**
     * view 转 bitmap
     *
     * @param position
     * @param bg
     * @return
     */
    protected Bitmap createViewBitmap(int position, int bg) {
        // Bitmaps are cached by background resource id and position is not used, so every marker
        // with the same icon shares one Bitmap; the inflated view is measured unconstrained and
        // laid out at its natural size before its drawing cache is taken.
        if(overBitmaps==null){
            overBitmaps = new HashMap<Integer, Bitmap>();
        }

        if(overBitmaps.containsKey(bg)){
            return overBitmaps.get(bg);
        }

        View position_pop = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
        position_pop.setBackgroundResource(bg);
        position_pop.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        position_pop.layout(0, 0, position_pop.getMeasuredWidth(), position_pop.getMeasuredHeight());
        position_pop.buildDrawingCache();
        Bitmap bitmap = position_pop.getDrawingCache();
        overBitmaps.put(bg, bitmap);
        return bitmap;
    }

    private BitmapDescriptor createIdentyBitmapDescriptor(final int position) {
        View position_pop = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
        final TextView popText = (TextView) position_pop.findViewById(R.id.pop_text);

        String prices_H = "<font color='white'>" + "" + "</font><br>";
        Spanned spanned = Html.fromHtml(prices_H);

        SpannableStringBuilder mLoadingSpan = new SpannableStringBuilder(spanned);
        TextAppearanceSpan titleTextSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 15, null, null);
        mLoadingSpan.setSpan(titleTextSpan, 2, mLoadingSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        popText.setText(mLoadingSpan);
        return BitmapDescriptorFactory.fromView(position_pop);
    }

    /**
     * Cache for createViewBitmap, created lazily on first use and never cleared in this class.
     */
    protected Map<Integer, Bitmap> overBitmaps;

    class MapReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Search results are ignored while the fragment is hidden; otherwise the map moves to
            // the result and searches around it.
            if (isHidden()) return;
            if (intent != null && intent.getAction().equals("com.lanlatro.epark.pub.map.acition")) {
                SearchResultEntity result = (SearchResultEntity) intent.getSerializableExtra("searchresult");
                if (result != null)
                    changeMapViewStatus(result);
            }
        }
    }
}
