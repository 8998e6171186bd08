/*
 * Loads one invoice's detail for the detail screen. reqMebInvoiceDetail asks the model for the
 * invoice by id and runs the request through RxUtils.getScheduler with the view. On success it
 * hands the parsed InvoiceDetail to the view's setSuccData, and the Subscription is kept in
 * rxManage with the presenter's others.
 */
package com.lanlatro.epark.invoice.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.invoice.entity.InvoiceDetail;
import com.lanlatro.epark.invoice.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.invoice.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class ElectronicInvoiceDetailPresenter extends BasePresenter<ElectronicInvoiceDetailContract.IViewSub, ElectronicInvoiceDetailModel> {

    public ElectronicInvoiceDetailPresenter(Activity context, ElectronicInvoiceDetailContract.IViewSub mView, ElectronicInvoiceDetailModel mModel) {
        super(context, mView, mModel);
    }

    public void reqMebInvoiceDetail(String invoiceid) {
        Subscription subscription = mModel.reqApplyInvoice(invoiceid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<InvoiceDetail>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(InvoiceDetail invoiceDetail) {
                        // Only the success path is handled here; the result is passed whole, and
                        // the view splits it into the invoice and its orders.
                        mView.setSuccData(invoiceDetail);
                    }
                });
        rxManage.add(subscription);
    }
}
