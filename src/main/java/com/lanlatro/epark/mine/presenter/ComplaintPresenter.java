/*
 * Submits feedback text through ComplaintModel. When the server accepts it, the presenter tells
 * the view, shows a confirmation dialog and closes the activity once that dialog's listener fires.
 * The two overloads follow the same path and differ only in the extra t argument forwarded to the
 * model. Each subscription is registered with rxManage from BasePresenter.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

import rx.Subscription;

public class ComplaintPresenter extends BasePresenter<ComplaintContract.IViewSub, ComplaintModel> {
	

	public ComplaintPresenter(Activity mContext, ComplaintContract.IViewSub mView, ComplaintModel mModel) {
		super(mContext, mView, mModel);
	}

	/**
	 * 请求反馈
	 */
	public void reqComplaint(String content) {
		// Only onUserSuccess is overridden, so failures are left entirely to BaseSubscriber's own
		// handling.
		Subscription subscription = mModel.reqComplaint(content)
				.compose(RxUtils.<ResBase>getScheduler(true, mView))
				.subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
					@Override
					protected void onUserSuccess(ResBase resBase) {
						mView.complaintSuccess();
						// complaintSuccess runs before the dialog opens. mContext.finish() runs
						// only from the dialog callback, so the screen stays open until that
						// callback fires.
						mView.showOnlyMsgDialog("您的意见反馈已提交成功，我们将尽快为您处理","", new PubDialogHelper.PubDialogListener() {
							@Override
							public void callBack() {
								mContext.finish();
							}
						},false);

					}
				});
		rxManage.add(subscription);
	}

	/**
	 * 请求反馈
	 */
	public void reqComplaint(String content,String t) {
		Subscription subscription = mModel.reqComplaint(content,t)
				.compose(RxUtils.<ResBase>getScheduler(true, mView))
				.subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
					@Override
					protected void onUserSuccess(ResBase resBase) {
						mView.complaintSuccess();
						mView.showOnlyMsgDialog("您的意见反馈已提交成功，我们将尽快为您处理","", new PubDialogHelper.PubDialogListener() {
							@Override
							public void callBack() {
								mContext.finish();
							}
						},false);

					}
				});
		rxManage.add(subscription);
	}

}
