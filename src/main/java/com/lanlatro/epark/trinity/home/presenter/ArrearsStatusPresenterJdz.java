/*
 * Requests the arrears state through the shared public model's getBacksState and passes the
 * ResBackRecord straight to the view's onArrearsStatus. Only the success callback is overridden,
 * so failures are left to BaseSubscriberEx's own handling.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.trinity.home.interfaces.ArrearsStatusContractJdz;

import rx.Subscription;

public class ArrearsStatusPresenterJdz extends BasePresenter<ArrearsStatusContractJdz.IViewSub, BaseModel> {

    public ArrearsStatusPresenterJdz(Activity context, ArrearsStatusContractJdz.IViewSub view, BaseModel model) {
        super(context, view, model);
    }

    public void reqArrearsStatus() {
        // Clearing rxManage first means repeated calls leave only the newest request registered
        // there.
        rxManage.clear();
        Subscription subscription = getPubModel().getBacksState("2")
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBackRecord>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBackRecord result) {
                        mView.onArrearsStatus(result);
                    }
                });
        rxManage.add(subscription);
    }
}
