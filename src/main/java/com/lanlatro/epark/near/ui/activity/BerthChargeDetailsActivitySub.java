/*
 * Runs the same charging station detail screen as BerthChargeDetailsActivity, but on the charge
 * package's entities, presenter and model, with a different price table. Each param becomes a
 * charge_item row with a tier icon, a total fee, a fee with its service part and a time text, and
 * there is no separate service fee row. The header comes from the intent's NearInfo, and the
 * presenter's answer arrives in onReqCharge. The map and navigate buttons go through
 * BerthChargeDetailsActivitySubPermissionsDispatcher, a location fix and the Helper_REQ_LOC bus
 * event before startNavi opens navigation or MapViewActivity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.charge.entity.ChargeBerthData;
import com.lanlatro.epark.charge.entity.ChargeBerthParam;
import com.lanlatro.epark.charge.entity.ChargeBerthPriceDetail;
import com.lanlatro.epark.charge.interfaces.BerthChargeContract;
import com.lanlatro.epark.charge.model.BerthChargeModel;
import com.lanlatro.epark.charge.presenter.BerthChargePresenter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 充电站详情
 */
public class BerthChargeDetailsActivitySub extends BasisActivity<BerthChargePresenter> implements
        BerthChargeContract.IViewSub, View.OnClickListener {
    @Override
    public void initPresenter() {
        // This presenter and model come from the charge package, so onReqCharge receives that
        // package's ChargeBerthData.
        mPresenter = new BerthChargePresenter(this,this,new BerthChargeModel());
    }
    /**
     * Supplies the detail request id, the header text and the route destination.
     */
    protected NearInfo mNearInfo;
   TextView mName,
            mAddress,
            mDistance,
            mStationType,
            mRestNum,
            mTotalNum,
            mUsers,
            mRuleName;
   View benth_destartnavegation, benth_delookmap;
    FlowBubbleView mFlowBubbleView;
    View mFlowLineDiscount,mElectricityPanel;
    LinearLayout mElectricityLayout;
    View mUsersLayout;
    /**
     * Records which button started the permission and location chain: true means navigation, false
     * means the route map.
     */
    private boolean isStartNav;
    /**
     * Lets only the fix this screen asked for trigger startNavi, and only once per request.
     */
    private boolean mLocPending;
    @Override
    protected void initData() {
       // The station is read under the extra key "data" before its id is used for the request.
       mNearInfo= (NearInfo) getIntent().getSerializableExtra("data");
        mPresenter.reqChargeDetails(mNearInfo.getId());
    }

    @Override
    public void initView() {
        // Without this registration, getLocCity never runs and no map opens.
        RxBus.getDefault().register(this,true);
        AppUiUtil.initTitleLayout("充电站详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_chargingdetail");
        // Hidden until onReqCharge fills these parts; INVISIBLE keeps the user row's space
        // reserved.
        mUsersLayout.setVisibility(View.INVISIBLE);
        mFlowLineDiscount.setVisibility(View.GONE);
        mFlowBubbleView.setVisibility(View.GONE);
        mElectricityPanel.setVisibility(View.GONE);
        if (mNearInfo != null) {
            mName.setText(!TextUtils.isEmpty(mNearInfo.getName()) ? mNearInfo.getName() : "");
            mAddress.setText(!TextUtils.isEmpty(mNearInfo.getAddress()) ? mNearInfo.getAddress() : "");
            String distance = mNearInfo.getDistanceString();
            String time = mNearInfo.getDistanceForTime();
            // Distance and time are joined by the distance_time string resource.
            mDistance.setText(getString(R.string.distance_time,distance,time));
            if (!TextUtils.isEmpty(mNearInfo.getStationtype())) {
                mStationType.setText(mNearInfo.getStationtype());
                mStationType.setVisibility(View.VISIBLE);
            } else {
                mStationType.setVisibility(View.GONE);
            }
            // Missing counts are shown as 0 rather than left blank.
            mRestNum.setText(!TextUtils.isEmpty(mNearInfo.getRest()) ? mNearInfo.getRest() : "0");
            mTotalNum.setText(!TextUtils.isEmpty(mNearInfo.getTotal()) ? mNearInfo.getTotal() : "0");
        }
        benth_delookmap.setOnClickListener(this);
        benth_destartnavegation.setOnClickListener(this);
    }

    @Override
    public void onReqCharge(ChargeBerthData chargeBerthData) {
        // A blank charged-user count is shown as 0 before the row is revealed.
        mUsers.setText(!TextUtils.isEmpty(chargeBerthData.getHadcharage()) ?
                chargeBerthData.getHadcharage() : "0");
        mUsersLayout.setVisibility(View.VISIBLE);
        onFullBubbleView(chargeBerthData.getStadesc());
        ChargeBerthPriceDetail priceDetail = chargeBerthData.getPricedetail();
        String ruleName = priceDetail.getRulename();
        // Without a rule name, the existing text stays in place.
        if (!TextUtils.isEmpty(ruleName)){
            mRuleName.setText(ruleName);
        }
        onFullElectricityLayout(priceDetail);
    }
    /**
     * No tags hides the bubbles together with their separator line.
     */
    private void onFullBubbleView(List<String> bubbleList) {
        if (bubbleList == null || bubbleList.isEmpty()) {
            mFlowLineDiscount.setVisibility(View.GONE);
            mFlowBubbleView.setVisibility(View.GONE);
            return;
        }
        mFlowBubbleView.setText(bubbleList);
        mFlowLineDiscount.setVisibility(View.VISIBLE);
        mFlowBubbleView.setVisibility(View.VISIBLE);
    }
    /**
     * Rebuilds the rows from the params only; unlike the other activity, it adds no service fee
     * row.
     */
    private void onFullElectricityLayout(ChargeBerthPriceDetail electricityList) {
        // Cleared first so each callback replaces the old rows instead of adding to them.
        mElectricityLayout.removeAllViews();
        List<ChargeBerthParam> params = electricityList.getParam();
        if(null != params && !params.isEmpty()){
            int size = params.size();
            for (int i=0;i<size;i++) {
                ChargeBerthParam param = params.get(i);
                View childView = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.charge_item, mElectricityLayout, false);
                TextView mContentFee = childView.findViewById(R.id.chargefee);
                ImageView mImage = childView.findViewById(R.id.image);
                TextView  mContentTime = childView.findViewById(R.id.time);
                TextView  mTotalFee = childView.findViewById(R.id.totalfee);
                View mDivider = childView.findViewById(R.id.item_content_divider);
                // Every row hides its divider, whatever its position.
                mDivider.setVisibility( View.GONE);
                String type = param.getType();
                if (type != null) {
                    // Later checks overwrite earlier ones: "peak" alone shows the crest icon,
                    // while a type such as "flat_top" ends on the top icon; a null or unmatched
                    // type keeps the layout's own image.
                    if(type.contains("peak")){//峰
                        mImage.setImageResource(R.mipmap.jdz_crest);
                    }
                    if(type.contains("flat")){//平
                        mImage.setImageResource(R.mipmap.jdz_flatpeak);
                    }
                    if(type.contains("valley")){//谷
                        mImage.setImageResource(R.mipmap.jdz_taniho);
                    }
                    if(type.contains("top")){//尖
                        mImage.setImageResource(R.mipmap.jdz_jian);
                    }
                }
                // The totalfee format is filled with getTot, and the chargefee format with the fee
                // and getSeverf.
                mTotalFee.setText(String.format(getResources().getString(R.string.totalfee),param.getTot()));
                mContentFee.setText(String.format(getResources().getString(R.string.chargefee),param.getFee(),param.getSeverf()));
                // getTime is passed straight to the text view here, with no joining step.
                mContentTime.setText(param.getTime());
                mElectricityLayout.addView(childView);
            }
        }
        // With no params the panel is GONE.
        mElectricityPanel.setVisibility(mElectricityLayout.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
    }
    /**
     * isStartNav is set before the permission check, because startNavi reads it only after the
     * location event arrives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_berth_delookmap:
                isStartNav=false;
                BerthChargeDetailsActivitySubPermissionsDispatcher.getPermissionWithCheck(BerthChargeDetailsActivitySub.this);
                UMAnalyzer.onEvent(mContext, "Nearby_charging_route");
                break;
            case R.id.ll_berth_destartnavegation:
                isStartNav=true;
                BerthChargeDetailsActivitySubPermissionsDispatcher.getPermissionWithCheck(BerthChargeDetailsActivitySub.this);
                UMAnalyzer.onEvent(mContext, "Nearby_charging_navigate");
                break;
            default:break;
        }
    }
    /**
     * Entry point once permission is held; starting the fix leads, through the bus event, to
     * startNavi.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Proceeds at once, so the system prompt appears without an explanation.
     */
    void showRationaleForCallPhone(final PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    /**
     * Shows the GPS dialog from the base class helper when the permission was refused without a
     * rationale.
     */
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }
    /**
     * The dispatcher needs this result to finish the permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BerthChargeDetailsActivitySubPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    private void startLoc() {
        showMsg("开始定位您的位置");
        // Armed before startLoc, so a result that arrives quickly is still accepted.
        mLocPending = true;
        LocationHelper.getInstance().startLoc();
    }
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String loc){
        if (!mLocPending) {
            return;
        }
        mLocPending = false;
        startNavi();
    }
    /**
     * Needs numeric latitude at index 0 and longitude at index 1 of getLocInfo, and numeric
     * station coordinates; anything else makes parseDouble throw.
     */
    public void startNavi(){
        if (isStartNav){
            String[] locInfo = SettingPreferences.getInstance().getLocInfo();
            LatLng latLng = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
            MapUtil.openNavigation( latLng,new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude())),"从这里开始", "到这里结束", this);
        }else{
            // For the route map, both points are wrapped in GpointInfo and passed to
            // MapViewActivity.
            GpointInfo gSP=new GpointInfo();
            String[] locInfo = SettingPreferences.getInstance().getLocInfo();
            gSP.mLat1= Double.parseDouble(locInfo[0]);
            gSP.mLon1=Double.parseDouble(locInfo[1]);
            GpointInfo gEP=new GpointInfo();
            gEP.mLat1=Double.parseDouble(mNearInfo.getLatitude());
            gEP.mLon1=Double.parseDouble(mNearInfo.getLongitude());
            MapViewActivity.to(mContext,gSP,gEP);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_berth_detail;
    }
}
