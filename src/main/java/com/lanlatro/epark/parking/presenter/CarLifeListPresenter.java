/*
 * Requests the list once per call and passes the whole result object to the view's success method.
 * On error it passes only the error message to the failure method, with no local state kept.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeListContract;
import com.lanlatro.epark.parking.model.CarLifeListModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CarLifeListPresenter extends BasePresenter<CarLifeListContract.IViewSub, CarLifeListModel> {
    public CarLifeListPresenter(Activity mCtx, CarLifeListContract.IViewSub iView, CarLifeListModel model) {
        super(mCtx, iView, model);
    }

    /**
     * 获取列表
     */
    public void reqCarLifeList() {
        // Each call adds a new subscription to rxManage; repeated calls are not cancelled or
        // merged here.
        Subscription subscription = mModel.reqCarLifeList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarLifeListInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeListInfo result) {
                        mView.setSuccData(result);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.setFailData(ex.getMsg());
                    }

                });
        rxManage.add(subscription);
    }
}
