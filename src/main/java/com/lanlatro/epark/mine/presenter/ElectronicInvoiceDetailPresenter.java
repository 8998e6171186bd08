/*
 * Loads one invoice's details for a view. reqMebInvoiceDetail asks the model for the record by id,
 * schedules the request through RxUtils against the view, and hands a successful response to
 * setSuccData.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class ElectronicInvoiceDetailPresenter extends BasePresenter<ElectronicInvoiceDetailContract.IViewSub, ElectronicInvoiceDetailModel> {

    public ElectronicInvoiceDetailPresenter(Activity activity, ElectronicInvoiceDetailContract.IViewSub view, ElectronicInvoiceDetailModel model) {
        super(activity, view, model);
    }

    /**
     * Each call starts a new request and adds its subscription to rxManage, the base presenter's
     * holder. Only onUserSuccess is overridden, so errors get BaseSubscriber's default handling.
     */
    public void reqMebInvoiceDetail(String invid){
        Subscription subscribe = mModel.reqApplyInvoice(invid).compose(RxUtils.<ResInvoiceDetailEntity>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResInvoiceDetailEntity>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResInvoiceDetailEntity base) {
                mView.setSuccData(base);
            }
        });
        rxManage.add(subscribe);
    }


}
