/*
 * Loads a general monthly card's details and submits an application for it. getCardInfo hands the
 * fetched GeneralCardInfo straight to the view, while reqApplyPloMonthCard sends the caller's
 * object and, when it succeeds, copies the server's id, order id and total price onto that same
 * object before reporting it. Both clear rxManage before subscribing, so the later call clears
 * whatever the earlier one added.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.GeneralCardDetailsContract;
import com.lanlatro.epark.card.model.GeneralCardDetailsModel;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 普通月卡详情
 */

public class GeneralCardDetailsPresenter extends BasePresenter<GeneralCardDetailsContract.IViewSub, GeneralCardDetailsModel> {

    public GeneralCardDetailsPresenter(Activity activity, GeneralCardDetailsContract.IViewSub view, GeneralCardDetailsModel model) {
        super(activity, view, model);
    }

    /**
     * 获取普通月卡信息
     *
     * @param cardId
     */
    public void getCardInfo(String cardId,boolean showDate) {
        rxManage.clear();

        // showDate is passed to the model as given; nothing in this presenter reads it.
        Subscription s =
                mModel.getCardInfo(cardId,showDate)
                        .compose(RxUtils.<GeneralCardInfo>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<GeneralCardInfo>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(GeneralCardInfo data) {
                                mView.onCardInfo(data);
                            }
                        });

        rxManage.add(s);

    }

    /**
     * 普通月卡申请
     *
     * @param cardInfo
     */
    public void reqApplyPloMonthCard(final GeneralCardInfo cardInfo) {
        rxManage.clear();
        Subscription s =
                mModel.reqApplyPloMonthCard(cardInfo)
                        .compose(RxUtils.<GeneralCardInfo>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<GeneralCardInfo>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(GeneralCardInfo data) {
                                // The view receives the caller's cardInfo rather than data, so
                                // fields the server does not echo back are kept; only id, order id
                                // and total price are taken from the response.
                                cardInfo.setId(data.getId());
                                cardInfo.setOrderid(data.getOrderid());
                                cardInfo.setTotalprice(data.getTotalprice());
                                mView.onApplyCardSuccess(cardInfo);
                            }

                        });

        rxManage.add(s);
    }

}
