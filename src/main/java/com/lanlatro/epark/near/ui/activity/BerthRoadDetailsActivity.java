/*
 * Shows one roadside parking section. The NearInfo passed as the "data" extra supplies the name,
 * address, coordinates and first vacant/total counts. The presenter's refreshDetails answer then
 * replaces the counts and builds the rate list and discount tags in handleDetailsData. The user's
 * position comes from the "point" extra or, failing that, from a Baidu LocationClient whose first
 * fix fills mGpointInfo, and the map and navigation buttons need that position. initView reads
 * fields set in initData, so initData has to run first; for one fixed section id a three-column
 * berth grid is also loaded via refreshSection and filled by handleMonitorData.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.entity.RoadDataModel.DataEntity.TimepriceEntity;
import com.lanlatro.epark.http.entity.RoadDataModel.DataEntity.TimepriceEntity.RatesEntity;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.rv.berth.BerthAdapterForRv;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.near.presenter.BerthRoadPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.BenthDetailContentView;
import com.lanlatro.epark.view.BenthDetailTileView;
import com.lanlatro.epark.view.BenthFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * function:路边停车详情
 *
 */
public class BerthRoadDetailsActivity extends BasisActivity<BerthRoadPresenter> implements BerthRoadContract.IViewSub,
        View.OnClickListener {

    RecyclerView ptrBerthDetail;
    View llMonitor;
    TextView berth_name;
    TextView benth_deaddress;
    View benth_delookmap;
    View benth_destartnavegation;
    BenthFlowLayout viewBenthFlow;
    View benthTimeView; // 标题部分
    View benthNav; // 导航部分
    TextView mTv_road_distance; // 距离
    LinearLayout mLlContent; // 收费明细部分
    TextView tv_benth_vacantnum; // 空闲车位
    TextView tv_benth_totalnum; // 总车位

    String mSectionName; // 路段名称
    String mSeationAddress; // 路段地址
    String mBerthVacant; // 剩余车位
    String mBerthTotal; // 总车位


    /**
     * Section passed in by the caller; initData dereferences it at once, so a missing "data" extra
     * throws there.
     */
    private NearInfo mNearInfo;
    public LocationClient mLocClient = null;
    /**
     * Section latitude and longitude parsed in initData; the location listener treats 0 as unknown
     * and then skips the distance message.
     */
    public double mLat2 = 0;
    public double mLon2 = 0;
    private BDAbstractLocationListener myListener;
    /**
     * User's position, taken from the "point" extra or from a location fix; null means still
     * unknown, which makes the map button do nothing and makes navigation show a wait toast.
     */
    private GpointInfo mGpointInfo = null;
    private boolean firstOpen = true;
    private RecyclerView recyclerView; // 路边车位列表
    private PtrMvpHelper<BerthMonitorBean.BerthListBean> ptrMvpHelper;
    private BerthAdapterForRv adapterForRv;
    /**
     * Backing list shared with adapterForRv; handleMonitorData refills it in place, so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<BerthMonitorBean.BerthListBean> listData;

    @Override
    public void initPresenter() {
        mPresenter = new BerthRoadPresenter(this, this, new BerthRoadModel());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_berth_onedetails;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mNearInfo = (NearInfo) intent.getSerializableExtra("data");

        mSectionName = mNearInfo.getName();
        mSeationAddress = mNearInfo.getAddress();
        mBerthVacant = mNearInfo.getRest();
        mBerthTotal = mNearInfo.getTotal();
        // Double.parseDouble throws NumberFormatException on a non-numeric coordinate and
        // NullPointerException on a null one, so the section must carry both values.
        mLat2 = Double.parseDouble(mNearInfo.getLatitude());
        mLon2 = Double.parseDouble(mNearInfo.getLongitude());
    }


    /**
     * 路边车位详情页面
     */
    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("路边停车详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail");

        // 获取当前位置坐标
        mGpointInfo = (GpointInfo) getIntent().getSerializableExtra("point");

        // Without a passed position the location service is started. With one, the distance is
        // computed right away and posted with what = 0, which handleMessage leaves alone because
        // no location client runs in this branch.
        if (mGpointInfo == null) {
            startLocationService(); // 如果未获取当前位置,重新获取位置
        } else {
            Message message = Message.obtain();
            // Arguments go longitude before latitude, with the user's position first and the
            // section second.
            message.obj = MathsUtil.getShortDistance(mGpointInfo.mLon1, mGpointInfo.mLat1, mLon2, mLat2);
            message.what = 0;
            handler.sendMessage(message);
        }

        findViewById(R.id.parking_apply_park_btn).setOnClickListener(this);

        berth_name.setText(mSectionName);
        benth_deaddress.setText(mSeationAddress);
        benth_delookmap.setOnClickListener(BerthRoadDetailsActivity.this);
        benth_destartnavegation.setOnClickListener(BerthRoadDetailsActivity.this);

        // 隐藏时间和导航部分
        benthTimeView.setVisibility(View.GONE);
        benthNav.setVisibility(View.GONE);

        setDistance();
        // An empty or null count is shown as "0"; handleDetailsData later overwrites these with
        // the server values.
        tv_benth_vacantnum.setText(!TextUtils.isEmpty(mBerthVacant) ? mBerthVacant : "0");
        tv_benth_totalnum.setText(!TextUtils.isEmpty(mBerthTotal) ? mBerthTotal : "0");
        // Details come back asynchronously through handleDetailsData; until then the time and
        // navigation parts stay hidden.
        mPresenter.refreshDetails(mNearInfo.getId(), mNearInfo.getLongitude(), mNearInfo.getLatitude(), mNearInfo.getSecid());

        // The berth monitor grid is built only for the one section id compared below; for every
        // other section listData and adapterForRv stay null.
        if (mNearInfo != null && !TextUtils.isEmpty(mNearInfo.getId())) {
            if ("20170504152742530163180577063140".equals(mNearInfo.getId()))
                initBerthMonitor();
        }
    }


    /**
     * 初始化路边车位监控
     */
    private void initBerthMonitor() {
        listData = new ArrayList<>();
        adapterForRv = new BerthAdapterForRv(mContext, listData);
        recyclerView = ptrBerthDetail;
        // Three berths per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);

        if (mNearInfo != null && !TextUtils.isEmpty(mNearInfo.getId())) {
            // Fetched monitor records arrive in handleMonitorData, which also makes llMonitor
            // visible.
            mPresenter.refreshSection(mNearInfo.getId(), "200000007");
        }

        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int adapterPosition) {
                super.onItemClick(itemView, holder, adapterPosition);
                // Status 1, 2 or 3 starts a parking application for that berth's code; any other
                // status is ignored.
                int berthcarstatus = listData.get(adapterPosition).berthcarstatus;
                switch (berthcarstatus) {
                    case 2:
                    case 3:
                    case 1:
                        mPresenter.toApplyPark(listData.get(adapterPosition).berthcode);
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.berth_delookmap:
                // Without a known position the click does nothing. The section's coordinates are
                // wrapped in a second GpointInfo so MapViewActivity gets origin and destination in
                // the same type.
                if (mGpointInfo != null) {
                    // 停车场经纬度
                    GpointInfo parkInfo = new GpointInfo();
                    parkInfo.mLat1 = mLat2;
                    parkInfo.mLon1 = mLon2;
                    MapViewActivity.to(this, mGpointInfo, parkInfo);
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail_route");
                }
                break;

            case R.id.berth_destart_navegation:
                if (mGpointInfo != null) {
                    startNavi(mGpointInfo);
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail_navigate");
                } else { // 未获取到定位信息时提示
                    TagUtil.showToast(this, "正在获取您的位置,请稍候...");
                }
                break;

            case R.id.parking_apply_park_btn:
                // An empty berth code applies for parking on the section without choosing a berth.
                mPresenter.toApplyPark("");
                break;
        }
    }


    /**
     * 开始导航
     */
    public void startNavi(GpointInfo info) {
        // 构造导航节点
        LatLng startPoint = new LatLng(info.mLat1, info.mLon1);
        // 终点
        LatLng endPoint = new LatLng(mLat2, mLon2);
        // Start is the user's position and end is the section; both LatLng points above are built
        // latitude first, unlike the getShortDistance call in initView.
        MapUtil.openNavigation(startPoint, endPoint, "从这里开始", "到这里结束", this);
    }


    /**
     * 开启定位服务
     */
    private void startLocationService() {
        // 定位初始化
        try {
            mLocClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 30000 ms; updates keep coming until the handler or onPause stops
        // the client.
        option.setScanSpan(30000);
        mLocClient.setLocOption(option);
        myListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every non-null fix replaces mGpointInfo, so map and navigation use the latest
                // one.
                if (location != null) {
                    mGpointInfo = new GpointInfo();
                    mGpointInfo.mLat1 = location.getLatitude();
                    mGpointInfo.mLon1 = location.getLongitude();
                    firstOpen = false;
                    Message message = Message.obtain();

                    // With known section coordinates the distance is posted with what = 1, which
                    // makes the handler stop the client after this fix; otherwise updates
                    // continue.
                    if (mLon2 != 0 && mLat2 != 0) {
                        message.obj = MathsUtil.getShortDistance(location.getLongitude(), location.getLatitude(), mLon2, mLat2);
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }

            public void onReceivePoi(BDLocation location) {
            }
        };

        mLocClient.registerLocationListener(myListener);
        mLocClient.start();
    }


    /**
     * Created on the main thread, so handleMessage runs there. Only what = 1, sent from the
     * location listener, unregisters and stops the client, and the distance in msg.obj is not
     * read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mLocClient.unRegisterLocationListener(myListener);
                mLocClient.stop();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the screen is hidden; onResume restarts them only if no fix arrived.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the location service stopped by onPause while no fix has arrived yet.
        if (mLocClient != null && mGpointInfo == null && !mLocClient.isStarted()) {
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
        }
    }


    /**
     * 设置停车场优惠信息
     *
     * @param actInfo
     */
    private void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> actInfo) {
        // A null or empty list hides the discount tags.
        if (actInfo == null || actInfo.isEmpty()) {
            viewBenthFlow.setVisibility(View.GONE);
        } else {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.addTextViewDrawble(this, actInfo);
        }
    }


    /**
     * 填充路边车位详情,生成动态布局
     */
    private void fillDetailLayout(List<RoadDataModel.DataEntity.TimepriceEntity> priceInfo) {
        // Clearing first keeps repeated detail responses from stacking duplicate rows.
        mLlContent.removeAllViews();
        // Divider height of 0.5 dp, converted to pixels.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DataFormatUtil.setDip2px(this, 0.5f));
        TimepriceEntity item;
        RatesEntity rate;
        // Each entry adds a title row, then a row plus a divider per rate, and only the first
        // entry also gets the free-time notice. For example, two entries with 3 and 2 rates give 2
        // titles, 1 notice, 5 rate rows and 5 dividers, 13 children in all. priceInfo and every
        // rate list must be non-null.
        for (int i = 0; i < priceInfo.size(); i++) {
            item = priceInfo.get(i);
            List<RatesEntity> rates = item.getRates();
            BenthDetailTileView titleView = new BenthDetailTileView(this);
            titleView.setTvContent(item.getMethodname());
            titleView.setTvTime(item.getTimeperiod());
            titleView.setTvOther(item.getLimit());
            mLlContent.addView(titleView);

            if (i == 0) {
                String s1 = "前120分钟免费，免费时间后收费标准如下";
                SpannableStringBuilder s = new SpannableStringBuilder(s1);
                // Characters 1 to 4 of the notice, "120", are drawn in the theme color.
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), 1, 4,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                BenthDetailContentView warnView = new BenthDetailContentView(this);
                warnView.setTvTimeHtml(s);
                warnView.setTvContent("");
                mLlContent.addView(warnView);

                for (int j = 0; j < rates.size(); j++) {
                    rate = rates.get(j);
                    BenthDetailContentView contentView = new BenthDetailContentView(this);
                    contentView.setTvTime(rate.getTime());
                    contentView.setTvContent(rate.getPrice());
                    mLlContent.addView(contentView);

                    View view = new View(this);
                    view.setBackgroundResource(R.color.glay_line);
                    mLlContent.addView(view, lineParams);
                }

            } else {
                for (int j = 0; j < rates.size(); j++) {
                    rate = rates.get(j);
                    BenthDetailContentView contentView = new BenthDetailContentView(this);
                    contentView.setTvTime(rate.getTime());
                    contentView.setTvContent(rate.getPrice());
                    mLlContent.addView(contentView);

                    View view = new View(this);
                    view.setBackgroundResource(R.color.glay_line);
                    mLlContent.addView(view, lineParams);
                }
            }
        }
    }


    /**
     * 初始化参数,控件等
     */
    private void initParams() {
        // Reveals the parts hidden in initView once details have arrived.
        benthTimeView.setVisibility(View.VISIBLE);
        benthNav.setVisibility(View.VISIBLE);
    }


    /**
     * 为View设置距离信息
     */
    private void setDistance() {
        // Uses the distance and time already carried by NearInfo, not the location fix.
        String distance = mNearInfo.getDistanceString();//距离
        String time = mNearInfo.getDistanceForTime();//时间
        mTv_road_distance.setText(getString(R.string.distance_time, distance, time));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of request code 1; on RESULT_OK the apply button switches to the non-clickable
        // parking state.
        if (requestCode == 1) {
            if (RESULT_OK == resultCode) {
                Button apply = (Button) findViewById(R.id.parking_apply_park_btn);
                apply.setClickable(false);
                apply.setText("停车中");
                apply.setBackgroundResource(R.drawable.login_btn_press);
            }
        }
    }


    @Override
    public void handleDetailsData(RoadDataModel roadDataModel) {
        // Server counts replace the ones from the intent, again showing "0" when empty.
        mBerthVacant = roadDataModel.getData().getRest();
        mBerthTotal = roadDataModel.getData().getTotal();

        tv_benth_vacantnum.setText(!TextUtils.isEmpty(mBerthVacant) ? mBerthVacant : "0");
        tv_benth_totalnum.setText(!TextUtils.isEmpty(mBerthTotal) ? mBerthTotal : "0");

        fillDetailLayout(roadDataModel.getData().getTimeprice());
        setBerthDiscount(roadDataModel.getData().activitydetails);
        // Called last so the hidden sections appear only after their content is filled.
        initParams();
    }


    @Override
    public void handleMonitorData(ResBerthRecord resBerthRecord) {
        // Requires initBerthMonitor to have run, since listData and adapterForRv are created
        // there.
        llMonitor.setVisibility(View.VISIBLE);
        listData.clear();
        listData.addAll(resBerthRecord.data);
        adapterForRv.notifyDataSetChanged();
    }


    @Override
    public void setBtnEnable(boolean canUse) {
        // Whatever canUse is, the button gets the same non-clickable parking state as in
        // onActivityResult.
        Button apply = (Button) findViewById(R.id.parking_apply_park_btn);
        apply.setClickable(false);
        apply.setText("停车中");
        apply.setBackgroundResource(R.drawable.login_btn_press);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ptrMvpHelper is only released when it has been assigned.
        if (ptrMvpHelper != null)
            ptrMvpHelper.onDestroy();
    }
}
