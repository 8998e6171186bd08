/*
 * Loads one road monthly card by id: getCardInfo clears rxManage, asks RoadCardDetailsModel for
 * the card, subscribes through the shared scheduler transform and hands the RoadCardInfo unchanged
 * to the view's onCardInfo.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.RoadCardDetailsContract;
import com.lanlatro.epark.card.model.RoadCardDetailsModel;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class RoadCardDetailsPresenter extends BasePresenter<RoadCardDetailsContract.IViewSub,RoadCardDetailsModel>{


    public RoadCardDetailsPresenter(Activity mContext, RoadCardDetailsContract.IViewSub mView, RoadCardDetailsModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * 获取固定车位信息（道路月卡）
     * @param cardId
     */
    public void getCardInfo(String cardId) {
        // Clearing before the request keeps rxManage holding only this subscription once it is
        // added below.
        rxManage.clear();
        Subscription rxSubscription=mModel.getCardInfo(cardId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<RoadCardInfo>(mContext,mView) {

                    @Override
                    protected void onUserSuccess(RoadCardInfo roadCardInfo) {
                        mView.onCardInfo(roadCardInfo);
                    }
                });
        rxManage.add(rxSubscription);
    }
}
