/*
 * Loads the member's current charging order and sends the end-charging request, passing each
 * result to the view. reqParking keeps its own handle so that each new status query cancels the
 * one before it. Both requests are also added to rxManage. In reqEndCharging, the outcomeReported
 * flag stops any failure callback from following a success or an earlier failure within the same
 * subscription.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;

import rx.Subscription;

public class ChargingPresenter extends BasePresenter<ChargingContract.IViewSub, ChargingModel> {

    /**
     * Holds the most recent status query so the next reqParking call can unsubscribe it. It stays
     * null until the first call.
     */
    private Subscription parkingSubscription;

    public ChargingPresenter(Activity mContext, ChargingContract.IViewSub mView, ChargingModel iModel) {
        super(mContext, mView, iModel);
    }

    /**
     * 获取正在充电的订单
     */
    public void reqParking() {
        // This cancels only the previous status query before adding the new one, so a pending
        // end-charging request tracked in rxManage keeps running.
        if (parkingSubscription != null) {
            parkingSubscription.unsubscribe();
        }
        Subscription subscribe = getPubModel()
                .getMebChargingOrder()
                .onBackpressureLatest()
                .compose(RxUtils.<ChargingOrderInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ChargingOrderInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ChargingOrderInfo model) {
                        // The second argument is the inverse of isNotCharging, so it is true while
                        // an order is charging.
                        mView.onCharging(model, !model.isNotCharging());
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                    // This empty override replaces BaseSubscriber's unified-error handling, so a
                    // failed status query produces no view callback.
                    @Override
                    protected void onUnifiedError(CommonException e) {
                    }
                });
        // The handle is stored before it goes into rxManage, so it is still available for
        // cancellation on the next reqParking call.
        parkingSubscription = subscribe;
        rxManage.add(subscribe);
    }

    /**
     * 充电结束
     *
     * @param showLoading
     * @param orderCode
     */
    public void reqEndCharging(String orderCode, boolean showLoading) {
        Subscription subscribe = getPubModel().endCharging(orderCode)
                .compose(RxUtils.getScheduler(showLoading, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    // Each reqEndCharging call builds a new subscriber, so this flag starts false
                    // for every request.
                    boolean outcomeReported;

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view is told the request has started, after the base onStart runs
                        // and before any result arrives.
                        mView.onChargeEndStart();
                    }

                    @Override
                    protected void onUserSuccess(ResBase model) {
                        outcomeReported = true;
                        // Status 1 or 4 goes to onChargeEndSucceed. Any other status, for example
                        // 2, goes to onChargeEnding with the server's msg.
                        if (model.status == 1 || model.status == 4) {
                            mView.onChargeEndSucceed(model.msg);
                        } else {
                            mView.onChargeEnding(model.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        if (!outcomeReported) {
                            outcomeReported = true;
                            String msg = e.getMsg();
                            // A null or empty server message is replaced with the fixed retry
                            // text, so the view always gets a non-empty message.
                            if (msg == null || msg.isEmpty()) {
                                msg = "结束充电异常，请重新尝试";
                            }
                            mView.onChargeEndFailure(msg);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        if (!outcomeReported) {
                            outcomeReported = true;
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
                        // This runs after super.onError. If that path already reported an outcome
                        // through one of the error callbacks above, the generic failure is
                        // skipped.
                        if (!outcomeReported) {
                            outcomeReported = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The stream completed without a success callback having set outcomeReported, so
                        // that is reported as a failure.
                        super.onCompleted();
                        if (!outcomeReported) {
                            outcomeReported = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }
                });
        rxManage.add(subscribe);
    }
}
