/*
 * Drives the apply screen's two server calls and keeps the state between them. reqMsgCode asks for
 * an SMS code, stores the returned securitycodeid in mSecurityCodeId, and starts or resets the
 * optional countdown timer; reqLogoff then submits with that id. Both subscriptions use the
 * scheduler from RxUtils.getScheduler(true, mView) and are added to rxManage. Results reach the
 * screen only through mView.
 */
package com.lanlatro.epark.loginoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.loginoff.model.LogoffApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;

import rx.Subscription;

public class LogoffApplyPresenter extends BasePresenter<LogoffApplyContract.IViewSub, LogoffApplyModel> {
    /**
     * Set only by a successful code request and never cleared here; a second request overwrites it
     * with the newer id.
     */
    private String mSecurityCodeId;
    /**
     * Optional: every use is null-checked, so the presenter works without a timer if addMsgTimer
     * is never called.
     */
    private MsgTimerPresenter mMsgTimer;

    public LogoffApplyPresenter(Activity context, LogoffApplyContract.IViewSub iView, LogoffApplyModel iModel) {
        super(context, iView, iModel);
    }

    public void addMsgTimer(MsgTimerPresenter proxy) {
        mMsgTimer = proxy;
    }

    public void reqMsgCode(String phone) {
        Subscription subscribe = mModel.reqMsgCode(phone, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel data) {
                        if (mMsgTimer != null) {
                            // The countdown is turned on only once the server accepts the request;
                            // both error paths below set it to false.
                            mMsgTimer.setTimeTaskState(true);
                        }
                        mSecurityCodeId = data.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        super.onUserError(exception);
                        if (mMsgTimer != null) {
                            //请求失败，重置倒计时
                            mMsgTimer.setTimeTaskState(false);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException exception) {
                        super.onUnifiedError(exception);
                        if (mMsgTimer != null) {
                            //请求失败，重置倒计时
                            mMsgTimer.setTimeTaskState(false);
                        }
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqLogoff(String phone, String reason, String securityCode, boolean isCheckSms) {
        //需要短信验证时，必须已请求过验证码
        if ((mSecurityCodeId != null && !mSecurityCodeId.isEmpty()) || !isCheckSms) {
            Subscription subscribe = mModel.reqLogoff(phone, reason, "1", mSecurityCodeId, securityCode)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(LogoffInfo data) {
                            // A non-null messageArr in a success reply is treated as a refusal:
                            // only msg is shown and onLogoffSuccess is not called.
                            if (data.messageArr != null) {
                                mView.showMsg(data.msg);
                            } else {
                                //注销成功
                                mView.onLogoffSuccess(data.msg, data.approveMessage);
                            }
                        }
                    });
            rxManage.add(subscribe);
        }
    }
}
