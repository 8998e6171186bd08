/*
 * Loads the month-card list for its view: the model's request is observed through
 * RxUtils.getScheduler with mView, and on success only the data list from the response is handed
 * to mView.onMonthCardList.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardModel;

import java.util.List;

import rx.Subscription;

public class MonthCardPresenter extends BasePresenter<MonthCardContract.IViewSub,MonthCardModel> {

    public MonthCardPresenter(Activity mContext, MonthCardContract.IViewSub mView, MonthCardModel mModel) {
        super(mContext, mView, mModel);
    }

    public void getMonthCardList(){
        // Clearing rxManage first leaves it holding just this new subscription, so repeated calls,
        // such as the one made on every resume of MonthCardActivity, do not pile up.
        rxManage.clear();
        Subscription subscribe = mModel.getMonthCardList()
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResMonthCardList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResMonthCardList resMonthCardList) {
                        List<ResMonthCardInfo> data = resMonthCardList.data;
                        mView.onMonthCardList(data);
                    }
                });
        rxManage.add(subscribe);
    }
}
