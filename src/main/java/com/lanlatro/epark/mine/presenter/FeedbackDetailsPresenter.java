/*
 * Fetches one feedback entry by id and shows it through showFeedbackInfo; errors are left to
 * BaseSubscriber's default handling.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.interfaces.FeedbackDetailsContract;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * description ：意见反馈详情
 */
public class FeedbackDetailsPresenter extends BasePresenter<FeedbackDetailsContract.IViewSub, FeedbackDetailsModel> {

    public FeedbackDetailsPresenter(Activity activity, FeedbackDetailsContract.IViewSub view, FeedbackDetailsModel model) {
        super(activity, view, model);
    }

    public void reqFeedbackInfo(String feedbackId){
        // Clears rxManage before subscribing, so whatever this presenter was tracking is dropped
        // and only the newest feedback request remains in it.
        rxManage.clear();
        Subscription subscription = mModel.reqFeedbackInfo(feedbackId).compose(RxUtils.getScheduler(true, mView)).subscribe(new
                BaseSubscriber<ResFeedbackInfo>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResFeedbackInfo info) {
                mView.showFeedbackInfo(info);
            }
        });
        rxManage.add(subscription);
    }
}
