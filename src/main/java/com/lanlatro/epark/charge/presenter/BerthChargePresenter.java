/*
 * Connects a station-detail screen to BerthChargeModel: one call fetches the station, runs it
 * through the shared scheduler, and on success hands the unwrapped data to the view.
 */
package com.lanlatro.epark.charge.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.charge.entity.ChargeBerthEntity;
import com.lanlatro.epark.charge.interfaces.BerthChargeContract;
import com.lanlatro.epark.charge.model.BerthChargeModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BerthChargePresenter extends BasePresenter<BerthChargeContract.IViewSub, BerthChargeModel> {
    public BerthChargePresenter(Activity mContext, BerthChargeContract.IViewSub mView, BerthChargeModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqChargeDetails(String staId){
        // The scheduler is built with false for its first argument, the same flag reqEndCharging
        // in ChargingPresenter feeds from its showLoading parameter.
        Subscription subscription = mModel.reqChargeDetails(staId)
                .compose(RxUtils.<ChargeBerthEntity>getScheduler(false,mView))
                .subscribe(new BaseSubscriber<ChargeBerthEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ChargeBerthEntity base) {
                        // Only base.getData() reaches the view, not the whole response entity.
                        mView.onReqCharge(base.getData());
                    }
                });
        // Registering in rxManage lets the base presenter cancel this request together with its
        // other subscriptions.
        rxManage.add(subscription);
    }
}
