/*
 * Sends one redemption code to the model and shows a single-message dialog whatever the outcome. A
 * success dialog uses fixed text, and a failure shows the server message.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.CDKRechargeContract;
import com.lanlatro.epark.parking.model.CDKRechargeModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CDKRechargePresenter extends BasePresenter<CDKRechargeContract.IViewSub, CDKRechargeModel> {
    public CDKRechargePresenter(Activity mCtx, CDKRechargeContract.IViewSub iView, CDKRechargeModel iModel) {
        super(mCtx, iView, iModel);
    }

    /**
     * 兑换
     */
    public void cdkRecharge(String cdk) {
        Subscription subscription = mModel.cdkRecharge(cdk)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resData) {
                        mView.showOnlyMsgDialog("兑换成功", "", ()->{},false);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        String msg = ex.getMsg();
                        // TextUtils.isEmpty covers both null and "", so an error with no message
                        // falls back to the generic failure text.
                        msg = TextUtils.isEmpty(msg) ? "兑换失败" : msg;
                        mView.showOnlyMsgDialog(msg, "", () -> {}, false);
                    }

                });
        rxManage.add(subscription);
    }

}
