/*
 * Extends MinePresenter with two lookups by phone number, one for a merchant and one for a
 * monitor. Both cast the model to MineModelSub and, on success, log the result and open
 * MerchantActivity with it. They differ only in which model call they make. Neither subscription
 * is added to rxManage.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.util.Log;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.main.model.MineModelSub;
import com.lanlatro.epark.merchant.ui.activity.MerchantActivity;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.model.MineModel;
import com.lanlatro.epark.trinity.main.presenter.MinePresenter;

public class MinePresenterStub extends MinePresenter {

    public MinePresenterStub(Activity activity, MineContract.IViewSub view, MineModel model) {
        super(activity, view, model);
    }

    /**
     * The model given to the constructor must be a MineModelSub at runtime, otherwise this cast
     * throws ClassCastException.
     */
    public void getMerchantByUserPhone(String phone) {


        ((MineModelSub) mModel).getMerchantByUserPhone(phone)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<MerchantInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(MerchantInfo merchantInfo) {
                        Log.e("onUserSuccess: ", merchantInfo.toString());
                        MerchantActivity.to(mContext, merchantInfo);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Keeps the base user-error handling and also prints the stack trace.
                        super.onUserError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to the base class's error handling.
                        super.onError(e);
                    }
                });

    }

    /**
     * Same flow as getMerchantByUserPhone, but calls getMonitorByUserPhone. The result type is
     * still MerchantInfo and it opens the same MerchantActivity.
     */
    public void getMonitorByUserPhone(String phone) {

        ((MineModelSub) mModel).getMonitorByUserPhone(phone)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<MerchantInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(MerchantInfo merchantInfo) {
                        Log.e("onUserSuccess: ", merchantInfo.toString());
                        MerchantActivity.to(mContext, merchantInfo);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        super.onUserError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
