/*
 * Shows a map centred on the device's last known position, with two entries below it. initView
 * sets the title and the click listeners, initialises the map SDK, and builds a MapView with the
 * compass, zoom controls and overlook gestures turned off. It adds the map to its container, then
 * marks the position and animates the camera to it. onClick sends each entry tap to its screen.
 * The lifecycle overrides forward resume, pause and destroy to the MapView, the one piece of state
 * they share.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 人防地图：以当前位置为中心的地图，下方两个入口：国防宣教、人防车位（附近停车场地图）
 */
public class DefinedMapActivity extends BasisActivity implements View.OnClickListener {

    /**
     * Zoom level used when the camera animates to the position in initView.
     */
    public static final int DEFAULT_ZOOMLEVEL = 16;

    LinearLayout mDefenseMobilizationLl;
    LinearLayout mPeoplesParkLl;

    /**
     * Built in code rather than inflated, and set to null on destroy, so each lifecycle method
     * checks it before forwarding.
     */
    private MapView mMapView;

    /**
     * Starts this screen from any Context with a plain Intent that carries no extras.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, DefinedMapActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.defined_map_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("人防地图", this, null);
        mDefenseMobilizationLl.setOnClickListener(this);
        mPeoplesParkLl.setOnClickListener(this);

        // The map SDK is initialised before the MapView is built.
        SDKInitializer.initialize(getApplicationContext());
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);
        options.zoomControlsEnabled(false);
        options.overlookingGesturesEnabled(false);
        // The options take effect only through this constructor, so every option is set on them
        // first.
        mMapView = new MapView(this, options);
        ((LinearLayout) findViewById(R.id.defined_map_ll)).addView(mMapView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        BaiduMap baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Turns on the location layer, so the location data set below is drawn as a marker.
        baiduMap.setMyLocationEnabled(true);
        // The last known position, or the city's default when there is none.
        LatLng location = NearInfo.getLocationData();
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(location.latitude)
                .longitude(location.longitude)
                .build());
        // Moves the camera, with animation, to the same point as the marker at DEFAULT_ZOOMLEVEL
        // (16).
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, DEFAULT_ZOOMLEVEL));
    }

    @Override
    public void onClick(View v) {
        // A tap on any other view matches no case and does nothing.
        switch (v.getId()) {
            case R.id.defense_mobilization_ll:
                DefenseMobilizationActivity.to(this);
                break;
            case R.id.peoples_park_ll:
                ParkingNearActivity.toParkingLot(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause, the reverse of the order used in
        // onResume.
        if (mMapView != null) mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            // Cleared so that any later lifecycle call skips the destroyed map.
            mMapView = null;
        }
        super.onDestroy();
    }
}
