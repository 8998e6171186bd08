/*
 * Extends the coupon purchase presenter with two list queries: one loads options for the parameter
 * dialog, and one loads purchase records for a given revertid. Each request runs through the model
 * and hands its result to the matching view method. Each is tracked in rxManage. The error
 * callbacks only add a stack trace print before the default BaseSubscriber handling. The payment
 * flow and the receiver registration come unchanged from the parent.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.parking.interfaces.DiscountPurchaseCouponsContract;
import com.lanlatro.epark.parking.model.DiscountPurchaseCouponsSubModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;

import rx.Subscription;

public class DiscountPurchaseCouponsSubPresenter extends DiscountPurchaseCouponsPresenter {

    public DiscountPurchaseCouponsSubPresenter(Activity context, DiscountPurchaseCouponsContract.IViewSub mView, DiscountPurchaseCouponsSubModel mModel) {
        // Passing the view through lets the parent register the payment receiver when the view is
        // a DiscountPurchaseCouponsFragment.
        super(context, mView, mModel);
    }

    /**
     * The PloInfoEntity list arrives as a ResBaseList and is handed whole to showParamListDialog.
     * No filtering or empty check happens here, so an empty list reaches the view as is.
     */
    public void getParamListDialog(){
        Subscription subscription=mModel.getParamListDialog()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<PloInfoEntity>>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<PloInfoEntity> info) {
                        mView.showParamListDialog(info);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // These overrides only delegate to BaseSubscriber, so user errors and ngis
                        // check failures keep their default handling.
                        super.onUserError(e);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException e) {
                        super.onCheckNgisFailed(context, e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints the trace before delegating, so the full trace of any failure
                        // reaches the log while the default error handling still runs.
                        e.printStackTrace();
                        super.onError(e);
                    }
                });
        rxManage.add(subscription);
    }

    public void getChaConponActBuyConponDetail(String revertid) {
        // revertid is passed straight to the model; the record list goes to the view method of the
        // same name as this request.
        Subscription subscription=mModel.getChaConponActBuyConponDetail(revertid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<TicketPurchaseRecordEntity>>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<TicketPurchaseRecordEntity> info) {
                        mView.getChaConponActBuyConponDetail(info);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        super.onUserError(e);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException e) {
                        super.onCheckNgisFailed(context, e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        super.onError(e);
                    }
                });
        rxManage.add(subscription);
    }
}
