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

/**
 * Handles invoice applications and the detail lookup done before applying. All three submit
 * methods end the same way: they show the server message, then close the screen with RESULT_OK.
 */
public class InvoiceApplyPresenter extends BasePresenter<InvoiceApplyContract.IViewSub, InvoiceApplyModel> {

    public InvoiceApplyPresenter(Activity context, InvoiceApplyContract.IViewSub mView, InvoiceApplyModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * Application for a single order. detailOrderId goes to the model unchanged.
     */
    public void applyInvoice(String orderId, String amount,String email, String title,String type, String kind,
                             String person, String people, String content, String invoicetype,
                             String detailOrderId) {
        Subscription subscription = mModel.applyInvoice(orderId,amount, email, title, type, kind, person, people, content,invoicetype,detailOrderId)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
                        // The screen closes only from this dialog's callback. The caller therefore
                        // sees RESULT_OK after the message has been acknowledged, not when the
                        // response arrives.
                        mView.showOnlyMsgDialog(t.msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // setResult has to come before finish, or the result never reaches
                                // the calling activity.
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Multi-order variant without the last two fields. It sends empty strings for invoiceEleZy and
     * messageIds, so the model always gets non-null values there.
     */
    public void applyInvoices(String orderId, String amount,String email, String title,String type, String kind,
                              String person, String people, String content,String invoicetype) {
        Subscription subscription = mModel.applyInvoices(orderId,amount, email, title, type, kind, person, people, content,invoicetype,"","")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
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
     * Forwards invoiceEleZy and messageIds as given. Keep the success handling in step with the
     * other two submit methods.
     */
    public void applyInvoices(String orderId, String amount,String email, String title,String type, String kind,
                              String person, String people, String content,String invoicetype,String invoiceEleZy,String messageIds) {
        Subscription subscription = mModel.applyInvoices(orderId,amount, email, title, type, kind, person, people, content,invoicetype,invoiceEleZy,messageIds)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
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
     * Fetches the invoice info for a message and gives the view only its data field.
     */
    public void getInvoiceDetail(String messageId, String messageType, String parkId) {
        Subscription subscription = mModel.getInvoiceDetail(messageId, messageType, parkId)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ReInvoiceInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ReInvoiceInfo t) {
                        mView.onGetInvoiceDetailSuccess(t.data);
                    }
                });
        rxManage.add(subscription);
    }
}
