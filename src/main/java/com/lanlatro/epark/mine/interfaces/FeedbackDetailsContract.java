/*
 * View contract for one feedback item. showFeedbackInfo receives the whole response, including the
 * reply and the read state.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 意见反馈详情
 */
public interface FeedbackDetailsContract {

    interface IViewSub extends IView {
        void showFeedbackInfo(ResFeedbackInfo feedbackInfo);
    }
}
