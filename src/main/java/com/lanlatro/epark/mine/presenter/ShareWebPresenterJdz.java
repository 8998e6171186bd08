/*
 * Records a share through the shared public model and shows the user a share message on every
 * outcome. reqAddShareRecord clears rxManage and sends the PromoParams. It handles success and
 * both error paths itself.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

/**
 * 分享
 */

public class ShareWebPresenterJdz extends BasePresenter<IView, IModel> {
    public ShareWebPresenterJdz(Activity context, IView view, IModel model) {
        super(context, view, model);
    }

    /**
     * 添加分享记录
     *
     * @param params 分享参数
     */
    public void reqAddShareRecord(PromoParams params) {
        rxManage.clear();
        Subscription subscription = getPubModel().reqAddMebShareRecord(params)
                .compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriberEx<LoginRegisterInfo>(null, null) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo info) {
                        // A null or empty server message falls back to the fixed success text;
                        // e.g. a msg of "" shows that text.
                        mView.showOnlyMsgDialog(info.msg != null && !info.msg.isEmpty() ? info.msg : "分享成功", null, null, false);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg("分享成功");
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.showMsg("分享成功");
                    }
                });
        rxManage.add(subscription);
    }

}
