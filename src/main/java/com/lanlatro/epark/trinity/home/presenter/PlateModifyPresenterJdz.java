/*
 * Runs two model requests, loading the user's bound cars and changing an order's plate. Each goes
 * through RxUtils.getScheduler and reports back to the view. Starting either request clears
 * rxManage first, so only the most recently started one delivers its result.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.trinity.home.interfaces.PlateModifyContractJdz;
import com.lanlatro.epark.trinity.home.model.PlateModifyModelJdz;

import rx.Subscription;

/**
 * Presenter for loading the bound cars and changing an order's plate number. Both requests share
 * rxManage.
 */
public class PlateModifyPresenterJdz extends BasePresenter<PlateModifyContractJdz.IViewSub, PlateModifyModelJdz> {

    public PlateModifyPresenterJdz(Activity activity, PlateModifyContractJdz.IViewSub iView, PlateModifyModelJdz pubModel) {
        super(activity, iView, pubModel);
    }

    /**
     * Passes true for the dialog flag, unlike the plate change, which passes false.
     */
    public void reqBindCarList() {
        // Clearing here also cancels a plate modification that is still pending.
        rxManage.clear();
        Subscription subscribe = getPubModel()
                .reqBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel bindCarModel) {
                        // The data is passed straight through to the view, with no null or empty
                        // check here.
                        mView.onBindPlateData(bindCarModel.getData());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * @param orderId   订单id
     * @param oldCarNum 原车牌号
     * @param newCarNum 修改后新车牌号
     */
    public void reqModifyPlate(String orderId, String oldCarNum, String newCarNum) {
        // Also cancels a bind-car list load that has not finished yet.
        rxManage.clear();
        Subscription subscribe = mModel
                .reqModifyPlate(orderId, oldCarNum, newCarNum)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resObj) {
                        mView.onPlateModifyResult(true, resObj.msg);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Server state 3 is treated as a timeout with its own view callback. Any
                        // other state, for example 0, is reported as a failed change carrying the
                        // server's message.
                        if (e.getResObj().state == 3) {
                            mView.onPlateModifyTimeout(e.getResObj().msg);
                        } else {
                            mView.onPlateModifyResult(false, e.getResObj().msg);
                        }
                    }
                });
        // Kept in rxManage so a later request's clear() can cancel it.
        rxManage.add(subscribe);
    }

}
