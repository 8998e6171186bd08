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

/**
 * Submits a refund application for a finished order.
 */
public class RefundPresenter extends BasePresenter<RefundContract.IViewSub, RefundModel> {

    public RefundPresenter(Activity context, RefundContract.IViewSub view, RefundModel model) {
        super(context, view, model);
    }

    /**
     * 退款订单提交
     *
     * @param billcode   订单id
     * @param linkMan    联系人
     * @param linkNumber 联系人号码
     * @param uType      用户类型
     * @param reason     申请理由
     */
    public void addRefundOrder(String billcode, String linkMan, String linkNumber, int uType, String reason) {
        // On success, shows "提交成功", closes the screen and sets RESULT_OK.
        Subscription subscription = mModel.addOrderFinishRecord(billcode, linkMan, linkNumber, uType, reason)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        mView.showMsg("提交成功");
                        mContext.finish();
                        mContext.setResult(Activity.RESULT_OK);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Prefers the server's message. A null exception or empty message falls
                        // back to "提交失败".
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
