/*
 * Shows one car-life service provider handed over in the launching Intent: its name, address with
 * distance, opening hours, introduction and a banner of photos built from a base picture URL.
 * initData reads the "entity" and "picUrl" extras and gives the entity to the presenter, and
 * initView then fills the views from that same object. Tapping the phone row dials the provider.
 * Tapping navigation goes through the permission dispatcher, starts a location fix and opens map
 * navigation once the location event arrives. mLocPending links that event to this screen's own
 * request, so other location events are ignored.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeDetailContract;
import com.lanlatro.epark.parking.model.CarLifeDetailModel;
import com.lanlatro.epark.parking.presenter.CarLifeDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.image.BannerImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class CarLifeDetailActivity extends BasisActivity<CarLifeDetailPresenter> implements View.OnClickListener,CarLifeDetailContract.IViewSub {

    Banner banner;

    View rl_head_image;

    ImageView iv_benth_pic;
    TextView txStoreName;

    View llDetail;

    TextView txStoreLoc;

    TextView txStartNav;

    TextView txTime;

    TextView txCarLifeTel;

    TextView txCarLifeContent;

    View backBtn;

    TextView headTitle;

    private RotateAnimation mAnimation;

    private String mLongitude;
    private String mLatitude;
    private boolean hasReq;
    private boolean mLocPending;
    private ResCarLifeDetailtInfo carLifeDetail;
    private String picUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_life_detail;
    }

    @Override
    public void initData() {
        initConfig();
        // initView reads carLifeDetail.typename and setSuccData reads its fields, so this
        // assignment must happen before initView runs. The extra must hold a ResCarLifeDetailtInfo
        // or the cast throws.
        carLifeDetail = (ResCarLifeDetailtInfo) getIntent().getSerializableExtra("entity");
        picUrl = getIntent().getStringExtra("picUrl");
        // The header height is set to half the screen width, giving a 2:1 frame; for example, a
        // 1080 px wide screen gives a 540 px tall banner area.
        DataFormatUtil.setViewsHeightPx(this,mScreenWidth/2,rl_head_image);
        mPresenter.setResCarLifeDetailtInfo(carLifeDetail);
    }

    private void initConfig() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The animation is a full 0 to 360 degree turn about the view's own centre, because both
        // pivots are 0.5 relative to itself. The next lines make it last 1000 ms, repeat without
        // end and turn at constant speed through the linear interpolator.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(carLifeDetail.typename,this, this);
        // The detail block starts hidden and is made visible again by setSuccData, which is called
        // with the Intent's entity two lines below.
        llDetail.setVisibility(View.GONE);
        initRxbus();
        setSuccData(carLifeDetail);
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarLifeDetailPresenter(mContext, this, new CarLifeDetailModel());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tx_car_life_tel:
                String tel = carLifeDetail.tel;
                // A null or empty number shows a toast and returns without dialling.
                if (TextUtils.isEmpty(tel)) {
                    CarLifeDetailActivity.this.showMsg("抱歉，暂无电话号码");
                    return;
                }
                // only the first of several comma-separated numbers is dialled
                if (tel.split(",").length>1){
                    tel = tel.split(",")[0];
                }
                AppFunctionUtil.toMakeTel(mContext, tel);
                break;
            case R.id.tx_start_nav:
                // This goes through the dispatcher rather than calling getPermission directly, so
                // location permission is checked or requested first. getPermission runs only once
                // coarse and fine location are both granted.
                CarLifeDetailActivityPermissionsDispatcher.getPermissionWithCheck(CarLifeDetailActivity.this);
                break;
        }
    }


    @Override
    public void setSuccData(ResCarLifeDetailtInfo res) {
        llDetail.setVisibility(View.VISIBLE);
        txStoreName.setText(res.name);
        // The distance is appended to the entity's own address field after six spaces. For
        // example, "1 Main St" and "2.3km" are shown as "1 Main St      2.3km".
        if (!TextUtils.isEmpty(res.distance)){
            res.address = res.address+"      "+ res.distance;
        }
        txStoreLoc.setText(res.address);
        txTime.setText(res.opentime);
        txCarLifeContent.setText(res.introduce);
        List<String> list = new ArrayList<>();
        // Photo URLs are built only when a base URL and a non-empty photo list are both present;
        // otherwise the banner starts with an empty list.
        if (!TextUtils.isEmpty(picUrl)&&res.photolist!=null&&!res.photolist.isEmpty()){
            for (ResCarLifeDetailtInfo info :res.photolist){
                // Each URL is the base, then photoname, then type taken from photopath, then a t
                // parameter holding the current millis. Because of t, every rebuild yields a
                // distinct URL for the same photo.
                String url = picUrl+info.photoname+"&type="+info.photopath+"&t="+System.currentTimeMillis();
                TagUtil.showLogError(url);
                list.add(url);
            }
        }
        banner.setImages(list).setImageLoader(new BannerImageLoader()).start();
    }

    @Override
    public void setFailData(String msg) {

    }


    /**
     * This is reached only after both location permissions are held, either already granted or
     * granted through the system dialog. It shows a toast and starts a location fix.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        CarLifeDetailActivity.this.showMsg("开始定位您的位置");
        startLoc();
    }

    /**
     * No explanation is shown to the user: the rationale step goes straight on to the system
     * permission dialog.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        CarLifeDetailActivity.this.showMsg("您已拒绝定位权限");
    }

    /**
     * This is reached when location was denied and the system will no longer ask, so the GPS
     * dialog is shown in place of the permission dialog.
     */
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the dispatcher can match its request code and route the
        // outcome to getPermission or to one of the denial handlers.
        CarLifeDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        // The flag is set before the fix starts so that getLocCity treats the next location event
        // as this screen's answer.
        mLocPending = true;
        LocationHelper.getInstance().startLoc();
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String CityCode) {
        // The CityCode payload is not used; only the arrival of the event matters. Clearing the
        // flag before navigating means a second event for the same request does not open
        // navigation twice.
        if (!mLocPending) {
            return;
        }
        mLocPending = false;
        startNavi();
    }


    /**
     * 导航
     */
    public void startNavi() {
        // The origin is the stored location pair, with index 0 as latitude and index 1 as
        // longitude, the order LatLng takes. The destination comes from the entity. A value that
        // is not numeric makes parseDouble throw NumberFormatException.
        String[] locInfo = SettingPreferences.getInstance().getLocInfo();
        final LatLng ll_nav = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
        final LatLng ll_store = new LatLng(Double.parseDouble(carLifeDetail.latitude), Double.parseDouble(carLifeDetail.longitude));
        MapUtil.openNavigation(ll_nav, ll_store, "从这里开始", "到这里结束", CarLifeDetailActivity.this);
    }
}
