/*
 * Shows a driving route between two points passed in by the caller and lets the user open the
 * route's step-by-step instructions. The static to method puts both GpointInfo values into the
 * launching Intent. initView reads them back, builds the map view, registers this activity as the
 * route-search listener and starts the driving search at once. The result arrives in
 * onGetDrivingRouteResult, which keeps the first route line in route, draws it and reports its
 * length; the details button does nothing until route is set. The lifecycle methods pass pause,
 * resume and destroy on to the map view and release the search module.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DrivingRouteOverlay;

import java.util.ArrayList;

/**
 * 路线规划页面
 */
public class MapViewActivity extends BasisActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    /**
     * Overlay built from the latest successful search; it also handles the map's marker clicks.
     */
    private DrivingRouteOverlay overlay;
    /**
     * First route line of the last successful driving search; it stays null until then, so the
     * details button stays inert.
     */
    private DrivingRouteLine route;
    RoutePlanSearch mSearch = null;    // 路线搜索模块
    MapView mMapView = null;    // 地图View
    int searchType = -1;

    private BaiduMap mBaiduMap;
    private GpointInfo startInfo = null;
    private GpointInfo endInfo = null;

    /**
     * Starts this screen with the two endpoints under the extras keys "start" and "end", which
     * initView reads back; both must be non-null, since the search reads their coordinates.
     */
    public static void to(Context context, GpointInfo startInfo, GpointInfo endInfo) {
        Intent toMapViewActivity = new Intent(context, MapViewActivity.class);
        toMapViewActivity.putExtra("start", startInfo);
        toMapViewActivity.putExtra("end", endInfo);
        context.startActivity(toMapViewActivity);
    }

    /**
     * Zoom used with the default center; MAXZOOMLEVEL and MINZOOMLEVEL bound the zoom range the
     * map allows.
     */
    public static final int DEFAULT_ZOOMLEVEL = 16;
    public static final int MAXZOOMLEVEL = 19;
    public static final int MINZOOMLEVEL = 4;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mapview;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Initializes the map SDK before any map or search object is created below.
        SDKInitializer.initialize(this);
        TextView title = (TextView) findViewById(R.id.head_title);
        title.setText(R.string.route_planning);
        View backbtn = findViewById(R.id.back_btn);
        backbtn.setVisibility(View.VISIBLE);
        backbtn.setOnClickListener(this);

        ((Button) findViewById(R.id.road_details_btn)).setOnClickListener(this);

        // SearchButtonProcess dereferences these endpoints, so launching without both extras fails
        // when the search is built.
        startInfo = (GpointInfo) getIntent().getSerializableExtra("start");
        endInfo = (GpointInfo) getIntent().getSerializableExtra("end");

		/*
         * 创建地图引擎
		 */
        LinearLayout mapView = (LinearLayout) findViewById(R.id.mapview);
        // These options go into the MapView constructor below, so they must be set before the view
        // is created.
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        options.overlookingGesturesEnabled(false);
        // The map view is created in code and added to the layout container, and the same object
        // is kept in mMapView for the lifecycle calls.
        mapView.addView(mMapView = new MapView(this, options));

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);
        // The camera first animates to this fixed default point; a successful route later refits
        // it to the route through zoomToSpan.
        LatLng mdefaultLatlng = new LatLng(22.541520, 114.010659);
        MapStatusUpdate mStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mdefaultLatlng, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(mStatusUpdate);
        mBaiduMap.setOnMapClickListener(this);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // The listener is registered before SearchButtonProcess issues the request, so the driving
        // result reaches onGetDrivingRouteResult.
        mSearch.setOnGetRoutePlanResultListener(this);
        SearchButtonProcess();
    }

    /**
     * 发起驾车路线规划搜索
     */
    private void SearchButtonProcess() {
        // Builds start and end nodes from each endpoint's mLat1 and mLon1 and issues the driving
        // search; the answer comes back later through onGetDrivingRouteResult.
        PlanNode stNode = PlanNode.withLocation(new LatLng(startInfo.mLat1, startInfo.mLon1));
        PlanNode enNode = PlanNode.withLocation(new LatLng(endInfo.mLat1, endInfo.mLon1));
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code other than NO_ERROR shows the no-data message and
        // returns, so the drawing code below only runs for a successful search.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showMsg(R.string.route_no_data);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有歧义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is kept and drawn; the distance is divided by
            // 1000f, so 12345 becomes 12.345 in the length message.
            route = result.getRouteLines().get(0);
            overlay = new DrivingRouteOverlay(mBaiduMap);
            // The same overlay also receives marker clicks on the map.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            showMsg(getString(R.string.route_length_km, route.getDistance() / 1000f));
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    public void onPause() {
        // The map view is paused and resumed together with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The search module and the map view are each released and nulled before the superclass
        // teardown; the null checks let this run even if they were never created.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
            TagUtil.showLogDebug("onDestroy mSearch");
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.road_details_btn:
                // Nothing happens until a successful search has set route; the instruction texts
                // go to RouteGuideActivity as a CharSequence list under "data".
                if (route != null) {
                    Intent toRouteGuideActivity = new Intent(MapViewActivity.this,
                            RouteGuideActivity.class);
                    toRouteGuideActivity.putCharSequenceArrayListExtra("data", getRouteContent());
                    startActivity(toRouteGuideActivity);
                    // The slide animation is applied right after startActivity so it governs this
                    // transition.
                    this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects each step's instruction text in step order, one entry per step; an empty step list
     * gives an empty list.
     */
    private ArrayList<CharSequence> getRouteContent() {
        ArrayList<CharSequence> data = new ArrayList<>();
        int mContentCount = route.getAllStep().size();
        for (int i = 0; i < mContentCount; i++) {
            CharSequence text = route.getAllStep().get(i).getInstructions();
            data.add(text);
        }
        return data;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map closes any open info window.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }
}
