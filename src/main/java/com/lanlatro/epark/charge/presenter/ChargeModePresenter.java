/*
 * Loads a station's live charging list through ChargeModeModel and passes the whole response
 * entity to the view on success.
 */
package com.lanlatro.epark.charge.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.charge.entity.ChargModeEntity;
import com.lanlatro.epark.charge.interfaces.ChargeModeContract;
import com.lanlatro.epark.charge.model.ChargeModeModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class ChargeModePresenter extends BasePresenter<ChargeModeContract.IViewSub, ChargeModeModel> {
    public ChargeModePresenter(Activity mContext, ChargeModeContract.IViewSub mView, ChargeModeModel mModel) {
        super(mContext, mView, mModel);
    }

    public void getRealChargeList(String staId){
        // Clearing rxManage first cancels every subscription this presenter holds, including an
        // earlier list request still in flight, so only the newest response can reach the view.
        rxManage.clear();
        // onBackpressureLatest keeps only the newest emission if the subscriber falls behind, and
        // the scheduler is built with false for its first argument.
        Subscription subscription = mModel.getRealChargeList(staId).onBackpressureLatest()
                .compose(RxUtils.<ChargModeEntity>getScheduler(false,mView))
                .subscribe(new BaseSubscriber<ChargModeEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ChargModeEntity base) {
                        mView.onSuccess(base);
                    }
                });
        rxManage.add(subscription);
    }
}
