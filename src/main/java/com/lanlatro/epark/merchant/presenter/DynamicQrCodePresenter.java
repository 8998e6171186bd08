/*
 * Requests a validation key for a merchant's coupon ticket and passes it to DynamicQrCodeActivity,
 * which updates its QR code with it.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.merchant.entity.DynamicQrCode;
import com.lanlatro.epark.merchant.model.DynamicQrCodeModel;
import com.lanlatro.epark.merchant.ui.activity.DynamicQrCodeActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class DynamicQrCodePresenter extends BasePresenter<IView, DynamicQrCodeModel> {
    public DynamicQrCodePresenter(Activity context, IView mView, DynamicQrCodeModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * The three ids go to the model unchanged. The view must be a DynamicQrCodeActivity for the
     * success cast, and getData() must return a non-null object for the key to be read.
     */
    public void generateTicketValidKey(String merchantId, String plocomid,String ticketsId) {
        Subscription sub = mModel.generateTicketValidKey(merchantId,plocomid,ticketsId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<DynamicQrCode>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(DynamicQrCode qrCode) {
                        ((DynamicQrCodeActivity)mView).updateQrCode(qrCode.getData().getValidKey());
                    }
                });
        rxManage.add(sub);

    }
}
