/*
 * Shows the detail screen for one off-street parking lot that arrives as a NearInfo under the
 * intent extra "data". Name, badge, address, distance and space counts are filled from that object
 * at once, and then the presenter is asked for the full record by id. The presenter calls back
 * through the IViewSub methods to fill in the picture, discounts, charge rule and a time-slot
 * indicator; selecting a slot shows its price. Route and navigate taps record the choice in
 * isStartNav, pass through the permission dispatcher and start a location request, and the
 * "Helper_REQ_LOC" bus event then opens either the in-app map or external navigation.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.interfaces.BerthParkLotContract;
import com.lanlatro.epark.near.model.BerthParkLotModel;
import com.lanlatro.epark.near.presenter.BerthParkLotPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.BenthFlowLayout;
import com.lanlatro.epark.view.PopupBasic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 停车场详情
 */
public class ParkBerthDetailActivity extends BasisActivity<BerthParkLotPresenter>
        implements View.OnClickListener, BerthParkLotContract.IViewSub, IndicatorView.OnProgressCallback {
    private RotateAnimation mAnimation;
    private boolean hasReq;

    /**
     * Both views are inflated again each time setPoup runs, so tv_pop_costdetail stays null until
     * the fee dialog has been opened once, which is why setFailUI checks it.
     */
    View mCostPopView;
    TextView tv_pop_costdetail;
    /**
     * Read from the intent in initData and used straight away, so starting this activity without a
     * "data" extra fails on getId().
     */
    protected NearInfo mNearInfo;

    TextView mTvCostPrice;
    BenthFlowLayout viewBenthFlow;
    View viewLine;
    LinearLayout ll_berth_delookmap; //路线
    LinearLayout ll_berth_destartnavegation; //导航
    ImageView iv_berth_pic; //车位图片
    TextView tv_berth_name;
    TextView tv_berth_deaddress;
    TextView tv_berth_vacantnum; //车位数
    TextView tv_berth_totalnum; //总车位
    TextView tv_berth_cost;

    TextView hascharge; // 圆

    IndicatorView mIndicatorView;
    TextView mTvPayRuleTips;
    TextView mTvCost;
    View mLayoutCostPrice;

    RelativeLayout rl_head_image; //图片展示view
    TextView mMTvDistance;

    @Override
    public void initPresenter() {
        // The activity is passed both as the context and as the view that receives the presenter's
        // callbacks.
        mPresenter = new BerthParkLotPresenter(this, this, new BerthParkLotModel());
    }

    /**
     * Used on failure: stops any animation on the picture and puts back the default lot image.
     */
    private void resetBenthPic() {
        iv_berth_pic.clearAnimation();
        iv_berth_pic.setImageResource(R.drawable.home_parking_lot_details_image);
    }

    private void initConfig() {
        // 初始化ImageLoader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // A pivot of 0.5 RELATIVE_TO_SELF on both axes makes the view turn about its own centre,
        // one full turn per second, repeating forever at constant speed.
        mAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);// 参数可说明该动画实在自身的中心转
        mAnimation.setDuration(1000);// 设置动画的时间
        mAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        mAnimation.setInterpolator(lir);
    }

    @Override
    public void initData() {
        // Runs before the detail request so that ImageLoader is initialised by the time the
        // presenter calls displayBenthImg.
        initConfig();

        Intent intent = getIntent();
        mNearInfo = (NearInfo) intent.getSerializableExtra("data");
        // The request is sent before the views are filled from mNearInfo, and setPriceData later
        // overwrites rest, total and address from the response.
        mPresenter.searchParkDetailById(mNearInfo.getId());


        tv_berth_name.setText(mNearInfo.getName());
        // Each of the three badge views shows only when mantype equals its own code "1", "2" or
        // "3"; any other value, null included, hides all three.
        if ("1".equals(mNearInfo.mantype)) {
            findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ziyin).setVisibility(View.GONE);
        }
        if ("2".equals(mNearInfo.mantype)) {
            findViewById(R.id.daili).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.daili).setVisibility(View.GONE);
        }
        if ("3".equals(mNearInfo.mantype)) {
            findViewById(R.id.renfang).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.renfang).setVisibility(View.GONE);
        }
        setAddressAndDistance();
        //车位
        tv_berth_vacantnum.setText(mNearInfo.getRest());
        //总车位
        tv_berth_totalnum.setText(mNearInfo.getTotal());

        // Any reformstatus other than "2", null included, goes to setReformUI; only "2" takes
        // setUnReformUi, which hides the fee link. For example "3" keeps the fee link visible.
        if (!REFORMING.equals(mNearInfo.getReformstatus())) {
            setReformUI();
        } else {
            setUnReformUi();
        }
        initListener();

        // initListener switched clickability off after setOnClickListener had switched it on; this
        // turns it back on, so the picture opens the gallery from here on.
        iv_berth_pic.setClickable(true);
    }

    private void initListener() {
        ll_berth_delookmap.setOnClickListener(this);
        ll_berth_destartnavegation.setOnClickListener(this);
        iv_berth_pic.setOnClickListener(this);
        // setOnClickListener on the line above makes the view clickable, so this turns it off
        // again until the end of initData.
        iv_berth_pic.setClickable(false);
        tv_berth_cost.setOnClickListener(this);
    }

    private void setUnReformUi() {
        setReformingVacantData();

        tv_berth_cost.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置详细地址和距离
     */
    protected void setAddressAndDistance() {
        tv_berth_deaddress.setText(mNearInfo.getAddress());
        String distanceString = mNearInfo.getDistanceString();
        String distanceForTime = mNearInfo.getDistanceForTime();
        // The distance_time string resource takes the distance text first and the travel-time text
        // second.
        mMTvDistance.setText(getString(R.string.distance_time, distanceString, distanceForTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_berthdetail_new;
    }

    @Override
    public void initView() {

        // Passing this as the click listener sends the title bar's back_btn to onClick.
        AppUiUtil.initTitleLayout("停车场详情", this, true, this);

        UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail");

        findViewById(R.id.jdzsfxq).setVisibility(View.VISIBLE);

        // Registers this object so that @RxBusReact methods such as getLocCity receive bus events.
        RxBus.getDefault().register(this, true);

        // The price widgets start hidden and setPriceData decides which of them to show; INVISIBLE
        // keeps their layout space.
        mTvPayRuleTips.setVisibility(View.GONE);
        mIndicatorView.setVisibility(View.INVISIBLE);


        mLayoutCostPrice.setVisibility(View.INVISIBLE);

        // Selecting an indicator slot calls onResult with its index.
        mIndicatorView.setOnProgressCallback(this);

    }

    /**
     * A full-screen translucent dialog, dimmed to 50%, hosts the cost popup. The popup is shown in
     * onShow, once the dialog window and rlay_poup exist, and dismissing the popup also dismisses
     * the dialog, so the two always close together.
     */
    private void ShowDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_empty, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // A new popup is built on every tap and replaces mPopCost, so the text is read from the
        // presenter each time.
        mPopCost = setPoup(dialog.getWindow());

        final RelativeLayout rlay_pop = (RelativeLayout) view.findViewById(R.id.rlay_poup);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Clears the anchor layout before the popup is placed on it.
                rlay_pop.removeAllViews();
                mPopCost.show(rlay_pop, Gravity.BOTTOM, 0, 40);
            }
        });
        mPopCost.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private PopupBasic setPoup(Window dlgWindow) {
        mCostPopView = View.inflate(this, R.layout.pop_berth_cost, null);
        // The width is the screen width less twice setDip2px(this, 10), one margin on each side.
        // For example, if that call gives 30 on a 1080-wide screen, the popup is 1080 - 60 = 1020
        // wide.
        int popWidth = mScreenWidth - DataFormatUtil.setDip2px(this, 10) * 2;
        PopupBasic popBasic = new PopupBasic(dlgWindow, mCostPopView, popWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_pop_costdetail = (TextView) mCostPopView.findViewById(R.id.tv_pop_costdetail);
        //收费详情
        tv_pop_costdetail.setText(mPresenter.getCostRule());
        popBasic.setClickOutsideClose(true);
        popBasic.setAnimation(R.style.mypopwindow_anim_style);
        popBasic.getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return popBasic;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.ll_berth_delookmap:
                // The flag is read only later, in startNavi, after the location event arrives:
                // false opens the in-app route map and true opens external navigation.
                isStartNav = false;
                ParkBerthDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail_route");
                break;
            case R.id.ll_berth_destartnavegation:
                isStartNav = true;
                ParkBerthDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail_navigate");
                break;
            case R.id.iv_berth_pic:
                Intent intent1 = new Intent(this, ParkShowBenthActivity.class);
                // Both values are set by displayBenthImg; if the picture has not been loaded yet,
                // they are still null here.
                intent1.putExtra("benthimg", mBenthImg);
                intent1.putExtra("BENTH_IMG_DOMAIN_NAME", domainName);
                startActivity(intent1);

                break;
            case R.id.tv_berth_cost:
                ShowDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the cost popup if it is still showing when the screen is left.
        if (mPopCost != null && mPopCost.isShowing()) {
            mPopCost.hide();
        }
        finish();
    }

    private PopupBasic mPopCost;

    /**
     * These are codes for NearInfo.getReformstatus(); in this class initData compares the status
     * only with REFORMING.
     */
    public static final String REFORMED = "3"; //改过的
    public static final String REFORMING = "2"; //改造中
    public static final String NO_REFORM = "1"; //没有改
    /**
     * Both are kept from displayBenthImg so that tapping the picture can pass them on to
     * ParkShowBenthActivity.
     */
    private String mBenthImg;
    private String domainName;

    @Override
    public void displayBenthImg(String domainName, String benthImg) {
        mBenthImg = benthImg;
        this.domainName = domainName;
        // The third argument is the screen height and the fourth is the screen width scaled by
        // 361/640 with integer division; for example, a width of 1080 gives 1080*361/640 = 609.
        String parkPic = MajorEx.getParkPic(domainName, benthImg, String.valueOf(mScreenHeight), String.valueOf(mScreenWidth * 361 / 640));

        // The loading drawable shows while the image loads and when the URI is empty, the default
        // lot picture shows on failure, and results are cached in memory and on disk as full
        // ARGB_8888 bitmaps.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.public_loading_yj_refresh)
                .showImageForEmptyUri(R.drawable.public_loading_yj_refresh)
                .showImageOnFail(R.drawable.home_parking_lot_details_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // Complete, failed and cancelled all switch the view to FIT_XY, so the loaded image or the
        // fallback drawable fills the frame whatever the outcome.
        ImageLoader.getInstance().displayImage(parkPic, iv_berth_pic, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                setImageScale();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                setImageScale();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                setImageScale();
            }
        });

    }

    private void setImageScale() {
        if (iv_berth_pic != null) {
            iv_berth_pic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void setCostRuleUI(String costRule) {
        if (mTvCost != null) {
            mTvCost.setText(costRule);
        }

    }

    /**
     * Writes the no-details text into the inline fee view and, if a popup has been built, into it
     * too, then resets the picture.
     */
    @Override
    public void setFailUI() {
        if (tv_pop_costdetail != null) {
            tv_pop_costdetail.setText("暂无收费详情");
        }
        if (mTvCost != null) {
            mTvCost.setText("暂无收费详情");
        }
        resetBenthPic();

    }

    @Override
    public void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> discountinfo) {
        // The discount row and its divider show only when the list is non-null and non-empty and
        // its first entry has a description; entries after the first are not checked.
        if (null == discountinfo || discountinfo.isEmpty() || TextUtils.isEmpty(discountinfo.get(0).discountdesc)) {
            viewLine.setVisibility(View.GONE);
            viewBenthFlow.setVisibility(View.GONE);
        } else {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.addTextViewDrawble(this, discountinfo);
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPriceData(ParkInfoModel.DataEntity parkInfoData) {

        ((TextView) findViewById(R.id.chargerule)).setText(parkInfoData.getChargerule());

        // Source type "4" shows only the text rule, and the list item's counts and address stay.
        // Any other type overwrites the counts and address from the response and rebuilds the
        // time-slot indicator.
        if (!TextUtils.isEmpty(parkInfoData.plosourcetype) && "4".equals(parkInfoData.plosourcetype)) {
            mTvPayRuleTips.setVisibility(View.VISIBLE);
            mTvPayRuleTips.setText(parkInfoData.getChargerule());

            mIndicatorView.setVisibility(View.INVISIBLE);
            mLayoutCostPrice.setVisibility(View.INVISIBLE);
        } else {

            tv_berth_vacantnum.setText(parkInfoData.getRest());
            tv_berth_totalnum.setText(parkInfoData.getTotal());
            tv_berth_deaddress.setText(parkInfoData.getAddress());

            List<ParkInfoModel.DataEntity.TimepriceEntity> timepriceEntities = parkInfoData.getTimeprice();
            // Rebuilt on each call in step with the indicator: an entry goes into both only when
            // its time is non-null, so index i in onResult points to the same slot. For example,
            // times "2.00小时", null and "全天" keep entries 0 and 2, shown as "2"/"小时" and "全天" with
            // no unit.
            mTimepriceEntity = new ArrayList<>();
            mIndicatorView.clearData();
            if (timepriceEntities != null) {
                for (ParkInfoModel.DataEntity.TimepriceEntity time : timepriceEntities) {
                    String timeData = time.getTime();
                    if (timeData != null) {
                        mTimepriceEntity.add(time);
                        // A time with a number in it is labelled by that number with trailing
                        // zeros removed, plus the unit "小时"; text with no digits is shown as it
                        // is, with no unit.
                        String decimalFirst = parseDecimalFirst(timeData);
                        if (decimalFirst != null) {
                            mIndicatorView.addData(new IndicatorView.Data(decimalFirst, "小时"));
                        } else {
                            mIndicatorView.addData(new IndicatorView.Data(timeData, null));
                        }
                    }
                }
            }

            mTvPayRuleTips.setVisibility(View.GONE);
            // The indicator and the price area appear only if at least one slot was added above.
            if (!mIndicatorView.isEmpty()) {
                mIndicatorView.setVisibility(View.VISIBLE);
                mLayoutCostPrice.setVisibility(View.VISIBLE);
            } else {
                mIndicatorView.setVisibility(View.INVISIBLE);
                mLayoutCostPrice.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Stays null until setPriceData takes its non-"4" branch; onResult indexes into it by
     * indicator position.
     */
    private List<ParkInfoModel.DataEntity.TimepriceEntity> mTimepriceEntity;

    @Override
    public void onResult(int index, IndicatorView.Data value) {
        // The price is shown trimmed the same way as the slot labels, so "5.00元" shows as "5";
        // text with no number is shown raw.
        ParkInfoModel.DataEntity.TimepriceEntity timepriceEntity = mTimepriceEntity.get(index);
        String price = timepriceEntity.getPrice();
        String decimalFirst = parseDecimalFirst(price);
        mTvCostPrice.setText(decimalFirst != null ? decimalFirst : price);
    }

    /**
     * 如：45.00=45  2.50=2.5  0.10=0.1
     * 00.00=0
     */
    private String parseDecimalFirst(String string) {
        String result = null;
        // Matches a run of digits, optionally followed by a dot and more digits; find() takes only
        // the first such run. For example, "3.50元/小时" gives "3.50", then 3.5, then "3.5".
        String regEx = "(\\d+(\\.\\d+)?)";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            String group = matcher.group();
            double parseDouble = Double.parseDouble(group);
            // "#.##" drops trailing zeros and keeps at most two decimal places, using the default
            // locale's decimal separator.
            DecimalFormat decimal = new DecimalFormat("#.##");
            result = decimal.format(parseDouble);
        }
        return result;
    }

    /**
     * Set by onClick before the permission check and read in startNavi when the location event
     * arrives.
     */
    private boolean isStartNav;
    /**
     * True only between startLoc and the next "Helper_REQ_LOC" event, so location events that this
     * screen did not request are ignored.
     */
    private boolean mLocPending;


    /**
     * Called by the dispatcher once both location permissions are held.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Goes straight on to the system permission request without showing an explanation first.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    /**
     * Runs when the user denied the permission and the system will no longer show the request.
     */
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);

        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can route it to getPermission or to one of the
        // denial callbacks.
        ParkBerthDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        showMsg("开始定位您的位置");
        // The flag is set before the location request starts, so an event that arrives right away
        // is still accepted.
        mLocPending = true;
        LocationHelper.getInstance().startLoc();
    }

    /**
     * The string payload is not used; only the event's arrival matters, and startNavi reads the
     * position from SettingPreferences.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String city) {
        if (!mLocPending) {
            return;
        }
        mLocPending = false;
        startNavi();
    }

    /**
     * The start is getLocInfo()[0] as latitude and [1] as longitude, and the end is the lot's
     * coordinates. A stored value that is not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    public void startNavi() {
        if (!isStartNav) {
            GpointInfo start = new GpointInfo();
            String[] location = SettingPreferences.getInstance().getLocInfo();
            start.mLat1 = Double.parseDouble(location[0]);
            start.mLon1 = Double.parseDouble(location[1]);

            GpointInfo end = new GpointInfo();
            end.mLat1 = Double.parseDouble(mNearInfo.getLatitude());
            end.mLon1 = Double.parseDouble(mNearInfo.getLongitude());

            MapViewActivity.to(this, start, end);
        } else {
            String[] location = SettingPreferences.getInstance().getLocInfo();

            MapUtil.openNavigation(new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1])),
                    new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude())),
                    "从这里开始",
                    "到这里结束",
                    this);
        }
    }

    /**
     * 设置改造中车位数据
     */
    protected void setReformingVacantData() {

    }

    private void setReformUI() {

    }
}
