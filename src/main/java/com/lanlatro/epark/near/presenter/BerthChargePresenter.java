/*
 * Fetches a charge station's details by id and passes the response's data to the view.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.near.interfaces.BerthChargeContract;
import com.lanlatro.epark.near.model.BerthChargeModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BerthChargePresenter extends BasePresenter<BerthChargeContract.IViewSub, BerthChargeModel> {

    public BerthChargePresenter(Activity activity, BerthChargeContract.IViewSub iView, BerthChargeModel iModel) {
        super(activity, iView, iModel);
    }

    public void reqChargeDetails(String id) {
        // The request is scheduled through RxUtils.getScheduler with mView, and its Subscription
        // is kept in rxManage with the presenter's other calls.
        Subscription subscribe = mModel.reqChargeDetails(id)
                .compose(RxUtils.<ChargeBerthModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ChargeBerthModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ChargeBerthModel chargeBerthModel) {
                        // Only success is overridden, so errors fall to BaseSubscriber's own
                        // handling; the view receives getData(), not the whole response.
                        mView.onReqCharge(chargeBerthModel.getData());
                    }
                });
        rxManage.add(subscribe);
    }
}
