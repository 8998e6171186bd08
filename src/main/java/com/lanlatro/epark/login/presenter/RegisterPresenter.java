/*
 * Drives the registration flow in steps: checkPhoneExist asks whether the phone is taken and, if
 * not, reqMsgCode sends an SMS code and stores its id in reCode. checkMsgCode then verifies the
 * typed code with that id, and only after it is accepted does reqRegister create the account and
 * pass the result to registerSuccess. The optional msgTimer countdown starts when a code is sent
 * and stops when sending fails or the code is accepted. Every subscription goes into rxManage.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.MathsUtil;

import rx.Observable;
import rx.Subscription;

/**
 * Registration: the phone must not be registered yet, then an SMS code is sent (getSecurityCode),
 * checked (compareCode) and the account is created (registerMeb).
 */
public class RegisterPresenter extends LoginRegisterPresenter<RegiseterContract.IViewSub, RegisterModel> {

    /** SMS business type of a registration. */
    protected static final String MSG_TYPE_REGISTER = "1";

    /**
     * Set through addMsgTimer and checked for null before each use, so registration works without
     * a countdown.
     */
    private MsgTimerPresenter msgTimer;
    /**
     * Id of the last SMS code sent; checkMsgCode sends it with the code the user typed.
     */
    private String reCode = "";

    public RegisterPresenter(Activity act, RegiseterContract.IViewSub view, RegisterModel model) {
        super(act, view, model);
    }

    /**
     * Must be called before a code is requested for the countdown to start.
     */
    public void addMsgTimer(MsgTimerPresenter presenter) {
        this.msgTimer = presenter;
    }

    /**
     * Sends the SMS code unless the phone already has an active account (regstatus 2, as read by
     * ForgetPwdPresenter).
     */
    public void checkPhoneExist(final String phone) {
        // The check runs before any SMS is sent, so a taken number never gets a code.
        Subscription subscription = getPubModel().reqPhoneExist(phone)
                .compose(RxUtils.<CheckPhoneEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckPhoneEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CheckPhoneEntity entity) {
                        // Any status other than 2 goes on to send the code.
                        if (entity.getRegstatus() == 2) {
                            mView.showMsg("该号码已注册");
                        } else {
                            reqMsgCode(phone);
                        }
                    }
                });
        rxManage.add(subscription);
    }

    private void reqMsgCode(String phone) {
        Subscription subscription = getPubModel().reqMsgCode(phone, MSG_TYPE_REGISTER)
                .compose(RxUtils.<GetSecurityCodeModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel model) {
                        // The countdown starts only after a successful send.
                        if (msgTimer != null) msgTimer.setTimeTaskState(true);
                        reCode = model.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // The base handling runs first, then the countdown stops so the user can
                        // request a code again.
                        super.onUserError(e);
                        if (msgTimer != null) msgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        super.onUnifiedError(e);
                        // Handled the same way as a user error, so both failure paths stop the
                        // countdown.
                        if (msgTimer != null) msgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Checks the SMS code, then registers with the MD5 of the password.
     */
    public void checkMsgCode(final String phone, final String pwd, String code) {
        // Passing a RegisterRequest delays building the register call until the code has been
        // accepted.
        checkMsgCodeThenRegister(phone, code, new RegisterRequest() {
            @Override
            public Observable<LoginRegisterInfo> create() {
                // The password is sent as its MD5 rather than as typed.
                return mModel.reqRegister(phone, MathsUtil.getMD5Code(pwd));
            }
        });
    }

    /**
     * Builds the registration request once the SMS code has been accepted.
     */
    protected interface RegisterRequest {
        /**
         * Called only once the code has been accepted.
         */
        Observable<LoginRegisterInfo> create();
    }

    /**
     * Protected so a subclass can reuse the code check with its own registration request.
     */
    protected void checkMsgCodeThenRegister(String phone, String code, final RegisterRequest request) {
        Subscription subscription = getPubModel().checkMsgCode(MSG_TYPE_REGISTER, phone, reCode, code)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // The countdown stops once the code has been accepted.
                        if (msgTimer != null) msgTimer.setTimeTaskState(false);
                        // create runs only here, so a rejected code never sends a registration
                        // request.
                        reqRegister(request.create());
                    }
                });
        rxManage.add(subscription);
    }

    private void reqRegister(Observable<LoginRegisterInfo> observable) {
        Subscription subscription = observable
                .compose(RxUtils.<LoginRegisterInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo info) {
                        // The result goes to registerSuccess in the parent presenter.
                        registerSuccess(info);
                    }
                });
        rxManage.add(subscription);
    }
}
