/*
 * Drives the fast parking screen: a paged, keyword-filtered list of nearby parking lots, the
 * member's current parking order, toggling the car lock on an order, and setting auto-pay.
 * Parking-order queries use their own rxManageParking, so reqParking and list loads do not cancel
 * each other. Each list load clears the shared rxManage, which also holds lock and auto-pay
 * requests. The list state (mNearInfoList, mCurrentKeyword, and mPageIndex as the next page to
 * request) changes only on a successful list response.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.FastParkLotModel;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import rx.Subscription;

public class FastParkLotPresenter extends BasePresenter<FastParkLotContract.IViewSub, FastParkLotModel> {

    /**
     * Cleared by reqParking before each new query and by onDestroy before the base cleanup.
     */
    protected RxManage rxManageParking = new RxManage();
    private boolean isParking; //停车状态.

    private boolean isFirstParkLotList = true;
    private List<NearInfo> mNearInfoList = new ArrayList<>();     //停车场数据集合.
    /**
     * The next page to request. It is reset to 1 for a first-page request and incremented after
     * every successful response, so it is 2 after page one loads.
     */
    private int mPageIndex = 1;    //页面索引.
    private final int mPageSize = 20;    //分页大小.
    private String mCurrentKeyword;     //当前的关键词.
    /**
     * Incremented on every reqParkingLotList call, before the request and whatever its result.
     * Nothing here resets it.
     */
    private int mParkLotLoadCount; //停车场加载的次数.
    /**
     * Kept as FastParkLotActivity so the error handler can read and write UM_EVENT_PAGE, and so
     * the lock request can use the activity as its view.
     */
    protected FastParkLotActivity mContext;

    public boolean isParking() {
        return isParking;
    }

    public List<NearInfo> getNearInfoList() {
        return mNearInfoList;
    }

    public String getCurrentKeyword() {
        return mCurrentKeyword;
    }

    public FastParkLotPresenter(FastParkLotActivity mContext, FastParkLotContract.IViewSub mView, FastParkLotModel iModel) {
        super(mContext, mView, iModel);
        this.mContext = mContext;
    }

    @Override
    public void onDestroy() {
        rxManageParking.clear();
        super.onDestroy();
    }

    public void reqData() {
        // The first call loads page one with a dialog. Later calls reload page one only when no
        // keyword is set, mPageIndex is at most 2 (one page loaded) and mParkLotLoadCount is at
        // most 1.
        if (isFirstParkLotList) {
            isFirstParkLotList = false;
            reqParkingLotList(true, true, "");
        } else if (TextUtils.isEmpty(mCurrentKeyword) && mPageIndex - 1 <= 1 && mParkLotLoadCount <= 1) {
            reqParkingLotList(false, true, "");
        }
    }

    /**
     * 获取停车订单
     */
    public void reqParking() {
        rxManageParking.clear();
        Subscription subscribe = getPubModel()
                .getMebPloParkingOrder()
                .onBackpressureLatest()
                .compose(RxUtils.<ParkingLotOrderInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingLotOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingLotOrderInfoModel model) {
                        final List<ParkingLotOrderInfo> parkdata = model.parkdata;
                        // isParking is true only when the model reports parking and parkdata has
                        // at least one order.
                        isParking = model.isParking() && parkdata != null && !parkdata.isEmpty();
                        mView.onParking(parkdata, isParking);

                        // Only the first order's isPayEnough is checked. With no parking order,
                        // the balance is shown as enough.
                        if (isParking && parkdata != null && !parkdata.isEmpty()) {
                            ParkingLotOrderInfo parkingInfo = parkdata.get(0);
                            mView.showBalanceEnough(parkingInfo.isPayEnough());
                        } else {
                            mView.showBalanceEnough(true);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());

                        // The event page is set to "Find_page" and the event is sent only when it
                        // differs. Repeated errors therefore log the event once while the page
                        // stays "Find_page".
                        if (mContext.UM_EVENT_PAGE == null ||
                                !mContext.UM_EVENT_PAGE.equals("Find_page")) {
                            mContext.UM_EVENT_PAGE = "Find_page";
                            UMAnalyzer.onEvent(mContext, mContext.UM_EVENT_PAGE);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                    }
                });
        rxManageParking.add(subscribe);
    }

    public void reqLockCar(final int position, final String orderId, final String lockNumForServer) {
        // The request asks for the opposite of the server's state: "1" (locked) requests "2". Any
        // other value, including null, requests "1".
        final String buildLockNum = isOrderLock(lockNumForServer) ? "2" : "1"; //请求的锁车状态.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "lockOrder");
        map.put("orderid", orderId);
        map.put("lock", buildLockNum);
        TreeMap<String, String> payparams = MajorEx.securityKeyMethodEnc(map);
        // This request calls ApiBox directly instead of going through the model. It uses the
        // activity as both the loading target and the view.
        Subscription subscribe = ApiBox.getInstance()
                .createService(ApiService.class, HttpUrl.Base_Url_Rx)
                .reqLockCar(payparams)
                .compose(RxUtils.<ResBase>getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mContext) {
                    @Override
                    protected void onUserSuccess(ResBase model) {
                        Toast toast = Toast.makeText(mContext, "锁车后，您的车辆将无法驶离停车场", Toast.LENGTH_LONG);
                        showMyToast(toast, 3000);
                        // For example, if the server had "1" the request is "2". With state 1 the
                        // view gets "2"; otherwise it keeps "1".
                        mView.setLock(position, model.state == 1 ? buildLockNum/*新态.*/ : lockNumForServer/*旧态.*/);
                    }
                });
        rxManage.add(subscribe);
    }

    //配合Toast使用: 自定义Toast的时长
    public void showMyToast(final Toast toast, int duration) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, duration);

    }

    //1:锁定
    public boolean isOrderLock(String lock) {
        // Only the exact string "1" counts as locked. Null and any other value count as unlocked.
        return "1".equals(lock);
    }

    /**
     * 设置自动缴费.
     */
    public void reqSetAutoPay(int paytype) {
        Subscription subscribe = getPubModel()
                .reqSetAutoPay(paytype)
                .compose(RxUtils.<ResAutoPay>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAutoPay model) {
                        mView.handleGetAutoData(model);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 根据传进来的关键字,请求数据, 保持停车场数据的一致性.
     */
    public void reqParkingLotListForCurrent() {
        // A null keyword means no list load has succeeded yet, so there is nothing to repeat.
        if (mCurrentKeyword == null) {
            return;
        }
        // isFirstPage is false, so this requests page mPageIndex without a dialog. After a
        // successful load, mPageIndex is the page after the last one loaded.
        reqParkingLotList(false, false, mCurrentKeyword);
    }

    /**
     * {@link #reqParkingLotList(boolean, boolean, String)}
     */
    public void reqParkingLotList(String keyword) {
        // A keyword search always restarts at page 1 without a loading dialog.
        reqParkingLotList(false, true, keyword);
    }

    /**
     * <b>请求停车场信息</b><br>
     *
     * @param isFirstPage true:重置索引.
     */
    private void reqParkingLotList(boolean showDialog, boolean isFirstPage, final String keyWord) {
        // Clearing drops any pending list load, lock request or auto-pay request, so only this
        // load can update the list.
        rxManage.clear();
        mParkLotLoadCount++;
        // For a first-page request, mPageIndex is set to 1 inside the argument, before the request
        // is sent.
        Subscription subscribe = getPubModel().reqNearList(NearInfo.getLocationData(), 3000000, keyWord, 2, isFirstPage ? (mPageIndex = 1) : mPageIndex, mPageSize)
                .onBackpressureLatest()
                .compose(RxUtils.<NearInfoData>getScheduler(showDialog, mView))
                .subscribe(new BaseSubscriber<NearInfoData>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(NearInfoData model) {
                        // The keyword is recorded only on success. A failed search leaves the
                        // previous keyword in place.
                        mCurrentKeyword = keyWord;//更新当前搜索关键字.
                        List<NearInfo> data = model.getData();
                        // This is derived from mPageIndex rather than the outer parameter. A
                        // first-page request set it to 1, so that case clears the old list.
                        boolean isFirstPage = mPageIndex == 1;
                        if (isFirstPage) {
                            mNearInfoList.clear();
                        }
                        boolean hasData = data != null && !data.isEmpty();
                        if (hasData) {
                            mNearInfoList.addAll(data);
                        }

                        mView.getParkingLotList(mNearInfoList, isFirstPage);
                        // The index advances even when the page came back empty. For example, an
                        // empty page one still moves mPageIndex from 1 to 2.
                        ++mPageIndex;
                        onNoneSize(hasData, isFirstPage);
                        onSearchCompleted(true);
                    }

                    @Override
                    protected void onOtherNext(NearInfoData data) {
                        super.onOtherNext(data);
                        onSearchCompleted(false);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        onSearchCompleted(false);
                        mView.showMsg(e.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view is told the search
                        // finished without data.
                        super.onError(e);
                        onSearchCompleted(false);
                    }
                });
        rxManage.add(subscribe);
    }

    private void onNoneSize(boolean hasData, boolean isFirstPage) {
        mView.onNoneSize(hasData, isFirstPage);
    }

    private void onSearchCompleted(boolean hasData) {
        mView.onSearchCompleted(hasData);
    }
}
