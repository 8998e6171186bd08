/*
 * Runs two requests for the booking-condition screen through PloListCheckModel and hands each
 * result to an OnchekSuccessContract view. Each request is built from mModel and passed through
 * RxUtils.getScheduler with the view. It is then consumed by a BaseSubscriber whose success hook
 * calls one view method, and its subscription is added to rxManage. Neither method clears rxManage
 * first, so repeated calls leave earlier subscriptions tracked alongside new ones.
 */
package com.lanlatro.epark.reservedparkingspace.presenter;

import android.app.Activity;
import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.reservedparkingspace.entity.CheckResult;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnchekSuccessContract;
import com.lanlatro.epark.reservedparkingspace.model.PloListCheckModel;

import rx.Subscription;

/**
 *校验预约条件
 */

public class PloListCheckPresenter extends BasePresenter<OnchekSuccessContract.IViewSub,PloListCheckModel>{
    public PloListCheckPresenter(Activity activity, OnchekSuccessContract.IViewSub iView, PloListCheckModel fetchModel) {
        super(activity, iView, fetchModel);
    }

    /**
     * The list entry is not sent to the server; the callback holds it and hands it back with the
     * CheckResult, so the view knows which entry the check belongs to.
     */
    public void checkCarAppointmentCondition(final PloListEntitiy ploListEntitiy){
        Subscription subscription = mModel.checkCarAppointmentCondition()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckResult>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(CheckResult checkResult) {
                        mView.onCheckedSuccess(ploListEntitiy,checkResult);
                    }
                });
        rxManage.add(subscription);
    }

    public void getParamList() {
        Subscription subscription =mModel
                .getParamList().compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<PloInfoEntity>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(PloInfoEntity data) {
                        mView.onGetPloInfoEntitySuccess(data);
                    }

                    // Delegates unchanged, as does onCheckNgisFailed below, so error handling
                    // stays with BaseSubscriber.
                    @Override
                    protected void onUserError(CommonException e) {
                        super.onUserError(e);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException e) {
                        super.onCheckNgisFailed(context, e);
                    }

                    // Prints the stack trace, then lets BaseSubscriber handle the error as usual.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        super.onError(e);
                    }
                });
        rxManage.add(subscription);
    }
}
