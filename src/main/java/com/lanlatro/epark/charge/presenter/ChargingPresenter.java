/*
 * Drives the charging screen with two independent requests: reqParking fetches the member's
 * current charging order and tells the view whether charging is active, and reqEndCharging asks
 * the backend to stop a charge and reports one outcome to the view. Both register in rxManage;
 * reqParking also keeps its own handle so that a new query cancels only the previous one.
 */
package com.lanlatro.epark.charge.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.charge.entity.ChargingOrderInfo;
import com.lanlatro.epark.charge.interfaces.ChargingContract;
import com.lanlatro.epark.charge.model.ChargeModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.model.ChargingModel;

import rx.Subscription;

public class ChargingPresenter extends BasePresenter<ChargingContract.IViewSub, ChargingModel> {

    /**
     * Handle to the latest order query; rxManage also holds it, so both can cancel it.
     */
    private Subscription parkingSubscription;

    public ChargingPresenter(Activity context, ChargingContract.IViewSub mView, ChargingModel mModel) {
        super(context, mView, mModel);
    }

    public void reqParking() {
        // Cancels only the previous order query, so only one runs at a time and an end-charging
        // request still in flight keeps running.
        if (parkingSubscription != null) {
            parkingSubscription.unsubscribe();
        }
        // A new ChargeModel is created on each call instead of using mModel, which is a
        // ChargingModel.
        Subscription subscription = new ChargeModel().getMebChargingOrder()
                .onBackpressureLatest()
                .compose(RxUtils.<ChargingOrderInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ChargingOrderInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ChargingOrderInfo parking) {
                        // The second argument is the inverse of isNotCharging, so the view gets
                        // true while a charge is active.
                        mView.onCharging(parking, !parking.isNotCharging());
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // User errors from the order query are shown to the user as a message.
                        mView.showMsg(e.getMsg());
                    }

                    // The body is empty, so unified errors from this query trigger no view
                    // callback from this subscriber.
                    @Override
                    protected void onUnifiedError(CommonException e) {

                    }
                });
        parkingSubscription = subscription;
        rxManage.add(subscription);
    }

    /**
     * 请求[结束充电接口]
     *
     * @param chargeId
     * @param showLoading
     */
    public void reqEndCharging(String chargeId, boolean showLoading) {
        // The request comes from getPubModel(), not mModel, and showLoading is passed through to
        // the shared scheduler.
        Subscription subscription = getPubModel().endCharging(chargeId)
                .compose(RxUtils.<ResBase>getScheduler(showLoading, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    // Set by whichever callback reports first, so each end-charging request gives
                    // the view at most one of succeeded, ending or failure.
                    boolean target;
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view is told the request is starting after the base setup in
                        // super.onStart.
                        mView.onChargeEndStart();
                    }
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        // Set before the view callbacks, so a later onCompleted finds it true and
                        // does not report a failure.
                        target=true;
                        // Status 1 or 4 counts as ended; any other status, such as 2, is reported
                        // as still ending with the server message.
                        if (base.status==1||base.status==4){
                            mView.onChargeEndSucceed(base.msg);
                        }else{
                            mView.onChargeEnding(base.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        if (!target){
                            target=true;
                            String msg = e.getMsg();
                            // A null or empty server message falls back to a fixed retry prompt.
                            if (msg == null || msg.isEmpty()) {
                                msg = "结束充电异常，请重新尝试";
                            }
                            mView.onChargeEndFailure(msg);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        // Same handling as onUserError, so either error route yields exactly one
                        // failure report.
                        if (!target){
                            target=true;
                            String msg = e.getMsg();
                            if (msg == null || msg.isEmpty()) {
                                msg = "结束充电异常，请重新尝试";
                            }
                            mView.onChargeEndFailure(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after super.onError, so if that path already reported a failure and
                        // set target, nothing is shown twice.
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion without a handled success or error means no result arrived,
                        // which is reported as a failure.
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }
                });
        rxManage.add(subscription);
    }


}
