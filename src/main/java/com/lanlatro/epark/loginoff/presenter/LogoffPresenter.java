/*
 * Runs the two requests of the first cancellation screen through LogoffModel and forwards each
 * successful LogoffInfo to the view. The display texts go to onLogoffConditions, and the check
 * result goes with the phone number to onLogoff. Subscriptions are added to rxManage, and errors
 * are left to the base BaseSubscriber handling.
 */
package com.lanlatro.epark.loginoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffContract;
import com.lanlatro.epark.loginoff.model.LogoffModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class LogoffPresenter extends BasePresenter<LogoffContract.IViewSub, LogoffModel> {
    public LogoffPresenter(Activity context, LogoffContract.IViewSub iView, LogoffModel iModel) {
        super(context, iView, iModel);
    }

    /**
     * 请求注销条件展示信息
     */
    public void reqLogoffParamInfo() {
        Subscription subscribe = mModel.reqLogoffParamInfo()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo data) {
                        // The whole LogoffInfo is passed as well, so the view can keep fields
                        // beyond the two texts, such as checksms.
                        mView.onLogoffConditions(data.logofftips, data.cancelcopywriting, data);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 请求跳转的界面
     */
    public void reqCheckLogoffCondition(String tel) {
        // It runs the check that picks the next screen.
        Subscription subscribe = mModel.reqCheckLogoffCondition(tel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo data) {
                        // tel is captured from the call, not from the reply, so the next screen
                        // gets the number that was checked.
                        mView.onLogoff(data, tel);
                    }
                });
        rxManage.add(subscribe);
    }
}
