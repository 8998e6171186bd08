/*
 * Drives the section detail screen: it loads section details and the section's berth list, and
 * starts the apply-to-park flow for a chosen berth. Each load waits on Observable.timer and then
 * calls BerthRoadModel, and both are skipped or ignored once the activity is finishing. Applying
 * checks login first, then parking state, using the static MainActivity.parkState as a shared
 * cache that the state request also refreshes. Every subscription goes into rxManage.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class BerthRoadPresenter extends BasePresenter<BerthRoadContract.IViewSub, BerthRoadModel> {

    public BerthRoadPresenter(Activity activity, BerthRoadContract.IViewSub iView, BerthRoadModel iModel) {
        super(activity, iView, iModel);
    }

    /**
     * Public entry that requests with no delay; tradingAreaId is passed on to the model.
     */
    public void refreshDetails(String sectionId, String longitude, String latitude, String tradingAreaId) {
        reqRoadDetails(sectionId, longitude, latitude, 0,tradingAreaId);
    }

    private void reqRoadDetails(final String sectionId, final String longitude,final String latitude, long timer, final String tradingAreaId) {
        // Returns without subscribing when there is no activity or it is finishing.
        if(mContext==null || mContext.isFinishing())return;
        // The timer emits once after the delay and flatMap then issues the request, so a delay of
        // 0 starts it at once.
        Subscription subscribe = Observable.timer(timer, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<RoadDataModel>>() {
                    @Override
                    public Observable<RoadDataModel> call(Long num) {
                        return mModel.reqRoadDetails(sectionId, longitude, latitude,tradingAreaId);
                    }
                })
                .compose(RxUtils.<RoadDataModel>getScheduler(false, mView)).onBackpressureLatest()
                .subscribe(new BaseSubscriber<RoadDataModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(RoadDataModel datas) {
                        // The response can arrive after the activity has begun to finish, so the
                        // check is repeated before touching the view.
                        if(mContext==null || mContext.isFinishing())return;
                        mView.handleDetailsData(datas);

                    }

                    // Both error hooks are empty, so a failed details load leaves the view
                    // unchanged and shows no message.
                    @Override
                    protected void onUserError(CommonException commonException) {

                    }

                    @Override
                    protected void onUnifiedError(CommonException commonException) {

                    }


                });
        rxManage.add(subscribe);
    }


    public void refreshSection(String sectionId, String comId) {
        reqBerthList(sectionId, comId, 0);
    }

    /**
     * Same timer-then-request pattern as reqRoadDetails; refreshSection passes a delay of 0.
     */
    private void reqBerthList(final String sectionId, final String comId, long timer) {
        if(mContext==null || mContext.isFinishing())return;
        Subscription subscription = Observable.timer(timer, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .flatMap(new Func1<Long, Observable<ResBerthRecord>>() {
                    @Override
                    public Observable<ResBerthRecord> call(Long aLong) {
                        return mModel.reqBerthList(sectionId, comId);
                    }
                })
                .compose(RxUtils.<ResBerthRecord>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ResBerthRecord>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBerthRecord list) {
                        if(mContext==null || mContext.isFinishing())return;
                        // keep only the first three records
                        if (list != null && list.data != null) {
                            if (list.data.size() > 3) {
                                // Removal goes from the end so the indices still to visit do not
                                // shift; with five records it removes index 4 then 3, leaving
                                // indices 0 to 2.
                                for (int i = list.data.size() - 1; i >= 3; i--) {
                                    list.data.remove(i);
                                }
                            }
                        }
                        // The view is called even when list or its data is null.
                        mView.handleMonitorData(list);

                    }

                    @Override
                    protected void onUserError(CommonException commonException) {

                    }

                    @Override
                    protected void onUnifiedError(CommonException commonException) {

                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 停车状态
     */
    private void reqParking(final String berthCode) {

        // When the cached state already carries the "未停车" message, the parking screen opens
        // without a request.
        if (MainActivity.parkState != null
                && "未停车".equals(MainActivity.parkState.msg)) {
            FastParkActivity.build().setBerthCode(berthCode).to(mContext, 1);
            return;
        }

        // Otherwise the current parking state is fetched through the shared model.
        Subscription subscribe = getPubModel().getParkingState()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel parkState) {
                        // The fresh state replaces the static cache before it is inspected, so
                        // later calls can take the shortcut above.
                        MainActivity.parkState = parkState;
                        // With no parking records the parking screen opens for this berth.
                        if (MainActivity.parkState.parkdata == null
                                || MainActivity.parkState.parkdata.size() == 0) {
                            FastParkActivity.build().setBerthCode(berthCode).to(mContext, 1);

                        } else if ("1".equals(MainActivity.parkState.parkdata.get(0).parktype)) {
                            // A first record of parktype "1" shows the already-parking message and
                            // disables the button instead of opening the screen.
                            mView.showMsg("您已正在停车");
                            mView.setBtnEnable(false);

                        } else {
                            FastParkActivity.build().setBerthCode(berthCode).to(mContext, 1);

                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // User errors show their message; unified errors are ignored.
                        mView.showMsg(e.getMsg());
                    }

                    @Override
                    protected void onUnifiedError(CommonException commonException) {

                    }

                });
        rxManage.add(subscribe);
    }

    /**
     * 登录状态
     */
    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    public void toApplyPark(String berthCode) {
        // isNotLogin returning true ends the flow before any parking-state check.
        if (AppFunctionUtil.isNotLogin(mContext, 10)) {
            return;
        }
        reqParking(berthCode);
    }

}
