/*
 * Reads and changes the auto-pay setting. reqAutoPayInfo queries the current state through the
 * shared public model, and reqSetAutoPay sends a new contract_state through this screen's model.
 * Both pass the returned ResAutoPay to the same handleGetAutoData, so the view renders a query and
 * an update the same way.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.interfaces.SettingContract;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 设置
 */
public class SettingPresenter extends BasePresenter<SettingContract.IViewSub, SettingModel> {
    public SettingPresenter(Activity context, SettingContract.IViewSub view, SettingModel model) {
        super(context, view, model);
    }

    public void reqAutoPayInfo(boolean isShowProgress) {
        // isShowProgress is forwarded as the boolean argument of RxUtils.getScheduler;
        // reqSetAutoPay always passes true there.
        Subscription subscription = getPubModel().reqAutoPayInfo().compose(RxUtils.getScheduler(isShowProgress, mView)).subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResAutoPay resAutoPay) {
                mView.handleGetAutoData(resAutoPay);
            }
        });

        rxManage.add(subscription);
    }


    public void reqSetAutoPay(int contract_state) {
        Subscription subscription = mModel.reqSetAutoPay(contract_state).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResAutoPay resAutoPay) {
                mView.handleGetAutoData(resAutoPay);
            }
        });
        rxManage.add(subscription);
    }
}
