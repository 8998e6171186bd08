/*
 * Builds and fills the popup card for one car-life service point on the map, using the
 * ResCarLifeDetailtInfo given at construction. getRootView inflates the layout on its first call
 * and caches it. initData and setListener read the cached child views, so the root view must be
 * obtained first or they hit null fields. Taps on the card or the detail icon open the detail
 * screen with the entity and picUrl. The map and navigation buttons combine the point's string
 * coordinates with the current location held by MapLifeFragment.
 */
package com.lanlatro.epark.near.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.fragment.MapLifeFragment;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.ui.activity.zz.CarLifeDetailActivity;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 地图页——生活服务点详情视图
 */
public class MapLifePager {

    protected TextView parkTotal;
    protected TextView parkFirstCost;
    protected TextView parkVacant;
    private View view;
    private TextView parkName = null;
    private ImageView parkDetailBtn;
    private TextView tv_park_distance;
    private TextView tv_ralative_vacant;
    private LinearLayout parkLookmap;
    private LinearLayout parkNavegation;
    private RelativeLayout pop_parckinfo_llay;
    /**
     * Read by setParking and passed whole as the entity extra to the detail screen; its latitude
     * and longitude are strings that are parsed on click.
     */
    protected ResCarLifeDetailtInfo benthInfo; // 传值使用

    /**
     * Optional image URL forwarded as the picUrl extra; it stays null unless setPicUrl is called
     * before a tap.
     */
    private String picUrl;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    protected Activity mContext;

    public MapLifePager(Activity activity, ResCarLifeDetailtInfo benthInfo) {
        mContext = activity;
        this.benthInfo = benthInfo;
    }

    /**
     * 初始化布局
     */
    protected View initView() {
        // Inflation and lookups run only once; later calls return the same view, so text and
        // listeners set earlier stay attached.
        if (view == null) {
            view = View.inflate(mContext, R.layout.pop_map_life_view_new, null);
            parkName = view.findViewById(R.id.tv_park_name);
            parkDetailBtn = view.findViewById(R.id.iv_park_detail);
            parkVacant = view.findViewById(R.id.tv_park_vacant);
            parkTotal = view.findViewById(R.id.tv_park_total);
            parkFirstCost = view.findViewById(R.id.tv_park_firstcost);
            tv_park_distance = view.findViewById(R.id.tv_park_distance);
            tv_ralative_vacant = view.findViewById(R.id.tv_ralative_vacant);
            parkLookmap = view.findViewById(R.id.ll_benth_delookmap);
            parkNavegation = view.findViewById(R.id.ll_benth_destartnavegation);

            pop_parckinfo_llay = view.findViewById(R.id.pop_parckinfo_llay);
        }
        return view;
    }

    /**
     * 初始数据
     */
    public void initData() {
        setParking();
    }

    private void setParking() {
        String name = benthInfo.name;
        if (!TextUtils.isEmpty(name)) {
            // Names longer than 13 characters are cut to their first 13 plus an ellipsis, so a
            // 20-character name shows 13 characters followed by three dots; an empty or null name
            // leaves the text view untouched.
            if (name.length() > 13) {
                String substring = name.substring(0, 13);
                parkName.setText(substring + "...");
            } else {
                parkName.setText(name);
            }
        }
        tv_ralative_vacant.setText(benthInfo.address);
        // 超过1000米以km显示，否则以m显示
        double distance = benthInfo.getDistance();
        String distance2 = "";
        // Exactly 1000 stays in metres. For 1500, formatDistanceData receives the string 1.5 and
        // km is appended; for 800, it receives 800.0 and m is appended.
        if (distance > 1000) {
            distance2 = MathsUtil.formatDistanceData(distance / 1000 + "");
            distance2 += "km";
        } else {
            distance2 = MathsUtil.formatDistanceData(distance + "");
            distance2 += "m";
        }
        tv_park_distance.setText(distance2);
    }

    /**
     * 添加点击事件
     */
    public void setListener() {
        parkDetailBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startDetailInfo();
            }
        });
        pop_parckinfo_llay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startDetailInfo();
            }
        });

        //查看地图
        parkLookmap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GpointInfo parkStartPoint = new GpointInfo();
                // The start is the current location read statically from MapLifeFragment. The end
                // point's string coordinates are parsed here, so a missing or non-numeric latitude
                // or longitude throws on click.
                parkStartPoint.mLat1 = MapLifeFragment.getLocationData().latitude;
                parkStartPoint.mLon1 = MapLifeFragment.getLocationData().longitude;
                GpointInfo parkEndPoint = new GpointInfo();
                parkEndPoint.mLat1 = Double.parseDouble(benthInfo.latitude);
                parkEndPoint.mLon1 = Double.parseDouble(benthInfo.longitude);
                MapViewActivity.to(mContext, parkStartPoint, parkEndPoint);
            }
        });
        //开车导航
        parkNavegation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GpointInfo parkStartPoint = new GpointInfo();
                parkStartPoint.mLat1 = MapLifeFragment.getLocationData().latitude;
                parkStartPoint.mLon1 = MapLifeFragment.getLocationData().longitude;
                // startNavi reads the current location from MapLifeFragment again and builds its
                // own start point.
                startNavi();
            }
        });

    }

    /**
     * 从当前位置导航到该地点
     */
    public void startNavi() {
        // Both ends are passed to MapUtil.openNavigation as Baidu LatLng values with fixed labels;
        // the point's coordinates are parsed from strings, as they are for the map button.
        LatLng startLog = new LatLng(MapLifeFragment.getLocationData().latitude, MapLifeFragment.getLocationData().longitude);
        LatLng endLog = new LatLng(Double.parseDouble(benthInfo.latitude), Double.parseDouble(benthInfo.longitude));
        String stratName = "从这里开始";
        String endName = "到这里结束";
        MapUtil.openNavigation(startLog, endLog, stratName, endName, mContext);
    }

    private void startDetailInfo() {
        Intent intent = new Intent(mContext, CarLifeDetailActivity.class);
        // Passing the info object as an extra requires ResCarLifeDetailtInfo to be Serializable or
        // Parcelable.
        intent.putExtra("entity", benthInfo);
        intent.putExtra("picUrl", picUrl);
        mContext.startActivity(intent);

    }

    /**
     * 对外提供根View
     */
    public View getRootView() {
        // Repeated calls return the cached view from initView.
        return initView();
    }
}
