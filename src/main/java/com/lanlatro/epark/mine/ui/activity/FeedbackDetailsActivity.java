/*
 * Shows one feedback entry and its reply. initReq reads the entry id from the EXTRA_ID extra and
 * asks FeedbackDetailsPresenter to fetch it. The result comes back through showFeedbackInfo, which
 * fills in the user's text and submit time, shows or hides the reply block, and fills in the reply
 * text and time. Times arrive as numeric strings and are formatted by
 * DateDeserializer.longDateToStr3.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.interfaces.FeedbackDetailsContract;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.mine.presenter.FeedbackDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;

public class FeedbackDetailsActivity extends BasisActivity<FeedbackDetailsPresenter> implements FeedbackDetailsContract.IViewSub {
    /**
     * Key under which callers such as the history list pass the feedback id as a String.
     */
    public static final String EXTRA_ID = "id";

    TextView mSelfContent;//反馈内容
    TextView mSelfTime; //反馈提交时间
    View mReplyLayout;//是否有回复信息，隐藏控制
    TextView mReplyContent;//回复内容
    TextView mReplyTime;//回复时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackDetailsPresenter(this,this, new FeedbackDetailsModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        String feedbackID = getIntent().getStringExtra(EXTRA_ID);
        // With no id there is nothing to fetch, so the screen shows an error message and closes;
        // the return keeps the null id away from the presenter.
        if (feedbackID == null){
            showMsg("数据错误");
            finish();
            return;
        }
        //请求服务器数据
        mPresenter.reqFeedbackInfo(feedbackID);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("反馈详情", this,true,null);
    }

    @Override
    public void showFeedbackInfo(ResFeedbackInfo feedbackInfo) {
        //反馈内容，提交时间
        loadColorSpan(mSelfContent,"我：",feedbackInfo.content != null ? feedbackInfo.content : "");

        // The time stays 0 when the field is empty or not a number; Long.parseLong throws
        // NumberFormatException on text like "abc", which is caught, so 0 is what reaches the
        // formatter.
        long feedbackTimeL = 0;
        try {
            if (!TextUtils.isEmpty(feedbackInfo.addcomplainttime)){
                feedbackTimeL = Long.parseLong(feedbackInfo.addcomplainttime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeStr = DateDeserializer.longDateToStr3(feedbackTimeL);
        mSelfTime.setText(timeStr);

        //是否回复过
        mReplyLayout.setVisibility(feedbackInfo.isReplied() ? View.VISIBLE : View.GONE);
        // The reply text and time are filled in even when the reply block is hidden, with "" used
        // for a null reply.
        loadColorSpan(mReplyContent,"回复：",feedbackInfo.compreplyinfo != null ? feedbackInfo.compreplyinfo : "");

        // Same fallback as the submit time: an empty or non-numeric reply time is formatted from
        // 0.
        long replyTime = 0;
        try {
            if (!TextUtils.isEmpty(feedbackInfo.compreplytime)){
                replyTime = Long.parseLong(feedbackInfo.compreplytime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeReplyStr = DateDeserializer.longDateToStr3(replyTime);
        mReplyTime.setText(timeReplyStr);
    }

    private void loadColorSpan(TextView tv,String subTitle,String text){
        SpannableStringBuilder style=new SpannableStringBuilder(subTitle+text);
        // Colors only the prefix: for "我：" the span covers indexes 0 to 2 exclusive, so the body
        // text keeps the default color, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge uncolored.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_01)),0,subTitle.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }
}
