/*
 * Sends the login request through LoginModel and hands a successful result to the inherited
 * loginSuccess, recording a Login_success analytics event first. Both failure callbacks log
 * Login_fail after BaseSubscriber's own handling has run via super.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.login.interfaces.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

public class LoginPresenter extends LoginRegisterPresenter<LoginContract.IViewSub, LoginModel> {

    public LoginPresenter(Activity act, LoginContract.IViewSub view, LoginModel model) {
        super(act, view, model);
    }

    public void reqLogin(String phone, String pwd) {
        Subscription subscription = mModel.reqLogin(phone, pwd)
                . compose(RxUtils.<LoginRegisterInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo userInfo) {
                        // The event is recorded before loginSuccess because loginSuccess finishes
                        // the activity.
                        UMAnalyzer.onEvent(mContext, "Login_success");
                        loginSuccess(userInfo);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // super runs first, so the default error handling still happens before the
                        // failure event is logged.
                        super.onUserError(e);
                        UMAnalyzer.onEvent(mContext, "Login_fail");
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        super.onUnifiedError(e);
                        UMAnalyzer.onEvent(mContext, "Login_fail");
                    }
                });
        rxManage.add(subscription);
    }

}
