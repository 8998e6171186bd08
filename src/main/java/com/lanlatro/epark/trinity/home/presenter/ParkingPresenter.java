/*
 * Loads the member's road-parking orders from the model, records whether there are any, and hands
 * the list to the view. If there are orders, the clock config flag is on, and at least one order
 * is prepaid, it also starts UpdateService with the whole list. Each request first clears
 * rxManage, so a newer request drops an older one that is still running. The isParking flag is
 * state shared with callers through isParking(). It changes only when a response succeeds.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.interfaces.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;

public class ParkingPresenter extends BasePresenter<ParkingContract.IViewSub, ParkingModel> {
    /**
     * True only when the last successful response had a non-empty parkdata list. It stays false
     * before any response and is left as it was on errors.
     */
    private boolean isParking;

    public ParkingPresenter(Activity activity, ParkingContract.IViewSub iView, ParkingModel pubModel) {
        super(activity, iView, pubModel);
    }

    public boolean isParking() {
        return isParking;
    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }


    /**
     * Same request, but passes false for the loading-dialog flag.
     */
    public void reqParking() {
        reqParking(false);
    }

    public void reqParking(boolean showLoadDialog) {
        // Clearing first drops any earlier subscription held in rxManage, so only the newest
        // response reaches the view.
        rxManage.clear();
        // onBackpressureLatest keeps only the most recent item if the subscriber falls behind.
        Subscription subscribe = getPubModel()
                .getMebRoadParkingOrder()
                .onBackpressureLatest().compose(RxUtils.getScheduler(showLoadDialog, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resObj) {
                        List<ParkingOrderInfo> data = resObj.parkdata;
                        // A null list and an empty list both count as not parking. For example,
                        // parkdata with zero entries gives false.
                        isParking = data != null && !data.isEmpty();
                        if (isParking && ConfigInfo.getBoolClock(mContext)) {
                            boolean isExistPrepain = false;//预付费订单
                            // Stops at the first prepaid order, because one is enough to start the
                            // service.
                            for (ParkingOrderInfo info : data) {
                                if (info.isPrePaid()) {
                                    isExistPrepain = true;
                                    break;
                                }
                            }
                            if (isExistPrepain) {

                                Intent intent = new Intent(mContext, UpdateService.class);
                                intent.putExtra("service", 1);
                                // The whole list is sent, including orders that are not prepaid.
                                // The cast succeeds only if the runtime list object implements
                                // Serializable.
                                intent.putExtra("timeInfos", (Serializable) data);
                                mContext.startService(intent);
                            }
                        }
                        // The view gets the raw list, which may be null, together with the derived
                        // flag.
                        mView.onParking(data, isParking);
                    }

                    @Override
                    protected void onUnifiedError(final CommonException e) {
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                });
        // Registered so that the next call's clear() can cancel it.
        rxManage.add(subscribe);
    }


}
