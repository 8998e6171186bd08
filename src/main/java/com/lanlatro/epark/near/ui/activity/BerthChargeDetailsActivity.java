/*
 * Shows one charging station's details. The header fields come from the NearInfo passed in the
 * intent. The presenter fetches the live charge data and hands it back to onReqCharge, which fills
 * in the user count, tag bubbles and price rows. The map and navigate buttons set isStartNav and
 * ask BerthChargeDetailsActivityPermissionsDispatcher for location permission. Once it is granted,
 * startLoc sets mLocPending and starts a location fix. The RxBus event tagged Helper_REQ_LOC then
 * reaches getLocCity, which clears the flag and calls startNavi; startNavi reads the saved
 * position from SettingPreferences and opens either external navigation or MapViewActivity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthParam;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthPriceDetail;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.interfaces.BerthChargeContract;
import com.lanlatro.epark.near.model.BerthChargeModel;
import com.lanlatro.epark.near.presenter.BerthChargePresenter;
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
public class BerthChargeDetailsActivity extends BasisActivity<BerthChargePresenter> implements
        BerthChargeContract.IViewSub, View.OnClickListener {
    @Override
    public void initPresenter() {
        // The activity is passed as both the first and second argument, together with a new model;
        // the answer to reqChargeDetails comes back through onReqCharge.
        mPresenter = new BerthChargePresenter(this,this,new BerthChargeModel());
    }
    /**
     * The station chosen on the previous screen: its id keys the detail request, and its latitude
     * and longitude are the destination in startNavi.
     */
    protected NearInfo mNearInfo;
   /**
    * mUsers and mRuleName are filled only when the detail request returns; the other fields are
    * filled from mNearInfo in initView.
    */
   TextView mName,
            mAddress,
            mDistance,
            mStationType,
            mRestNum,
            mTotalNum,
            mUsers,
            mRuleName;
   /**
    * The route-map and navigate tap areas; onClick tells them apart by view id.
    */
   View benth_destartnavegation, benth_delookmap;
    FlowBubbleView mFlowBubbleView;
    /**
     * mFlowLineDiscount is shown and hidden together with mFlowBubbleView; mElectricityPanel wraps
     * mElectricityLayout and is hidden when that layout has no rows.
     */
    View mFlowLineDiscount,mElectricityPanel;
    LinearLayout mElectricityLayout;
    View mUsersLayout;
    /**
     * Set by the last button tapped and read later in startNavi: true opens navigation, false
     * opens MapViewActivity.
     */
    private boolean isStartNav;
    /**
     * True only between startLoc and the next Helper_REQ_LOC event, so a location broadcast this
     * screen did not ask for opens nothing, and one fix opens a map at most once.
     */
    private boolean mLocPending;
    @Override
    protected void initData() {
       // Reads the station stored under the extra key "data" and requests its charge details by
       // id.
       mNearInfo= (NearInfo) getIntent().getSerializableExtra("data");
        mPresenter.reqChargeDetails(mNearInfo.getId());
    }

    @Override
    public void initView() {
        // Registration is what lets getLocCity receive the location events.
        RxBus.getDefault().register(this,true);
        AppUiUtil.initTitleLayout("充电站详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_chargingdetail");
        // Parts that depend on the detail start hidden; the user row is INVISIBLE rather than
        // GONE, so it keeps its space until onReqCharge shows it.
        mUsersLayout.setVisibility(View.INVISIBLE);
        mFlowLineDiscount.setVisibility(View.GONE);
        mFlowBubbleView.setVisibility(View.GONE);
        mElectricityPanel.setVisibility(View.GONE);
        if (mNearInfo != null) {
            mName.setText(!TextUtils.isEmpty(mNearInfo.getName()) ? mNearInfo.getName() : "");
            mAddress.setText(!TextUtils.isEmpty(mNearInfo.getAddress()) ? mNearInfo.getAddress() : "");
            String distance = mNearInfo.getDistanceString();
            String time = mNearInfo.getDistanceForTime();
            // Distance and travel time are merged through the distance_time string resource.
            mDistance.setText(getString(R.string.distance_time,distance,time));
            if (!TextUtils.isEmpty(mNearInfo.getStationtype())) {
                mStationType.setText(mNearInfo.getStationtype());
                mStationType.setVisibility(View.VISIBLE);
            } else {
                mStationType.setVisibility(View.GONE);
            }
            // An empty rest or total count is shown as 0.
            mRestNum.setText(!TextUtils.isEmpty(mNearInfo.getRest()) ? mNearInfo.getRest() : "0");
            mTotalNum.setText(!TextUtils.isEmpty(mNearInfo.getTotal()) ? mNearInfo.getTotal() : "0");
        }
        benth_delookmap.setOnClickListener(this);
        benth_destartnavegation.setOnClickListener(this);
    }

    @Override
    public void onReqCharge(ChargeBerthData chargeBerthData) {
        // An empty charged-user count is shown as 0, and the row becomes visible only at this
        // point.
        mUsers.setText(!TextUtils.isEmpty(chargeBerthData.getHadcharage()) ?
                chargeBerthData.getHadcharage() : "0");
        mUsersLayout.setVisibility(View.VISIBLE);
        onFullBubbleView(chargeBerthData.getStadesc());
        ChargeBerthPriceDetail priceDetail = chargeBerthData.getPricedetail();
        String ruleName = priceDetail.getRulename();
        // A blank rule name leaves the text view as it was.
        if (!TextUtils.isEmpty(ruleName)){
            mRuleName.setText(ruleName);
        }
        onFullElectricityLayout(priceDetail);
    }
    /**
     * A null or empty tag list hides the bubble view and its separator line; otherwise both are
     * shown with the tags.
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
     * Rebuilds the price table: one row per price param, then a service fee row when a fee is set,
     * and the panel is hidden if no row was added.
     */
    private void onFullElectricityLayout(ChargeBerthPriceDetail electricityList) {
        // Clearing first stops a repeated callback from stacking duplicate rows.
        mElectricityLayout.removeAllViews();
        List<ChargeBerthParam> params = electricityList.getParam();
        if(null != params && !params.isEmpty()){
            int size = params.size();
            for (int i=0;i<size;i++) {
                ChargeBerthParam param = params.get(i);
                View childView = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
                TextView mContentName = childView.findViewById(R.id.item_content_name);
                TextView  mContentTime = childView.findViewById(R.id.item_content_time);
                TextView  mContentAmount = childView.findViewById(R.id.item_content_amount);
                // With 3 params and no service fee, rows 0 and 1 show a divider and row 2 hides
                // it; with a service fee, all 3 show a divider and the fee row hides its own.
                View mDivider = childView.findViewById(R.id.item_content_divider);
                // the last row has no divider unless a service fee row follows
                mDivider.setVisibility(i >= size - 1 && TextUtils.isEmpty(electricityList.getServicefee()) ? View.INVISIBLE : View.VISIBLE);
                mContentName.setText(!TextUtils.isEmpty(param.getName())?param.getName():"");
                mContentAmount.setText(!TextUtils.isEmpty(param.getPrice())?param.getPrice():"");
                // Joins the param's time ranges one per line, so ["08:00-12:00", "18:00-22:00"]
                // becomes two lines; a null or empty list gives "".
                String timeResult = null;
                List<String> times = param.getTime();
                if (null != times && !times.isEmpty()){
                    for(String time:times){
                        if (timeResult == null){
                            timeResult = time;
                        }else {
                            timeResult = timeResult.concat("\n").concat(time);
                        }
                    }
                }
                timeResult = timeResult == null?"":timeResult;
                mContentTime.setText(timeResult);
                mElectricityLayout.addView(childView);
            }
        }
        // This row is added even when there are no params, so the panel can appear with only the
        // service fee.
        String severfee =electricityList.getServicefee();
        if (!TextUtils.isEmpty(severfee)){
            View childView = LayoutInflater.from(mElectricityLayout.getContext()).inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
            TextView  mContentName = childView.findViewById(R.id.item_content_name);
            TextView   mContentTime = childView.findViewById(R.id.item_content_time);
            TextView  mContentAmount = childView.findViewById(R.id.item_content_amount);
            View mDivider = childView.findViewById(R.id.item_content_divider);
            // This row is always the last one, so its divider stays hidden.
            mDivider.setVisibility(View.INVISIBLE);
            mContentName.setText("服务费");
            mContentTime.setText("");
            mContentAmount.setText(severfee);
            mElectricityLayout.addView(childView);
        }
        // A child count of 0 means there were neither params nor a service fee, so the whole panel
        // is GONE.
        mElectricityPanel.setVisibility(mElectricityLayout.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
    }
    /**
     * Both buttons take the same permission path; only isStartNav, set before the check, decides
     * what opens once the location arrives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_berth_delookmap:
                isStartNav=false;
                BerthChargeDetailsActivityPermissionsDispatcher.getPermissionWithCheck(BerthChargeDetailsActivity.this);
                UMAnalyzer.onEvent(mContext, "Nearby_charging_route");
                break;
            case R.id.ll_berth_destartnavegation:
                isStartNav=true;
                BerthChargeDetailsActivityPermissionsDispatcher.getPermissionWithCheck(BerthChargeDetailsActivity.this);
                UMAnalyzer.onEvent(mContext, "Nearby_charging_navigate");
                break;
            default:break;
        }
    }
    /**
     * The dispatcher calls this once location permission is held or granted; it starts the fix
     * that leads to startNavi.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Goes straight on to the system prompt without showing any explanation first.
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
     * Reached when permission is refused and the system offers no rationale; shows the GPS dialog
     * from the base class helper.
     */
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }
    /**
     * Forwards the result so the dispatcher can route it to getPermission or to a denial handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BerthChargeDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    private void startLoc() {
        showMsg("开始定位您的位置");
        // The flag is set before the fix starts, so even a fast result passes the check in
        // getLocCity.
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
     * Expects getLocInfo to hold latitude at index 0 and longitude at index 1, and the station
     * coordinates to be numeric strings; Double.parseDouble throws NumberFormatException on
     * anything else.
     */
    public void startNavi(){
        if (isStartNav){
            String[] locInfo = SettingPreferences.getInstance().getLocInfo();
            LatLng latLng = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
            // Opens navigation from the current position to the station, with fixed labels for the
            // start and end points.
            MapUtil.openNavigation( latLng,new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude())),"从这里开始", "到这里结束", this);
        }else{
            // The route-map case wraps both points in GpointInfo (mLat1 and mLon1) and opens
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
