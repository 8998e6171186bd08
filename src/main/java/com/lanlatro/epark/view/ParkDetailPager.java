/*
 * Builds the info card for one nearby parking place: a lazily inflated view whose icon, labels,
 * name, distance, space counts and operator badge come from a NearInfo. The constructor inflates
 * and fills the card at once; subclasses change it through getLayoutId, the initView(View) hook,
 * isShowParkingLess and the overridable initData methods. Taps on the card body open a detail
 * screen chosen by place type, while the route and GPS buttons open a route map or external
 * navigation from the current location held by ParkNearViewFragment. Each of these actions also
 * logs an analytics event.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.activity.BerthChargeDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public abstract class ParkDetailPager implements View.OnClickListener {
    protected Activity mContext;

    protected TextView tv_near_address;
    protected TextView tv_near_distance;

    protected TextView tv_near_parking_empty;
    protected TextView tv_near_parking_empty_state;
    protected TextView tv_near_parking_total;
    protected TextView tv_near_parking_total_state;

    protected ImageView iv_near_icon;

    protected NearInfo nearInfo;
    private View view;

    /**
     * initView and initData are called from this constructor, so their overrides run before a
     * subclass's own fields are initialised.
     */
    public ParkDetailPager(Activity context, NearInfo nearInfo) {
        this.mContext = context;
        this.nearInfo = nearInfo;
        initView();
        initData();
    }

    protected View initView() {
        // Inflates once; later calls, including getRootView, return the same view.
        if (view == null) {
            view = View.inflate(mContext, getLayoutId(), null);
            view.findViewById(R.id.layout_near_info).setOnClickListener(this);
            view.findViewById(R.id.view_near_route).setOnClickListener(this);
            view.findViewById(R.id.view_near_gps).setOnClickListener(this);

            iv_near_icon = (ImageView) view.findViewById(R.id.iv_near_icon);

            tv_near_address = (TextView) view.findViewById(R.id.tv_near_address);
            tv_near_distance = (TextView) view.findViewById(R.id.tv_near_distance);

            tv_near_parking_empty = (TextView) view.findViewById(R.id.tv_near_parking_empty);
            tv_near_parking_total = (TextView) view.findViewById(R.id.tv_near_parking_total);

            tv_near_parking_empty_state = (TextView) view.findViewById(R.id.tv_near_parking_empty_state);
            tv_near_parking_total_state = (TextView) view.findViewById(R.id.tv_near_parking_total_state);

            // The subclass hook runs after the shared views are bound, so it can read them.
            initView(view);
        }
        return view;
    }

    protected void initData() {
        // The ratio picks the icon: at or below 0 the full icon, below 0.5 the low icon when
        // isShowParkingLess allows it, otherwise the idle icon. Example: 0.3 gives the low icon,
        // but the idle one if a subclass returns false.
        double parkRatio = nearInfo.getParkRatio();
        int ctype = nearInfo.getSystype();
        // A type matching none of the three cases leaves the labels and icon as the layout defines
        // them.
        switch (ctype) {
            case NearInfo.ROAD_PARK: {
                tv_near_parking_empty_state.setText("空车位：");
                tv_near_parking_total_state.setText("总车位：");
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_full);
                } else if (parkRatio < 0.5 && isShowParkingLess())
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_less);
                else
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_idle);
                break;
            }
            case NearInfo.PARKING_LOT: {
                tv_near_parking_empty_state.setText("空车位：");
                tv_near_parking_total_state.setText("总车位：");
                // getV chooses between two icon sets for parking lots; both follow the same ratio
                // rule.
                if (nearInfo.getV()) {
                    if (parkRatio <= 0) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_fulls);
                    } else if (parkRatio < 0.5 && isShowParkingLess())
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_lesss);
                    else
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_idles);
                } else {
                    if (parkRatio <= 0) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_full);
                    } else if (parkRatio < 0.5 && isShowParkingLess())
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_less);
                    else
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_idle);
                }
                break;
            }
            case NearInfo.CHARGE_PARK: {
                // Charging places count charging posts instead of parking spaces, hence the
                // different labels.
                tv_near_parking_empty_state.setText("空桩数量：");
                tv_near_parking_total_state.setText("总桩数量：");
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_full);
                } else if (parkRatio < 0.5 && isShowParkingLess())
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_less);
                else
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_idle);
                break;
            }
        }

        String name = nearInfo.getName();
        // A missing name, free count or total is shown as empty text.
        tv_near_address.setText(TextUtils.isEmpty(name) ? "" : name);

        String distanceString = nearInfo.getDistanceString();
        tv_near_distance.setText(distanceString);

        String rest = nearInfo.getRest();
        tv_near_parking_empty.setText(TextUtils.isEmpty(rest) ? "" : rest);
        String total = nearInfo.getTotal();// 总车位数
        tv_near_parking_total.setText(TextUtils.isEmpty(total) ? "" : total);


        // The overridable one-argument version runs last, after the shared fields are filled.
        initData(nearInfo);
    }

    /**
     * Shows at most one of three operator badges, by mantype "1", "2" or "3"; any other value,
     * null included, hides all three.
     */
    protected void initData(NearInfo info) {
        //自营
        if ("1".equals(info.mantype)) {
            view.findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ziyin).setVisibility(View.GONE);
        }
        //代理
        if ("2".equals(info.mantype)) {
            view.findViewById(R.id.daili).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.daili).setVisibility(View.GONE);
        }
        //人防
        if ("3".equals(info.mantype)) {
            view.findViewById(R.id.renfang).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.renfang).setVisibility(View.GONE);
        }

    }

    /**
     * Subclasses return false to skip the low-availability icon.
     */
    public  boolean isShowParkingLess(){return true;}
    /**
     * 设置界面布局id
     */
    public int getLayoutId() {
        return R.layout.pop_park_info_view_new;
    }


    /**
     * 初始化布局组件
     */
    protected void initView(View view) {
    }

    private void startNavi() {
        // The start point is the last location stored by ParkNearViewFragment; the place's
        // latitude and longitude strings are parsed with Double.parseDouble, which throws on
        // non-numeric text.
        LatLng pt1 = new LatLng(ParkNearViewFragment.getLocationData().latitude,
                ParkNearViewFragment.getLocationData().longitude);

        LatLng pt2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double
                .parseDouble(nearInfo.getLongitude()));
        MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", mContext);
    }

    public View getRootView() {
        return initView();
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initView reach here.
        switch (v.getId()) {
            case R.id.layout_near_info:
                onItemClick(mContext, nearInfo, v);
                break;
            case R.id.view_near_gps:
                startNavi();
                UMAnalyzer.onEvent(mContext, "Nearby_navigate");
                break;
            case R.id.view_near_route:
                // Only mLat1 and mLon1 are set on both points: the start is the current location,
                // the end is the place.
                GpointInfo gpointinfo = new GpointInfo();
                gpointinfo.mLat1 = ParkNearViewFragment.getLocationData().latitude;
                gpointinfo.mLon1 = ParkNearViewFragment.getLocationData().longitude;
                GpointInfo gpoint = new GpointInfo();
                gpoint.mLat1 = Double.parseDouble(nearInfo.getLatitude());
                gpoint.mLon1 = Double.parseDouble(nearInfo.getLongitude());
                MapViewActivity.to(mContext, gpointinfo, gpoint);
                UMAnalyzer.onEvent(mContext, "Nearby_route");
                break;
            default:
                break;
        }
    }


    /**
     * 笼罩item点击
     */
    protected void onItemClick(Context context, NearInfo data, View productView) {
        // The type is read from data while the extra is this pager's nearInfo; onClick passes
        // nearInfo, so both are the same object there.
        int clickType = data.getSystype();

        if (clickType == NearInfo.PARKING_LOT) {
            Intent intentp = new Intent(context, ParkBerthDetailActivitySub.class);
            intentp.putExtra("data", nearInfo);
            context.startActivity(intentp);

        } else if (clickType == NearInfo.ROAD_PARK) {
            Intent intentr = new Intent(context, BerthRoadDetailsActivitySub.class);// 路边泊车详细
            intentr.putExtra("data", nearInfo);
            context.startActivity(intentr);
        } else if (clickType == NearInfo.CHARGE_PARK) {
            Intent intentc = new Intent(context, BerthChargeDetailsActivitySub.class);// 充电详细
            intentc.putExtra("data", nearInfo);
            context.startActivity(intentc);
        }
        // Logged even when the type matches none of the three screens.
        UMAnalyzer.onEvent(mContext, "Nearby_detail");
    }

}
