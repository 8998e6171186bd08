/*
 * Wraps three coupon requests: the ongoing daily coupon, grabbing that coupon, and the purchasable
 * coupon cards. Each sends its result straight to the view method of the same name. The handlers
 * share one pattern: the onUserError and onCheckNgisFailed overrides just delegate to
 * BaseSubscriber, and onError prints the stack trace before delegating. No coupon state is kept in
 * the presenter, so the view holds whatever it receives.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ChargingDiscountEntity;
import com.lanlatro.epark.parking.interfaces.ChargingDiscountContract;
import com.lanlatro.epark.parking.model.ChargingDiscountModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class ChargingDiscountPresenter extends BasePresenter<ChargingDiscountContract.IViewSub, ChargingDiscountModel> {

    public ChargingDiscountPresenter(Activity mCtx, ChargingDiscountContract.IViewSub mView, ChargingDiscountModel mModel) {
        super(mCtx, mView, mModel);
    }

    //获取正在进行的优惠卷详情
    public void getChaConponActDayConpon() {
        // The whole list wrapper goes to the view unchanged; any checks on its contents are left
        // to the view.
        Subscription subscription = mModel.getChaConponActDayConpon()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<ChargingDiscountEntity>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ChargingDiscountEntity> bean) {
                        mView.getChaConponActDayConpon(bean);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Only delegates, so error display is whatever BaseSubscriber does; no
                        // view method of this presenter is called on failure.
                        super.onUserError(ex);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context ctx, InvalidException ex) {
                        super.onCheckNgisFailed(ctx, ex);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The trace is printed first, then super.onError still runs, so the base
                        // error handling is not skipped.
                        e.printStackTrace();
                        super.onError(e);
                    }

                });
        rxManage.add(subscription);
    }

    //抢优惠券的接口
    public void getChaConponActRobDayConpon() {
        Subscription subscription = mModel.getChaConponActRobDayConpon()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase bean) {
                        // The view gets the result before the server message is shown. This is the
                        // only one of the three requests that also shows a message on success.
                        mView.getChaConponActRobDayConpon(bean);
                        mView.showMsg(bean.msg);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context ctx, InvalidException ex) {
                        super.onCheckNgisFailed(ctx, ex);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        super.onError(e);
                    }

                });
        rxManage.add(subscription);
    }

    //获取购买优惠券卡片的接口
    public void getChaConponActBuyConpon() {
        // Built like getChaConponActDayConpon, with the same list type and handlers; only the
        // model call and the view method differ.
        Subscription subscription = mModel.getChaConponActBuyConpon()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<ChargingDiscountEntity>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ChargingDiscountEntity> bean) {
                        mView.getChaConponActBuyConpon(bean);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context ctx, InvalidException ex) {
                        super.onCheckNgisFailed(ctx, ex);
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
