/*
 * Loads the list of card areas: getPloCardAreaList clears rxManage, requests
 * PloCardAreaModel.reqPloCardAreaList through the shared scheduler transform, subscribes with a
 * BaseSubscriber and passes the reply's data field to the view's onCardAreaData.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.PloCardAreaContract;
import com.lanlatro.epark.card.model.PloCardAreaModel;
import com.lanlatro.epark.entity.PloCardAreaList;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class PloCardAreaPresenter extends BasePresenter<PloCardAreaContract.IViewSub, PloCardAreaModel> {
    public PloCardAreaPresenter(Activity mContext, PloCardAreaContract.IViewSub mView, PloCardAreaModel mModel) {
        super(mContext, mView, mModel);
    }

    public void getPloCardAreaList(){
        rxManage.clear();
        Subscription subscription = mModel.reqPloCardAreaList().compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<PloCardAreaList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardAreaList list) {
                        // Only list.data reaches the view; the wrapper object itself is not passed
                        // on.
                        mView.onCardAreaData(list.data);
                    }
                });
        rxManage.add(subscription);
    }
}
