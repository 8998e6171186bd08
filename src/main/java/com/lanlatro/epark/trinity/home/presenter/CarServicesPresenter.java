/*
 * Loads the car-life screen and records service clicks through CarServicesModel.
 * reqCarLifeShowList shows the banner list and then the service list from one response. Its
 * NoDataSubscriber judges emptiness by the service list alone. reqUpdateClickRate sends a service
 * id and ignores the reply.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.NoDataSubscriber;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.home.interfaces.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;

import java.util.List;

import rx.Subscription;

/**
 * Describe:车生活
 */

public class CarServicesPresenter extends BasePresenter<CarServicesContract.IViewSub, CarServicesModel> {

    public CarServicesPresenter(Activity context, CarServicesContract.IViewSub view, CarServicesModel model) {
        super(context, view, model);
    }

    /**
     * 车生活展示列表
     */
    public void reqCarLifeShowList() {
        // This also clears any click-rate subscriptions registered earlier, because both methods
        // add to the same rxManage.
        rxManage.clear();

        Subscription subscription = mModel.reqCarLifeShowList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new NoDataSubscriber<ResCarServicesData>(mContext, mView) {
                    // Filled in onUserSucceed and read by isNoData, so a non-empty service list
                    // counts as data even when the banner list is empty.
                    private List<ResCarServicesInfo> list;

                    @Override
                    protected boolean isNoData() {
                        return list == null || list.isEmpty();
                    }

                    @Override
                    protected void onUserSucceed(ResCarServicesData result) {
                        mView.showBannerList(result.getAdverlist());

                        list = result.getCarlifelist();

                        mView.showServicesList(list);

                    }
                });
        rxManage.add(subscription);
    }

    /**
     * id 服务id
     */
    public void reqUpdateClickRate(String id) {
        // A null or empty id sends nothing.
        if (TextUtils.isEmpty(id)) return;
        // The reply is not used, and unlike the list request, rxManage is not cleared before this
        // one is added.
        Subscription subscription = mModel.reqUpdateClickRate(id)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                    }
                });
        rxManage.add(subscription);
    }

}
