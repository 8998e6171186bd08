/*
 * Chains the two coupon requests. reqUsableCoupon asks for a usable coupon for the amount due.
 * When a coupon number comes back, it calls reqCheckCouponBycouponno with the same amount, and
 * that result goes to the view's onCouponResult along with the coupon entity. Both subscriptions
 * run through RxUtils.getScheduler and are added to rxManage.
 */
package com.lanlatro.epark.arrears.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.arrears.interfaces.BackPayCouponContract;
import com.lanlatro.epark.arrears.model.BackPayCouponModel;
import com.lanlatro.epark.entity.BackPayCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BackPayCouponPresenter extends BasePresenter<BackPayCouponContract.IViewSub, BackPayCouponModel> {
    public BackPayCouponPresenter(Activity context, BackPayCouponContract.IViewSub view, BackPayCouponModel model) {
        super(context, view, model);
    }

    public void reqUsableCoupon(String shouldpay) {
        Subscription subscribe = mModel.reqUsableCoupon(shouldpay).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResCouponEntity>(null, mView) {
            @Override
            protected void onUserSuccess(ResCouponEntity couponEntity) {
                // A null or empty coupon number ends the chain, so the view gets no onCouponResult
                // call in that case.
                if (null != couponEntity.couponno && !couponEntity.couponno.isEmpty()) {
                    reqCheckCouponBycouponno(shouldpay, couponEntity);
                }
            }
        });
        rxManage.add(subscribe);
    }

    public void reqCheckCouponBycouponno(String shouldpay, ResCouponEntity entity) {
        // A null entity sends a null coupon number. The same entity object is handed to the view
        // unchanged once the check succeeds.
        Subscription subscribe = mModel.reqCheckCouponBycouponno(shouldpay, entity != null ? entity.couponno : null).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<BackPayCouponEntity>(mContext, mView) {
            @Override
            protected void onUserSuccess(BackPayCouponEntity couponEntity) {
                mView.onCouponResult(couponEntity, entity);
            }
        });
        rxManage.add(subscribe);
    }
}
