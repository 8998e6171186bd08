/*
 * Runs the first step of a password reset: checking the phone, sending an SMS code and verifying
 * it. reqPhoneExist validates the number and asks the server for its registration status; only
 * status 2 leads on to reqMsgCode, which stores the returned code id in reCode. checkMsgCode later
 * sends that id with the code the user typed and, on success, opens Forget_TwoStepActivity for
 * result. An optional MsgTimerPresenter is switched on when a code is sent and switched off on
 * failure or on successful verification. Every subscription is collected in rxManage.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.ui.activity.Forget_TwoStepActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

public class ForgetPwdPresenter extends BasePresenter<IView, IModel> {

    private String phoneNum;
    private MsgTimerPresenter msgTimer;
    /**
     * Holds the code id from the last successful reqMsgCode. checkMsgCode sends this value, so the
     * initial value goes out if no code has been sent yet.
     */
    private String reCode = "***";

    public ForgetPwdPresenter(Activity act, IView view, IModel model) {
        super(act, view, model);
    }

    public void addMsgTimer(MsgTimerPresenter presenter) {
        this.msgTimer = presenter;
    }

    public void reqPhoneExist(String phone) {
        // Accepts only 11 characters beginning with '1'; a null phone throws NullPointerException
        // here. Any other input just shows a format error.
        if (phone.length() == 11 && "1".equals(phone.substring(0, 1))) {
            phoneNum = StringsUtil.deleterTrim(phone);
            Subscription subscription = getPubModel().reqPhoneExist(phone)
                . compose(RxUtils.<CheckPhoneEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckPhoneEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CheckPhoneEntity entity) {
                        // Status 0, status 1 and any value other than 2 only show a message; only
                        // status 2 continues to the SMS request.
                        if (entity.getRegstatus() == 0) {
                            mView.showMsg("号码没有注册");
                        } else if (entity.getRegstatus() == 1) {
                            mView.showMsg("号码没有激活");
                        } else if (entity.getRegstatus() == 2) {
                            reqMsgCode();
                        } else {
                            mView.showMsg("号码已经注销");
                        }
                    }
                });
            rxManage.add(subscription);
        } else {
            mView.showMsg("手机号码格式错误");
        }
    }

    private void reqMsgCode() {
        Subscription subscription = getPubModel().reqMsgCode(phoneNum, "3")
                . compose(RxUtils.<GetSecurityCodeModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel model) {
                        // The countdown starts only after the server confirms the send, and both
                        // error callbacks turn it back off.
                        if (msgTimer != null) msgTimer.setTimeTaskState(true);
                        reCode = model.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                        if (msgTimer != null) msgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        super.onUnifiedError(e);
                        if (msgTimer != null) msgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscription);
    }

    public void checkMsgCode(final String phoneNum, String msgCode) {
        if (phoneNum.length() == 11 && "1".equals(phoneNum.substring(0, 1))) {
            this.phoneNum = StringsUtil.deleterTrim(phoneNum);
            Subscription subscription = getPubModel().checkMsgCode("3", phoneNum, reCode, msgCode)
                . compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        if (msgTimer != null) msgTimer.setTimeTaskState(false);
                        Intent intent = new Intent(mContext, Forget_TwoStepActivity.class);
                        // The extra carries the method's phoneNum argument captured by the inner
                        // class, not the trimmed field. The receiving activity must read the key
                        // "phonenun" exactly as it is spelled here.
                        intent.putExtra("phonenun", phoneNum);
                        mContext.startActivityForResult(intent, 1);
                    }
                });
            rxManage.add(subscription);
        } else {
            mView.showMsg("手机号码格式错误");
        }
    }

}
