/*
 * Each request first clears rxManage, then sends the position and radius to the model. Success
 * goes to handlerParkSucc, and both the user and unified error kinds go to handlerParkFail.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import rx.Subscription;

/**
 * Loads nearby parking spaces for a map position and radius.
 */
public class ParkNearPresenter extends BasePresenter<ParkNearContract.IViewSub, NearModel> {

    public ParkNearPresenter(Activity context, ParkNearContract.IViewSub view, NearModel model) {
        super(context, view, model);
    }

    /**
     * 最近停车位数据
     */
    public void reqParkPosList(LatLng latLng, int radius) {
        // This short form always passes visible as false.
        reqParkPosList(false, latLng, radius);
    }

    /**
     * 最近停车位数据
     */
    public void reqParkPosList(boolean visible, LatLng latLng, int radius) {
        // Clearing before adding means rxManage tracks only this newest request, not earlier ones
        // for other positions.
        rxManage.clear();
        Subscription subscription = mModel.reqParkPosList(latLng, radius)
                .compose(RxUtils.getScheduler(visible, visible ? mView : null))
                .subscribe(new BaseSubscriberEx<NearInfoData>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(NearInfoData nearInfoData) {
                        mView.handlerParkSucc(nearInfoData);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.handlerParkFail();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.handlerParkFail();
                    }
                });
        rxManage.add(subscription);
    }

}
