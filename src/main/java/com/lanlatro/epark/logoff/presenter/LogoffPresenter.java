/*
 * Drives the first deregistration screen through LogoffModel. reqLogoffParamInfo loads the tips
 * shown to the user, and reqCheckLogoffCondition checks a phone number. Both requests run on the
 * shared scheduler with the view and report success through onUserSuccess. Both add their
 * subscriptions to rxManage, and any error handling is left to BaseSubscriber.
 */
package com.lanlatro.epark.logoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffContract;
import com.lanlatro.epark.logoff.model.LogoffModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class LogoffPresenter extends BasePresenter<LogoffContract.IViewSub, LogoffModel> {

    public LogoffPresenter(Activity context, LogoffContract.IViewSub view, LogoffModel model) {
        super(context, view, model);
    }

    public void reqLogoffParamInfo() {
        Subscription subscription = mModel
                .reqLogoffParamInfo()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(LogoffInfo result) {
                        // Only the logofftips field of the reply reaches the view.
                        mView.onLogoffConditions(result.logofftips);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Calls checkLogOffCondition. tel is final so the callback can return it with the result.
     */
    public void reqCheckLogoffCondition(final String tel) {
        Subscription subscription = mModel
                .reqCheckLogoffCondition(tel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(LogoffInfo result) {
                        // The whole reply goes to the view together with the tel it was checked
                        // for.
                        mView.onLogoff(result, tel);
                    }
                });
        rxManage.add(subscription);
    }
}
