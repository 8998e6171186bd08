/*
 * Submits an electronic invoice application and reports the outcome. reqApplyInvoice sends the
 * filled ResInvoiceApply through the model. On success it logs an analytics event and shows the
 * server message in a dialog whose callback closes the screen with RESULT_OK. Both error paths
 * keep the base handling and log a failure event.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceInputModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

/**
 * description ：申请发票presenter
 */
public class ElectronicInvoiceInputPresenter extends BasePresenter<ElectronicInvoiceInputContract.IViewSub, ElectronicInvoiceInputModel> {
    public ElectronicInvoiceInputPresenter(Activity activity, ElectronicInvoiceInputContract.IViewSub view, ElectronicInvoiceInputModel model) {
        super(activity, view, model);
    }

    public void reqApplyInvoice(ResInvoiceApply dat) {
        Subscription subscription = this.mModel.reqApplyInvoice(dat).compose(RxUtils.getScheduler(true, this.mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
            protected void onUserSuccess(ResBase base) {
                UMAnalyzer.onEvent(mContext, "invoice_submitsucceed");
                // The activity finishes only from the dialog callback, so the user must
                // acknowledge the message before the caller receives RESULT_OK.
                ElectronicInvoiceInputPresenter.this.mView.showOnlyMsgDialog(base.msg, "", new PubDialogHelper.PubDialogListener() {
                    public void callBack() {
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                }, false);
            }

            // Calls super first so the standard error display still happens; the failure event is
            // logged the same way for user errors and unified errors.
            protected void onUserError(CommonException ex) {
                super.onUserError(ex);
                UMAnalyzer.onEvent(mContext, "invoice_submitfailed");
            }

            protected void onUnifiedError(CommonException ex) {
                super.onUnifiedError(ex);
                UMAnalyzer.onEvent(mContext, "invoice_submitfailed");
            }
        });
        this.rxManage.add(subscription);
    }
}
