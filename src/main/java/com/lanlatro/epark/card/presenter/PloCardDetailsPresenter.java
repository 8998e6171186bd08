/*
 * Backs the parking-lot card details screen with two requests: getCardInfo loads a card by id and
 * hands it to onCardInfo, and reqApplyPloMonthCard submits a monthly renewal for a card the caller
 * already holds. Both clear rxManage before subscribing, so starting one removes the other's
 * subscription from rxManage.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.PloCardDetailsContract;
import com.lanlatro.epark.card.model.PloCardDetailsModel;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class PloCardDetailsPresenter extends BasePresenter<PloCardDetailsContract.IViewSub,PloCardDetailsModel>{

    public PloCardDetailsPresenter(Activity mContext, PloCardDetailsContract.IViewSub mView, PloCardDetailsModel mModel) {
        super(mContext, mView, mModel);
    }

    public void getCardInfo(String cardId,boolean showDate) {
        rxManage.clear();
        // showDate goes only to the model; the scheduler is always given true.
        Subscription rxSubscription=mModel.getCardInfo(cardId,showDate)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardInfo>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardInfo ploCardInfo) {
                        mView.onCardInfo(ploCardInfo);
                    }
                });
        rxManage.add(rxSubscription);
    }

    /**
     * @Description:    停车场包月续费
     */
    public void reqApplyPloMonthCard(final PloCardInfo cardInfo) {
        rxManage.clear();
        // cardInfo is final so the subscriber can update it; the view finally receives the
        // caller's object, not the reply.
        Subscription rxSubscription=mModel.reqApplyPloMonthCard(cardInfo)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardInfo>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardInfo ploCardInfo) {
                        // Only id, order id and total price are copied from the reply into the
                        // caller's card; every other field keeps the value the caller sent.
                        cardInfo.setId(ploCardInfo.getId());
                        cardInfo.setOrderid(ploCardInfo.getOrderid());
                        cardInfo.setTotalprice(ploCardInfo.getTotalprice());
                        mView.onApplyCardSuccess(cardInfo);
                    }
                });
        rxManage.add(rxSubscription);

    }
}
