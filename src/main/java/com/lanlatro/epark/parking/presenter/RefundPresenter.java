/*
 * Submits a refund request built from the payee's name, account, bank, type and amount, and
 * reports the outcome on the view. A business error shows the server's message, or a fixed failure
 * text when there is none. Errors that reach onError always show that fixed text.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.RefundContract;
import com.lanlatro.epark.parking.model.RefundModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import rx.Subscription;

public class RefundPresenter extends BasePresenter<RefundContract.IViewSub, RefundModel> {

    public RefundPresenter(Activity context, RefundContract.IViewSub view, RefundModel model) {
        super(context, view, model);
    }

    /**
     * 退款订单提交
     *
     * @param refundName    姓名
     * @param refundAccount 账号
     * @param refundBank    银行
     * @param refundType    退款类型
     * @param refundMoney   退款金额
     */
    public void addRefundOrder(String refundName, String refundAccount, String refundBank, int refundType, String refundMoney) {
        // On success, shows "提交成功", sets RESULT_OK and closes the screen.
        Subscription subscription = mModel.addOrderFinishRecord(refundName, refundAccount, refundBank, refundType, refundMoney)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        mView.showMsg("提交成功");
                        // RESULT_OK is set before finish so that it reaches the activity that
                        // started this screen.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // The exception is null-checked before its message is read, and an empty
                        // message falls back to "提交失败".
                        if (e != null && !TextUtils.isEmpty(e.getMsg())) {
                            mView.showMsg(e.getMsg());
                        } else {
                            mView.showMsg("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMsg("提交失败");
                    }
                });
        rxManage.add(subscription);
    }
}
