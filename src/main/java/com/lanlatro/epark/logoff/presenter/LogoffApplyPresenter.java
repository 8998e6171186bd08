/*
 * Drives the deregistration application. reqMsgCode asks for an SMS code and remembers the
 * security code id the server returns, and reqLogoff later submits the application with that id
 * and the code the user typed. The optional MsgTimerPresenter set through addMsgTimer is switched
 * on when a code is sent and off when sending fails. Every subscription goes into rxManage.
 */
package com.lanlatro.epark.logoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.logoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.logoff.model.LogoffApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;

import rx.Subscription;

public class LogoffApplyPresenter extends BasePresenter<LogoffApplyContract.IViewSub, LogoffApplyModel> {

    private MsgTimerPresenter mMsgTimer;
    /**
     * Set only by a successful reqMsgCode and kept for later reqLogoff calls; each newer success
     * replaces it.
     */
    private String mSecurityCodeId;

    public LogoffApplyPresenter(Activity context, LogoffApplyContract.IViewSub view, LogoffApplyModel model) {
        super(context, view, model);
    }

    public void addMsgTimer(MsgTimerPresenter timer) {
        this.mMsgTimer = timer;
    }

    public void reqMsgCode(String tel) {
        // The SMS request goes through the shared model from getPubModel rather than through
        // mModel.
        Subscription subscription = this.getPubModel()
                .reqMsgCode(tel, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel result) {
                        // The timer is optional, and when present it is switched on only after the
                        // server confirms the code was sent.
                        if (mMsgTimer != null)
                            mMsgTimer.setTimeTaskState(true);
                        // This id must accompany the typed code in reqLogoff; without it reqLogoff
                        // sends nothing.
                        LogoffApplyPresenter.this.mSecurityCodeId = result.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Both error paths keep the base handling first and then switch the timer
                        // state off.
                        super.onUserError(e);
                        if (mMsgTimer != null)
                            mMsgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ce) {
                        super.onUnifiedError(ce);
                        if (mMsgTimer != null)
                            mMsgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscription);
    }

    public void reqLogoff(String tel,
                          String applyReason,
                          String securityCode) {
        // Without a stored code id from a successful reqMsgCode, this call sends no request and
        // gives the view no callback.
        if(this.mSecurityCodeId!= null && !mSecurityCodeId.isEmpty()) {
            Subscription subscription = mModel
                    .reqLogoff(tel, applyReason, "1",this.mSecurityCodeId, securityCode)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                        @Override
                        protected void onUserSuccess(ResBase result) {
                            // The server's msg text is handed to the view as the success message.
                            mView.onLogoffSuccess(result.msg);
                        }
                    });
            rxManage.add(subscription);
        }
    }
}
