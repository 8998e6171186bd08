/*
 * Feeds the section-choosing screen with two lists, the bound car plates and the stations
 * available to a chosen plate. Each list is fetched from the model, observed through
 * RxUtils.getScheduler with mView and, on success, handed to the matching view callback. Both
 * methods clear the same rxManage before adding their subscription, so starting one request clears
 * whatever the other registered.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardSectionModel;

import rx.Subscription;

public class MonthCardSectionPresenter extends BasePresenter<MonthCardSectionContract.IViewSub,MonthCardSectionModel> {

    public MonthCardSectionPresenter(Activity mContext, MonthCardSectionContract.IViewSub mView, MonthCardSectionModel mModel) {
        super(mContext, mView, mModel);
    }

    public void getBindCarList(){
        rxManage.clear();
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel bindCarModel) {
                        // Only the data part of the plate response reaches the view, while the
                        // whole ResCardSectionModel is passed on for stations.
                        mView.onBindPlateData(bindCarModel.getData());
                    }
                });
        rxManage.add(subscribe);
    }

    public void getAvaliableStation(String carNumber){
        rxManage.clear();
        Subscription subscribe = mModel.getAvaliableStation(carNumber)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResCardSectionModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResCardSectionModel resCardSectionModel) {
                        mView.onSectionData(resCardSectionModel);
                    }
                });
        rxManage.add(subscribe);
    }

}
