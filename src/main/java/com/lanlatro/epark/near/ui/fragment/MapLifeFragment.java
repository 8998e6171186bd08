/*
 * Shows nearby service points on a Baidu map, with a looping card pager below it, and keeps the
 * map, its markers and the cards in step. Location fixes arrive in MyLocationListenner, which
 * stores the shared MyLocationData and posts a REFRESH_MAP message. The handler recenters the map
 * and calls prepareSearchPoiO, which asks the presenter for points within SEARCH_DISTANCE of that
 * center. Results come back through handlerParkSucc or handlerParkFail, which clear the map and
 * rebuild the sorted mParkList, the markers, the bubbles for close points and the pager. Marker
 * taps, bubble taps and pager swipes all lead to addViewTomap and MyOverlayManager.onClick, which
 * keep the highlighted bubble and the selected card on the same list index. A pan that ends beyond
 * INTEVAL_DISTANCE from the last applied search center starts a new search, and so does any pan
 * after an empty result.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.near.interfaces.MapLifeContract;
import com.lanlatro.epark.near.model.MapLifeModel;
import com.lanlatro.epark.near.presenter.MapLifePresenter;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.near.ui.view.MapLifePager;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.ui.activity.zz.ParkCarLifeService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.listener.SimpleAnimListener;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.OverlayManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * Serves as its own click, page-change and contract view listener. mPois is only ever filled from
 * the result passed to handlerParkSucc.
 */
public class MapLifeFragment extends BasisFragment<MapLifePresenter> implements ViewPager.OnPageChangeListener,
        View.OnClickListener, MapLifeContract.IViewSub {

    /**
     * Location scan interval in milliseconds, passed to setScanSpan. The listener also uses
     * SCAN_SPAN - 500, which is 29500 ms, as the minimum gap between automatic fixes it accepts.
     */
    private static final int SCAN_SPAN = 30000;
    /**
     * Filter codes stored in mParkType. initParkList copies results into mParkList only for
     * PARK_ALL, so any other code leaves the list empty.
     */
    private final int PARK_ALL = 0;
    private final int PARK_ROAD = 1;
    private final int PARK_LOT = 2;
    private final int CHARGE_LOT = 3;
    /**
     * 附近
     */
    public static final int SEARCH_DISTANCE = 3000;
    /**
     * 缩放动画时长
     */
    public static final long SCALE_PLAYTIME = 100;
    public static final int BROADCART_MAP_FLAG = 1000;

    /**
     * A finished pan must end farther than this from mLastCenter to trigger a new search, measured
     * in whatever units MathsUtil.getShortDistance returns.
     */
    public static final int INTEVAL_DISTANCE = 1000;
    /**
     * Multiplier for the pager's start position. With 5 cards the pager opens at item 5000, which
     * maps to card 0 and leaves room to swipe backwards.
     */
    public static final int VIEW_PAGER_COUNT = 1000;

    public static final int MINZOOMLEVEL = 4; // 地图最小缩放比例
    public static final int MAXZOOMLEVEL = 19;// 地图最大缩放比例
    public static final int DEFAULT_ZOOMLEVEL = 16;// 默认缩放比例

    private boolean isRequest = true;// 是否手动触发请求定位
    /**
     * When false, the next fix from a manual request only sets it back to true and does not
     * recenter. prepareSearchPoiO clears it on every search.
     */
    private boolean isBackLoc = true;
    private boolean isFirstLoc = true;// 是否首次定位
    /**
     * Set by startLoc. The next accepted fix is then drawn on the map even if it came sooner than
     * SCAN_SPAN - 500 after the previous one.
     */
    private boolean isStart = false;
    /**
     * Limits the failure toast to once per run of errors. The first fix without an error code
     * clears it.
     */
    private boolean isLocError = false;
    /**
     * True after an empty result. While it is set, map moves neither hide nor restore the
     * highlight and the bubbles.
     */
    private boolean isNoneData = false;
    /**
     * Set by setNonePager, so the next finished map move searches whatever the distance.
     * prepareSearchPoiO clears it.
     */
    private boolean isForceLoad = false;
    /**
     * Makes startLoc ask the already running client for one more fix instead of restarting it.
     */
    private boolean isLocClick = false;
    private RadioButton mParkChargeRb;
    private ScaleAnimation mScaleAnimation;

    /**
     * mParkList is created once and never reassigned. MyOverlayManager and ParkPagerAdapter hold
     * this same instance, and initParkList refills it in place. mPois holds the raw result, sorted
     * by distance from the user.
     */
    private List<ResCarLifeDetailtInfo> mPois, mParkList = new ArrayList<>();
    /**
     * Static, so all instances share it. It holds the last accepted fix, is read through
     * getLocationData and is cleared in onDestroy.
     */
    public static MyLocationData mLocData;
    /**
     * Written by GetAddress with the reverse-geocoded address of the last recenter point.
     */
    public static String mPopAddr;
    /**
     * mCurrentCenter follows the map center. mTempLastCenter is the center of the pending search
     * and is copied to mLastCenter only when results are applied, so the pan-distance check
     * measures from the last applied search.
     */
    private LatLng mTempLastCenter, mCurrentCenter, mLastCenter;
    /**
     * lastindex is the list index the pager last reached. mCurIndex is the index mCurview
     * highlights, or -1. mShortIndex is the entry nearest the map center. mJumpNumber counts the
     * page selections to ignore while the pager is scrolled by code.
     */
    private int lastindex = -1, mCurIndex = -1, mShortIndex, mJumpNumber;

    ViewPager mViewPager;
    private ImageButton mListBtn;
    private RadioButton mParkAllRb;
    private RadioButton mParkRoadRb;
    private RadioButton mParkLotRb;
    private boolean isAniClear = false;
    private ImageView iv_pop_beesay;
    private ParkPagerAdapter mParkAdapter;


    private MapView mMapView;
    private ImageView mCurview;

    private MyOverlayManager overlay;


    private ImageButton trafic_switch_cb;
    /**
     * Time of the last handled location callback, used by the throttle in MyLocationListenner.
     */
    long time;
    public DialogGPS dialogGPS;
    /**
     * Mirrors onHiddenChanged. While true, onPause leaves location alone, because hiding the
     * fragment already stopped it.
     */
    private boolean nearViewHide;
    /**
     * Set when a map move begins while data is shown, so the matching finish or touch knows the
     * highlight was hidden.
     */
    private boolean mHasStart;

    private BaiduMap mBaiduMap;
    private GetAddress mGetAddressListener;
    private GeoCoder mGetCoder;
    private MapReceiver mapReceiver;
    public LocationClient mLocClient;
    private MyLocationListenner mMyListener;
    /**
     * Time of the last search that prepareSearchPoiO let through, used for its 100 ms guard. 0
     * means no search has run yet.
     */
    private long mRequestTime = 0;
    private ResCarLifeDetailtInfo resCarLifeData;
    private int mParkType = 0;
    private View include_viewpager_none_data;
    private TextView txNoDataTip;
    private View include_ad_view;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_life;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MapLifePresenter(mContext, this, new MapLifeModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View parentView) {
        // The map SDK has to be initialized before initBaiduMap constructs the MapView.
        SDKInitializer.initialize(getActivity());
        init(parentView);
    }

    /**
     * Views are bound first because initBaiduMap and initListener use them. initListener also
     * needs the mBaiduMap that initBaiduMap creates.
     */
    private void init(View parentView) {
        initLocalView(parentView);
        // 初始化baiduMap
        initBaiduMap();
        initListener(parentView);
        initBroadcast();
    }

    private void initLocalView(View parentView) {
        View search = parentView.findViewById(R.id.head_right_search);
        mListBtn = parentView.findViewById(R.id.head_parknear_list);
        View back_btn = parentView.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        mParkAllRb = parentView.findViewById(R.id.near_park_type_all);
        mParkRoadRb = parentView.findViewById(R.id.near_park_type_park_road);
        mParkLotRb = parentView.findViewById(R.id.near_park_type_park_lot);
        mParkChargeRb = parentView.findViewById(R.id.near_park_type_park_charge);
        if (SettingPreferences.getInstance().isDemo()) {
            mParkChargeRb.setVisibility(View.VISIBLE);
        } else {
            mParkChargeRb.setVisibility(View.GONE);
        }
        if (search != null) {
            search.setOnClickListener(this);
        }
        mListBtn.setOnClickListener(this);
        mParkAllRb.setOnClickListener(this);
        mParkRoadRb.setOnClickListener(this);
        mParkLotRb.setOnClickListener(this);
        mParkChargeRb.setOnClickListener(this);
        mViewPager = parentView.findViewById(R.id.frag_viewpager);
        include_viewpager_none_data = parentView.findViewById(R.id.include_viewpager_none_data);
        txNoDataTip = parentView.findViewById(R.id.tv_nonepark_content);
        // All four type buttons are hidden here, after the demo-mode check above, so the charge
        // button ends up hidden in both cases.
        mParkAllRb.setVisibility(View.GONE);
        mParkRoadRb.setVisibility(View.GONE);
        mParkLotRb.setVisibility(View.GONE);
        mParkChargeRb.setVisibility(View.GONE);

        View stateCount = parentView.findViewById(R.id.tx_near_state_count);
        stateCount.setVisibility(View.GONE);
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        // 地图初始化
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.compassEnabled(false);
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.overlookingGesturesEnabled(false);
        mMapView = new MapView(getActivity(), mapOptions);
        // The map view is added to this frame at runtime and fades in over 300 ms.
        FrameLayout frameLayout = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(300l);
        frameLayout.addView(mMapView);
        mMapView.startAnimation(animation);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);
        // Receives the shared mParkList instance, so refilling that list updates what addToMap
        // draws.
        overlay = new MyOverlayManager(mBaiduMap, mParkList);
        // The current-location icon is drawn at 66% of its resource size.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(createScaleBitmap(R.drawable.near_map_ic_locate_current, 0.66f));
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmap);
        // 定位图层配置
        mBaiduMap.setMyLocationConfigeration(config);
        mBaiduMap.setOnMarkerClickListener(overlay);
        mGetCoder = GeoCoder.newInstance();
        // Zoom is limited to levels 4 through 19. The map is centered on the saved or default
        // point before any fix arrives.
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);
        toDefaultLoc();
        // 定位初始化
        try {
            mLocClient = new LocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMyListener = new MyLocationListenner();
        // stopRequestLocation unregisters this listener, and startLoc registers it again on each
        // restart.
        mLocClient.registerLocationListener(mMyListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates match the map. The address option supplies the getCity and
        // getProvince values stored on the first fix.
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.disableCache(false);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
    }


    private void toDefaultLoc() {
        SettingPreferences preferences = SettingPreferences.getInstance();
        // If nothing was saved, the built-in coordinate strings are used. Both values go through
        // parseDouble, so a saved value must be a plain decimal string.
        String lat = preferences.getData("latitude", String.class, "29.307730");
        String lon = preferences.getData("longitude", String.class, "117.200211");
        double latitude = Double.parseDouble(lat);
        double longitud = Double.parseDouble(lon);
        LatLng ll = new LatLng(latitude, longitud);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(u);
    }

    private void initListener(View parentView) {

        // This button forces a manual fix through requestLocClick, which bypasses the listener's
        // throttle.
        parentView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocClick();
            }
        });
        mViewPager.setOnPageChangeListener(this);
        // 监听地图状态变化
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus ms) {
                TagUtil.showLogDebug("onMapStatusChangeStart");
                // Hides the highlight and the bubbles while the map moves, unless the last result
                // was empty.
                if (!isNoneData) {
                    mHasStart = true;
                    hideAnimator();
                    dismissOverLayView();
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus ms) {
                TagUtil.showLogDebug("onMapStatusChangeFinish");
                mCurrentCenter = ms.target;
                if (isForceLoad) {
                    prepareSearchPoiO(ms.target);
                } else if (mLastCenter != null) {
                    double distance = MathsUtil.getShortDistance(ms.target.longitude, ms.target.latitude, mLastCenter.longitude, mLastCenter.latitude);
                    if (distance > INTEVAL_DISTANCE) {
                        prepareSearchPoiO(ms.target);
                    } else if (!isNoneData) {
                        // The highlight is replayed only if this move hid it. Resetting the flag
                        // stops a later finish with no matching start from animating again.
                        if (mHasStart) {
                            showAnimator();
                            mHasStart = false;
                        }
                        showOverLayView();
                    }
                } else if (!isNoneData) {
                    if (mHasStart) {
                        showAnimator();
                        mHasStart = false;
                    }
                    showOverLayView();
                }
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }
        });

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TagUtil.showLogDebug("ACTION_DOWN");
                    // Acts only while mHasStart is set, that is between a move start and the
                    // finish that restores the views.
                    if (!isNoneData && mHasStart) {
                        hideAnimator();
                        dismissOverLayView();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        mMapView.onPause();

        // When the fragment is hidden, onHiddenChanged has already stopped location.
        if (!nearViewHide) {
            stopRequestLocation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();

        // Nothing is requested while the GPS dialog is showing. A hidden fragment that already had
        // its first fix only repeats the search at the current center. Otherwise location restarts
        // through the permission check.
        if (dialogGPS == null || dialogGPS != null && !dialogGPS.isShowing()) {
            if (nearViewHide && !isFirstLoc) {
                reReqDatas();
            } else {
                startRequestLocation();
            }
        }
    }

    private void reReqDatas() {
        // Does nothing until a search has set mCurrentCenter.
        if (mCurrentCenter != null) {
            searchNearByPark(mCurrentCenter, SEARCH_DISTANCE);
        }
    }

    private void dismissView() {
        clearBaduMap();
        setNonePager();
    }

    /**
     * Removes the bubbles from the map and empties the list, so the next addOverLayView builds
     * them again.
     */
    private void clearOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView imageView : mLocviews) {
                mMapView.removeView(imageView);
            }
            mLocviews.clear();
        }
    }

    private void showOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView imageView : mLocviews) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dismissOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView imageView : mLocviews) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private List<ImageView> mLocviews;

    @SuppressWarnings("deprecation")
    private void addOverLayView() {
        // Builds only when no bubbles exist, so clearOverLayView, called through clearBaduMap, has
        // to run before new results are drawn.
        if (mLocviews == null || mLocviews.size() == 0) {
            if (mParkList == null || mParkList.size() == 0)
                return;
            if (mLocviews == null)
                mLocviews = new ArrayList<ImageView>();
            for (int i = 0; i < mParkList.size(); i++) {
                ResCarLifeDetailtInfo parkInfoBean = mParkList.get(i);
                // The distance is the one computePoiDistance measured from the user, cast down to
                // an int, so 300.7 becomes 300 and gets a bubble.
                int distance = (int) mParkList.get(i).getDistance();
                if (distance <= 300) {// 服务点的距离
                    MapViewLayoutParams lp = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(parkInfoBean.getLoction()).build();
                    Bitmap bitmapHouse = getOverBitmap(parkInfoBean, i);// 自定义气泡图View
                    ImageView imageView = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(bitmapHouse);
                    imageView.setLayoutParams(lp);
                    // The tag is the index into mParkList, the same index used by the markers and
                    // the pager.
                    imageView.setTag(i);
                    mMapView.addView(imageView);
                    mLocviews.add(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            int index = (Integer) view.getTag();
                            // Tapping the bubble that is already highlighted does nothing.
                            if (mCurIndex == -1 || mCurIndex != index) {
                                addViewTomap(index);
                                // Scrolls the pager to the tapped entry.
                                overlay.onClick(index);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 计算poi坐标与当前位置的距离
     */
    protected void computePoiDistance() {
        // Measures from the user's fix, not from the map center.
        if (mPois != null && mPois.size() > 0) {
            for (ResCarLifeDetailtInfo poiInfo : mPois) {

                // This return inside the loop also skips the sort below, so without a fix mPois
                // keeps its response order.
                if (getLocationData() == null) {
                    return;
                }
                double userLat = getLocationData().latitude;
                double userLon = getLocationData().longitude;
                double poiLat = Double.parseDouble(poiInfo.latitude);
                double poiLon = Double.parseDouble(poiInfo.longitude);
                double distance = MathsUtil.getShortDistance(poiLon, poiLat, userLon, userLat);
                poiInfo.setDistance(distance);
            }
        }
        if (mPois != null && mPois.size() > 0) {
            // Ascending bubble sort that swaps neighbours through remove and add. For distances
            // 800, 200, 500, the first pass gives 200, 500, 800. Equal distances keep their order.
            for (int i = 0; i < mPois.size(); i++) {
                for (int j = 0; j < mPois.size() - i - 1; j++) {
                    if (mPois.get(j).getDistance() > mPois.get(j + 1).getDistance()) {
                        ResCarLifeDetailtInfo temp1 = mPois.get(j);
                        ResCarLifeDetailtInfo temp2 = mPois.get(j + 1);
                        mPois.remove(j);
                        mPois.add(j, temp2);
                        mPois.remove(j + 1);
                        mPois.add(j + 1, temp1);
                    }
                }
            }
        }
    }

    /**
     * 计算最短位置
     */
    public void computeShortDistance() {
        // Picks the entry nearest the current map center, and the earliest one on ties. For center
        // distances 500, 120, 300 it picks 1. An empty list leaves 0. mCurrentCenter must be set
        // whenever the list has entries.
        mShortIndex = 0;
        double shortD = 0;
        if (mParkList != null && mParkList.size() > 0) {
            for (int i = 0; i < mParkList.size(); i++) {
                ResCarLifeDetailtInfo temp = mParkList.get(i);
                double centerLat = mCurrentCenter.latitude;
                double centerLon = mCurrentCenter.longitude;
                double poiLat = Double.parseDouble(temp.latitude);
                double poiLon = Double.parseDouble(temp.longitude);
                double distance = MathsUtil.getShortDistance(poiLon, poiLat, centerLon, centerLat);
                if (i == 0) {
                    shortD = distance;
                    mShortIndex = 0;
                } else if (distance < shortD) {
                    shortD = distance;
                    mShortIndex = i;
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
        // Unhiding before the first fix starts location, and unhiding after it repeats the search.
        // Hiding stops location updates.
        nearViewHide = hidden;
        if (!hidden) {
            if (isFirstLoc) {
                startRequestLocation();
            } else {// 解除隐藏重新请求数据
                reReqDatas();
            }
        } else {
            stopRequestLocation();
        }
    }

    private void startRequestLocation() {
        // The permission check goes through MapLifeFragmentPermissionsDispatcher. getPermission,
        // which calls startLoc, is the path that starts the client.
        MapLifeFragmentPermissionsDispatcher.getPermissionWithCheck(this);
    }

    private void stopRequestLocation() {
        if (mLocClient != null) {
            // Turns off the my-location layer and detaches the listener before stopping. startLoc
            // reverses all three steps.
            mBaiduMap.setMyLocationEnabled(false);
            if (mMyListener != null)
                mLocClient.unRegisterLocationListener(mMyListener);
            mLocClient.stop();
        }
    }

    private void initBroadcast() {
        // The null check registers the receiver only once. onDestroy unregisters it.
        if (mapReceiver == null) {
            mapReceiver = new MapReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lanlatro.epark.pub.map.acition");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, intentFilter);
        }
    }


    /**
     * 销毁资源
     */
    @Override
    public void onDestroy() {
        // Location is stopped before the map view is destroyed. Clearing the static mLocData keeps
        // a later instance from starting with this one's fix. Removing pending REFRESH_MAP
        // messages keeps animateAndSearchPark from running against a destroyed map.
        if (mMyListener != null)
            mLocClient.unRegisterLocationListener(mMyListener);
        if (mLocClient.isStarted()) {
            mBaiduMap.setMyLocationEnabled(false);
            mLocClient.stop();
        }
        mLocData = null;
        uiHandler.removeCallbacksAndMessages(null);
        if (mGetCoder != null) {
            mGetCoder.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        if (mapReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                if (null != getActivity()) {
                    getActivity().finish();
                }
                break;
            case R.id.head_right_search:
                SearchActivity.to(this.getActivity());
                break;
            case R.id.head_parknear_list:
                Intent intent = new Intent(mContext, ParkCarLifeService.class);
                mContext.startActivity(intent);
                break;
            // Selecting the type that is already active returns early. Otherwise refreshMap
            // redraws from the cached mPois without a new request.
            case R.id.near_park_type_all:
                if (mParkType == PARK_ALL)
                    return;
                mParkType = PARK_ALL;
                refreshMap();
                break;
            case R.id.near_park_type_park_road:
                if (mParkType == PARK_ROAD)
                    return;
                mParkType = PARK_ROAD;
                refreshMap();
                break;
            case R.id.near_park_type_park_lot:
                if (mParkType == PARK_LOT)
                    return;
                mParkType = PARK_LOT;
                refreshMap();
                break;
            case R.id.near_park_type_park_charge:
                if (mParkType == CHARGE_LOT)
                    return;
                mParkType = CHARGE_LOT;
                refreshMap();
                break;
        }
    }

    private void refreshMap() {
        // Runs the same steps as handlerParkSucc, but on the cached mPois. Sorting comes before
        // copying, so mParkList is ordered by distance. Copying comes before computeShortDistance
        // and addToMap, which both read mParkList.
        if (mPois == null || mPois.size() <= 0) {
            return;
        }
        clearBaduMap();
        computePoiDistance();
        initParkList();
        computeShortDistance();
        mLastCenter = mTempLastCenter;
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();

        addOverLayView();
        setViewPager();
        overlay.onClick(mShortIndex);
    }

    private void initAnimation() {
        // 缩放
        mScaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.85f);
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
                // hideAnimator sets isAniClear and onAnimationStart resets it, so the end callback
                // clears the animation only after a hide that came after the animation started.
                if (isAniClear) {
                    if (mCurview != null) {
                        mCurview.clearAnimation();

                    }
                    isAniClear = false;
                }
            }

        });
    }

    public void changeMapViewStatus(SearchResultEntity childvalue) {
        // A result with a latitude or longitude of exactly 0 is ignored. Clearing mLastCenter
        // stops this animation's finish callback from starting a second search by distance.
        if (childvalue.latitude != 0 && childvalue.longitude != 0) {
            LatLng ll = new LatLng(childvalue.latitude, childvalue.longitude);
            mLastCenter = null;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
            mBaiduMap.animateMapStatus(u);
            prepareSearchPoiO(ll);
        }
    }

    /**
     * 准备搜索周边停车场
     *
     * @param ll
     */
    private void prepareSearchPoiO(LatLng ll) {
        // Lets at most one search through every 100 ms. Calls at t=1000, 1050 and 1100 run, are
        // dropped and run again.
        if (mRequestTime == 0 || System.currentTimeMillis() - mRequestTime >= 100) {
            mRequestTime = System.currentTimeMillis();
        } else {
            return;
        }
        isForceLoad = false;
        isBackLoc = false;
        // mLastCenter is updated from mTempLastCenter only when results are applied.
        mCurrentCenter = ll;
        mTempLastCenter = ll;
        searchNearByPark(ll, SEARCH_DISTANCE);
    }

    /**
     * 需手动请求本地点
     */
    public void requestLocClick() {
        // isRequest makes the next fix bypass the throttle and take the manual branch. isLocClick
        // makes startLoc request one fix instead of restarting the client.
        isRequest = true;
        isLocClick = true;
        startRequestLocation();
    }

    /**
     * 搜索周边停车场
     *
     * @param ll
     */
    public void searchNearByPark(LatLng ll, int distance) {
        requestDistancePosList(ll, distance);
    }

    private void requestDistancePosList(LatLng mLl, int distance) {
        // The presenter's answer comes back through handlerParkSucc or handlerParkFail.
        mPresenter.reqParkPosList(mLl, distance);
    }

    public void clearBaduMap() {
        // Removes the highlight and the bubbles and detaches the pager adapter before clearing
        // markers. The null check covers only mBaiduMap.
        clearAnimatorView();
        clearOverLayView();
        if (mViewPager != null)
            mViewPager.setAdapter(null);
        if (mBaiduMap == null) {
            return;
        }
        mBaiduMap.clear();
    }

    /**
     * 设置ViewPager 数据
     */
    private void setViewPager() {
        if (mPois == null || mPois.size() <= 0) {
            return;
        }
        initParkList();
        // Hides the empty-data view and sets isNoneData back to false, so map moves hide and
        // restore views again.
        include_viewpager_none_data.setVisibility(View.INVISIBLE);
        isNoneData = false;
        mParkAdapter = new ParkPagerAdapter(mParkList);
        mViewPager.setAdapter(mParkAdapter);
        mViewPager.setVisibility(View.VISIBLE);
        // With 4 entries this selects item 4000, and 4000 % 4 is 0, the first entry.
        mViewPager.setCurrentItem(mParkList.size() * VIEW_PAGER_COUNT);
    }

    private void initParkList() {
        // Refills the shared list in place, because the overlay and the adapter hold this same
        // instance.
        mParkList.clear();
        if (mParkType == PARK_ALL) {
            mParkList.addAll(mPois);
        }
    }

    private void setNonePager() {
        // isForceLoad makes the next finished pan search even a short distance away.
        isForceLoad = true;
        isNoneData = true;
        txNoDataTip.setText("亲爱的车主用户，此区域暂暂时未有认证的服务商...");
        include_viewpager_none_data.setVisibility(View.VISIBLE);
    }

    /**
     * Static nested class, so it can only reach static state such as mPopAddr.
     */
    static class GetAddress implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            mPopAddr = result.getAddress();
        }
    }

    /**
     * 根据经纬度查询地址信息
     *
     * @param ll
     */
    private void getAddress(LatLng ll) {
        ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
        mReverseGeoCodeOption.location(ll);
        // One listener is created and reused. The address arrives later, in
        // onGetReverseGeoCodeResult.
        if (mGetAddressListener == null)
            mGetAddressListener = new GetAddress();
        mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
        mGetCoder.reverseGeoCode(mReverseGeoCodeOption);
    }

    /**
     * Message code 65536.
     */
    protected static final int REFRESH_MAP = 1 << 16;

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * fragment.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_MAP) {
                LatLng ll = (LatLng) msg.obj;
                animateAndSearchPark(ll);
            }
        }

    };

    private void RefreshMapView(LatLng ll) {
        // Posts the recenter instead of calling it directly, so it runs after the current location
        // callback returns. A null point is ignored.
        if (ll != null) {
            Message msg = Message.obtain();
            msg.obj = ll;
            msg.what = REFRESH_MAP;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * 保存日志信息
     *
     * @param distance
     */
    public void saveLoc(String distance) {
        BufferedWriter out = null;
        try {
            // Appends one UTF-8 line to location1.txt at the root of external storage. mLocData
            // must be set. Errors are printed, and the writer is closed in finally.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Environment.getExternalStorageDirectory() + File.separator + "location1.txt", true), "utf-8"));
            out.write("纬度:" + mLocData.latitude + " " + "经度:" + mLocData.longitude + " " + "距离:" + distance);
            out.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移动地图到指定位置并搜索
     *
     * @param ll
     */
    private void animateAndSearchPark(LatLng ll) {
        // With mLastCenter cleared, this animation's finish callback does not search by distance.
        // The search comes from the prepareSearchPoiO call below.
        mLastCenter = null;
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(u);
        // The first recenter also clears isFirstLoc. Every recenter searches around the new point.
        if (isFirstLoc) {
            isFirstLoc = false;
        }
        prepareSearchPoiO(ll);

        // The address lookup runs after the search request and only updates mPopAddr.
        getAddress(ll);
    }

    private void addViewTomap(int index) {
        // clearAnimatorView removes mCurview from the map first, so the single reused ImageView
        // can be added again at the new position.
        clearAnimatorView();
        MapViewLayoutParams params = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(mParkList.get(index).getLoction()).build();
        Bitmap bitmap = getOverBitmap(mParkList.get(index), index);
        if (mCurview == null) {
            mCurview = new ImageView(getActivity());
            mCurview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        } else {
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        }
        mCurIndex = index;
        mCurview.setVisibility(View.VISIBLE);
        if (mScaleAnimation == null)
            initAnimation();
        // The scale animation is built lazily on first use.
        mCurview.startAnimation(mScaleAnimation);

    }

    private void clearAnimatorView() {
        if (mCurview != null) {
            // Resets mCurIndex even when the view is not shown, so the next tap on any index
            // highlights it.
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
            // Hides the view but keeps it on the map and keeps mCurIndex.
            isAniClear = true;
            mCurview.clearAnimation();
            mCurview.setVisibility(View.GONE);
        }
    }

    private void showAnimator() {
        if (mCurview != null) {
            // Recomputes the entry nearest the new map center. If the pager already shows it, the
            // highlight is replayed. Otherwise overlay.onClick scrolls the pager, for example two
            // pages forward from index 2 to index 4, and onPageSelected then moves the highlight.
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

    public Bitmap createScaleBitmap(int bitmapId, float scale) {
        // The original bitmap is recycled after copying, so only the scaled copy remains. A
        // 90-pixel icon at 0.66 comes out at about 59 pixels.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return newbitmap;
    }


    protected Bitmap createViewBitmap(int index, int placeHolder) {
        if (overBitmaps == null) {
            overBitmaps = new HashMap<Integer, Bitmap>();
        }
        Bitmap bitmap;
        // The cache key is only the drawable id, so every entry of the same type shares one
        // bitmap. The layout is measured unconstrained and drawn through its drawing cache.
        if (overBitmaps.containsKey(placeHolder)) {
            bitmap = overBitmaps.get(placeHolder);
        } else {
            View viewCache = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
            viewCache.setBackgroundResource(placeHolder);
            int widthSpec = 0, heightSpec = 0;
            widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 测量view的宽高
            viewCache.measure(widthSpec, heightSpec);
            viewCache.layout(0, 0, viewCache.getMeasuredWidth(), viewCache.getMeasuredHeight());
            viewCache.buildDrawingCache();
            bitmap = viewCache.getDrawingCache();
            overBitmaps.put(placeHolder, bitmap);
        }

        return bitmap;
    }

    protected Map<Integer, Bitmap> overBitmaps;

    private BitmapDescriptor createIdentyBitmapDescriptor(int index) {
        View viewCache = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
        TextView mPopText = (TextView) viewCache.findViewById(R.id.pop_text);
        Spanned spanned = Html.fromHtml("<font color='white'>" + "" + "</font><br>");
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        builder.setSpan(new TextAppearanceSpan(null, 0, 15, null, null), 2, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mPopText.setText(builder);

        return BitmapDescriptorFactory.fromView(viewCache);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no fix or no map view, the last known fix is shown again and the timer is
            // reset. The toast appears once per run of failures.
            if (location == null || mMapView == null) {
                if (mLocData != null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = System.currentTimeMillis();
                if (!isLocError) {
                    TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
                    isLocError = true;
                }
                return;
            }
            int errorcode = location.getLocType();
            // Server, network and criteria errors are handled the same way, but without a toast.
            if (errorcode == BDLocation.TypeServerError || errorcode == BDLocation.TypeNetWorkException || errorcode ==
                    BDLocation.TypeCriteriaException) {
                if (mLocData != null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = System.currentTimeMillis();
                if (!isLocError) {
                    isLocError = true;
                }
                return;
            } else {
                if (isLocError) {
                    isLocError = false;
                }
            }
            // Automatic fixes closer than 29500 ms to the last one are dropped. With a 30000 ms
            // scan they pass, while an extra fix 10 s later is dropped unless a manual request is
            // pending.
            long internal = System.currentTimeMillis() - time;
            if (internal < SCAN_SPAN - 500 && !isRequest) {
                time = System.currentTimeMillis();
                isRequest = false;
                return;
            }
            mLocData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location
                            .getLongitude()).build();
            LatLng cur = new LatLng(location.getLatitude(), location.getLongitude());

            // A fix is drawn right after startLoc or once a full interval has passed. A manual fix
            // inside the window updates mLocData without moving the map dot.
            if (isStart) {
                mBaiduMap.setMyLocationData(mLocData);
                isStart = false;
                TagUtil.showLogDebug("第一次定位");
            } else if (internal >= SCAN_SPAN - 500) {
                mBaiduMap.setMyLocationData(mLocData);
            }

            // This branch repeats on every accepted fix until animateAndSearchPark clears
            // isFirstLoc.
            if (isFirstLoc) {
                // 记录下上一次的位置信息
                SettingPreferences mSpreferences = SettingPreferences.getInstance();
                mSpreferences.save("latitude", String.valueOf(cur.latitude));
                mSpreferences.save("longitude", String.valueOf(cur.longitude));
                mSpreferences.save("city", location.getCity());
                String provinceName = location.getProvince();
                // Only the first two characters are stored, and only when the name is longer than
                // two characters.
                if (!TextUtils.isEmpty(provinceName) && provinceName.length() > 2) {
                    mSpreferences.save("province", location.getProvince().substring(0, 2));
                }
                BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());

                // Recenters only if no results are held yet and isBackLoc is set.
                if (mPois == null && isBackLoc) {
                    RefreshMapView(cur);
                }

            } else {
                if (isRequest) {
                    isRequest = false;
                    // When isBackLoc is false, this fix only re-arms it. Otherwise the map is
                    // recentered and searched. The 100 ms guard in prepareSearchPoiO drops the
                    // posted search if it comes within 100 ms of the direct one.
                    if (!isBackLoc) {
                        isBackLoc = !isBackLoc;
                    } else {
                        RefreshMapView(cur);
                        prepareSearchPoiO(cur);
                    }
                }

            }
            // Restarts the throttle window from this fix.
            time = System.currentTimeMillis();
        }
    }

    class ParkPagerAdapter extends PagerAdapter {
        /**
         * Holds the fragment's shared mParkList, so refills show up after the adapter is set
         * again.
         */
        List<ResCarLifeDetailtInfo> mParkList = null;

        public ParkPagerAdapter(List<ResCarLifeDetailtInfo> list) {
            super();
            this.mParkList = list;
        }

        @Override
        public int getCount() {
            if (mParkList == null || mParkList.size() == 0) {
                return 0;
            }
            // Reports a huge count so the pager can loop, and 0 when the list is empty.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps the position onto the list: with 3 entries, position 3001 shows entry 1.
            ResCarLifeDetailtInfo parkInfo = mParkList.get(position % mParkList.size());
            MapLifePager mapLifePager = new MapLifePager(getActivity(), parkInfo);

            // The picurl of the latest response is applied to every card.
            if (resCarLifeData != null) {
                mapLifePager.setPicUrl(resCarLifeData.picurl);
            }
            View rootView = mapLifePager.getRootView();
            container.addView(rootView);
            mapLifePager.initData();
            mapLifePager.setListener();
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public Bitmap getOverBitmap(ResCarLifeDetailtInfo parkInfo, int index) {
        int imgResourId = R.drawable.carlifeservice_nearby_ic_carwash;
        // The default icon is used when typename is empty, contains the first keyword or matches
        // none of them. Otherwise the keywords are tested in order and the first match wins.
        if (TextUtils.isEmpty(parkInfo.typename) || !parkInfo.typename.contains("洗车")) {
            if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("维修")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_service;
            } else if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("加油")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_oil;
            } else if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("保险")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_insurance;
            } else if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("租赁")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_carrental;
            } else if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("充电")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_chargingstation;
            } else if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("出租")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_rent;
            } else if (!TextUtils.isEmpty(parkInfo.typename) && parkInfo.typename.contains("车检")) {
                imgResourId = R.drawable.carlifeservice_nearby_ic_chejian;
            }
        }

        return createViewBitmap(index, imgResourId);

    }

    class MapReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A hidden fragment ignores the broadcast. The extra "searchresult" must hold a
            // SearchResultEntity.
            if (isHidden()) {
                return;
            }
            if (intent != null && intent.getAction().equals("com.lanlatro.epark.pub.map.acition")) {
                SearchResultEntity childValue = (SearchResultEntity) intent.getSerializableExtra("searchresult");
                if (childValue != null) {
                    changeMapViewStatus(childValue);
                }
            }
        }

    }


    @Override
    public void onPageSelected(int arg0) {
        // Ignores the page selections caused by onClick's scrolling. With mJumpNumber at 3, the
        // first two selections return and the third one is handled. After a user swipe the value
        // simply drops below zero.
        mJumpNumber--;
        if (mJumpNumber > 0) {
            return;
        }
        // Maps the looping pager position back to a list index.
        int index = arg0 % mParkList.size();
        lastindex = index;
        if (index >= 0) {
            if (mCurIndex == -1 || mCurIndex != index) {
                addViewTomap(index);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Draws one marker per list entry. Each marker's zIndex holds its list index, which is how a
     * tap is mapped back to the card.
     */
    private class MyOverlayManager extends OverlayManager {

        private List<ResCarLifeDetailtInfo> mParkList;

        public MyOverlayManager(BaiduMap baiduMap, List<ResCarLifeDetailtInfo> mParkList) {

            super(baiduMap);
            this.mParkList = mParkList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Reads the list index back from the zIndex set in getOverlayOptions. Returning true
            // marks the tap as handled.
            int index = marker.getZIndex();
            if (index >= 0) {
                if (mCurIndex == -1 || mCurIndex != index) {
                    addViewTomap(index);
                    onClick(marker.getZIndex());
                }
            }
            return true;
        }

        public boolean onClick(int index) {
            // Scrolls one page at a time toward the target. From lastindex 1 to index 4 that is
            // three forward scrolls, with mJumpNumber set to 3 so only the last selection is acted
            // on.
            int delincy = index - lastindex;
            int number = Math.abs(delincy);
            mJumpNumber = number;
            for (int i = 0; i < number; i++) {
                if (delincy < 0) {
                    mViewPager.arrowScroll(ViewPager.FOCUS_BACKWARD);
                } else {
                    mViewPager.arrowScroll(ViewPager.FOCUS_FORWARD);
                }
            }
            lastindex = index;

            return true;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            // Returns null when there is nothing to draw.
            if (mParkList == null || mParkList.size() == 0) {
                return null;
            }
            List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
            for (int i = 0; i < mParkList.size(); i++) {
                ResCarLifeDetailtInfo parkInfo = mParkList.get(i);
                // zIndex(i) is what onMarkerClick reads back as the list index.
                MarkerOptions dingweiMarkerOptions = new MarkerOptions().position(mParkList.get(i).getLoction()).zIndex(i);
                Bitmap bitmap = getOverBitmap(parkInfo, i);
                BitmapDescriptor identyDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                dingweiMarkerOptions.icon(identyDescriptor);
                markerList.add(dingweiMarkerOptions);
            }
            return markerList;
        }

        @Override
        public boolean onPolylineClick(Polyline arg0) {
            return false;
        }

    }

    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        // Location starts only after the permission path reaches this method.
        startLoc();
    }

    private void startLoc() {
        if (mLocClient != null) {
            // A manual click on a running client only asks for one fix. Otherwise the my-location
            // layer is turned on, isStart is set and the client is started with a first request.
            if (isLocClick) {
                mLocClient.requestLocation();
                isLocClick = false;
            } else {
                mBaiduMap.setMyLocationEnabled(true);
                isStart = true;
                mLocClient.registerLocationListener(mMyListener);
                mLocClient.start();
                mLocClient.requestLocation();
            }
        }
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // Continues the permission request without showing any explanation first.
        request.proceed();

        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        // A permanently denied permission shows the GPS dialog instead.
        showGPSDialog(getActivity());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Passes the grant results to the dispatcher, which calls back into this fragment.
        MapLifeFragmentPermissionsDispatcher.onRequestPermissionsResult(MapLifeFragment.this, requestCode, grantResults);
    }

    public void showGPSDialog(final Activity context) {
        // The dialog is created once and shown again later. Cancel centers the map on the default
        // point, and confirm opens this app's settings screen.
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
        } else {
            if (!dialogGPS.isShowing()) {
                dialogGPS.show();
            }
        }
    }

    @Override
    public void handlerParkSucc(ResCarLifeDetailtInfo carLifeDetailtInfo) {
        // The response is stored before the empty check, so its picurl is kept even when it has no
        // data.
        this.resCarLifeData = carLifeDetailtInfo;
        clearBaduMap();
        if (carLifeDetailtInfo.data == null || carLifeDetailtInfo.data.size() == 0) {
            this.mPois = null;
            setNonePager();
            return;
        }
        // If no fix exists yet, a manual fix is requested instead, with isBackLoc cleared, and the
        // map stays empty.
        if (getLocationData() == null) {
            isBackLoc = false;
            requestLocClick();
            return;
        }
        mPois = carLifeDetailtInfo.data;
        computePoiDistance();
        initParkList();
        computeShortDistance();
        mLastCenter = mTempLastCenter;
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.addToMap();

        addOverLayView();
        setViewPager();
        // Scrolls the pager to the entry nearest the map center, which also moves the highlight.
        overlay.onClick(mShortIndex);

    }

    @Override
    public void handlerParkFail() {
        // Dropping mPois also makes refreshMap and setViewPager do nothing until a new result
        // arrives.
        this.mPois = null;
        dismissView();
    }
}
