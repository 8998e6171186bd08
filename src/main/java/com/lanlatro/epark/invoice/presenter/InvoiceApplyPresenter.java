/*
 * Submits invoice applications and fetches an order's invoice info for the apply screen. Each
 * method builds a request Observable from InvoiceApplyModel, applies RxUtils.getScheduler with the
 * view, subscribes with a BaseSubscriber bound to the activity and view, and stores the
 * Subscription in rxManage. The three submit methods end the same way: the server's message is
 * shown in a dialog whose callback sets RESULT_OK on the activity and finishes it, so the screen
 * that opened it can tell the submission went through. getInvoiceDetail instead passes the
 * response's data field to the view.
 */
package com.lanlatro.epark.invoice.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.ReInvoiceInfo;
import com.lanlatro.epark.invoice.interfaces.InvoiceApplyContract;
import com.lanlatro.epark.invoice.model.InvoiceApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

import rx.Subscription;

public class InvoiceApplyPresenter extends BasePresenter<InvoiceApplyContract.IViewSub, InvoiceApplyModel> {

    public InvoiceApplyPresenter(Activity context, InvoiceApplyContract.IViewSub mView, InvoiceApplyModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * Application for a single order. cid goes to the model unchanged.
     */
    public void applyInvoice(String invoiceType, String title,String taxpayernum, String address,String content, String amount,
                             String email, String buyertel, String orderType, String payid,
                             String cid) {
        // Arguments reach the model in the same order as this method's parameters, so a swap here
        // would send one field's value under another's name.
        Subscription subscription = mModel.applyInvoice(invoiceType,title, taxpayernum, address, content, amount, email, buyertel, orderType,payid,cid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
                        // The dialog shows t.msg from the response, and setting the result and
                        // finishing wait for the dialog callback rather than happening as soon as
                        // the response arrives.
                        mView.showOnlyMsgDialog(t.msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // RESULT_OK is set before finish so that it is the result
                                // delivered to the calling activity.
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Multi-order variant without the last two fields. It sends empty strings for bankName and
     * bankAccount, so the model always gets non-null values there.
     */
    public void applyInvoices(String invoiceType, String title,String taxpayernum, String address,String content, String amount,
                              String email, String buyertel, String orderType,String payid) {
        Subscription subscription = mModel.applyInvoices(invoiceType,title, taxpayernum, address, content, amount, email, buyertel, orderType,payid,"","")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
                        // Same handling as applyInvoice: the message dialog comes first, then
                        // RESULT_OK and finish run from its callback.
                        mView.showOnlyMsgDialog(t.msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Forwards bankName and bankAccount as given. Keep the success handling in step with the
     * other two submit methods.
     */
    public void applyInvoices(String invoiceType, String title,String taxpayernum, String address,String content, String amount,
                              String email, String buyertel, String orderType,String payid,String bankName,String bankAccount) {
        Subscription subscription = mModel.applyInvoices(invoiceType,title, taxpayernum, address, content, amount, email, buyertel, orderType,payid,bankName,bankAccount)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
                        // Same handling as the other two submit methods: the message dialog comes
                        // first, then RESULT_OK and finish run from its callback.
                        mView.showOnlyMsgDialog(t.msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Fetches the invoice info for an order and gives the view only its data field.
     */
    public void getInvoiceDetail(String orderId, String ploComId, String ordertype) {
        // orderId, ploComId and ordertype go to the model unchanged and in that order.
        Subscription subscription = mModel.getInvoiceDetail(orderId, ploComId, ordertype)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ReInvoiceInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ReInvoiceInfo t) {
                        // Only t.data reaches the view; the rest of the ReInvoiceInfo response is
                        // dropped here, so onGetInvoiceDetailSuccess gets whatever data holds.
                        mView.onGetInvoiceDetailSuccess(t.data);
                    }
                });
        rxManage.add(subscription);
    }
}
