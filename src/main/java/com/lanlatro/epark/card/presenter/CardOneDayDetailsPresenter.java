/*
 * Loads a one-day pass's details and submits an application for it. getCardInfo passes the fetched
 * CardOneDayInfo straight to the view, while reqApplyCardOneDay sends the caller's object and, on
 * success, copies the server's id, order id and total price back onto that same object before
 * reporting it. Both clear rxManage before subscribing, so whichever starts later clears what the
 * earlier one added.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.CardOneDayDetailsContract;
import com.lanlatro.epark.card.model.CardOneDayDetailsModel;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 一日通详情请求
 */

public class CardOneDayDetailsPresenter extends BasePresenter<CardOneDayDetailsContract.IViewSub, CardOneDayDetailsModel> {

    public CardOneDayDetailsPresenter(Activity activity, CardOneDayDetailsContract.IViewSub view, CardOneDayDetailsModel model) {
        super(activity, view, model);
    }

    /**
     * 获取卡片信息详情
     *
     * @param cardId
     */
    public void getCardInfo(String cardId, boolean showDate) {
        rxManage.clear();

        // showDate goes to the model unchanged; this presenter does not read it.
        Subscription s =
                mModel.getCardInfo(cardId,showDate)
                        .compose(RxUtils.<CardOneDayInfo>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<CardOneDayInfo>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(CardOneDayInfo data) {
                                mView.onCardInfo(data);
                            }
                        });

        rxManage.add(s);

    }

    public void reqApplyCardOneDay(final CardOneDayInfo cardInfo) {
        rxManage.clear();

        Subscription s =
                mModel.reqApplyCardOneDay(cardInfo)
                        .compose(RxUtils.<CardOneDayInfo>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<CardOneDayInfo>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(CardOneDayInfo applyRes) {
                                // The caller's cardInfo, not applyRes, reaches the view, so fields
                                // the server does not return, such as those set when the pass was
                                // built, are kept; only these three come from the response.
                                cardInfo.setId(applyRes.getId());
                                cardInfo.setOrderid(applyRes.getOrderid());
                                cardInfo.setTotalprice(applyRes.getTotalprice());
                                mView.onApplyCardSuccess(cardInfo);
                            }

                        });

        rxManage.add(s);
    }

}
