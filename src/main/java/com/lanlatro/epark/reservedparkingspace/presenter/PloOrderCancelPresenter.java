/*
 * Cancels one booking record on the server through PloCancelModel and tells the view whether it
 * worked.
 */
package com.lanlatro.epark.reservedparkingspace.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnOrderedCancelContract;
import com.lanlatro.epark.reservedparkingspace.model.PloCancelModel;

import rx.Subscription;

public class PloOrderCancelPresenter extends BasePresenter<OnOrderedCancelContract.IViewSub,PloCancelModel> {
    public PloOrderCancelPresenter(Activity activity, OnOrderedCancelContract.IViewSub iView, PloCancelModel fetchModel) {
        super(activity, iView, fetchModel);
    }

    public void remoteCancelAppointment(String recordId){
        // Clears rxManage before adding the new request, so only the latest cancel subscription is
        // tracked.
        rxManage.clear();
        Subscription subscription = mModel.remoteCancelAppointment(recordId)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        mView.onCanceledSuccess();
                    }

                    // On any error the base handling runs first, then the view gets
                    // onCanceledFailed; success calls onCanceledSuccess without passing on
                    // anything from the response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onCanceledFailed();
                    }
                });
        rxManage.add(subscription);
    }
}
