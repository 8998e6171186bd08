/*
 * Shows the feedback hub, with entries to submit a complaint or open the feedback history, and a
 * badge of unread replies. The reply count arrives as the "count" intent extra. When it is -1, no
 * presenter is created and the badge depends only on that value. Otherwise a MinePresenter
 * refetches the user account on every resume, and onHandleDataStart updates the badge from the
 * unread count. setReplyCountText is the one place that turns a count into badge text and
 * visibility.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.presenter.MinePresenter;
import com.lanlatro.epark.util.AppUiUtil;

public class FeedbackActivity extends BasisActivity implements MineContract.IViewSub {
    private MinePresenter mMinePresenter;
    /**
     * -1 means no count was supplied. initPresenter replaces it with the extra, using the same -1
     * default when the extra is absent.
     */
    private int mReplyCount = -1;

    public TextView tvStriking;

    //跳转到反馈页，不请求消息数量
    public static void to(Context context){
        // Passing -1 makes initPresenter skip creating the presenter, so no account request is
        // ever made.
        to(context, -1);
    }

    public static void to(Context context,int replyCount){
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("count", replyCount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
        mReplyCount = getIntent().getIntExtra("count", -1);
        // 传入有效数量时才请求用户信息中的未读回复数
        if (mReplyCount > -1){
            mMinePresenter = new MinePresenter(this, this, null);
            addOtherPs(mMinePresenter);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("意见反馈", this,true,null);
        setReplyCountText(mReplyCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMinePresenter != null){
            // Runs on every resume, so coming back from the complaint or history screens refreshes
            // the badge.
            mMinePresenter.reqUserAccount();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHandleDataStart(UserModel p) {
        setReplyCountText(p.getUnreadcnt());
    }

    @Override
    public void onHandleDataComplete(UserModel p) {

    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_complaint:
                toComplaint();
                break;
            case R.id.feedback_history:
                toFeedbackHistory();
                break;
        }
    }

    private void setReplyCountText(int replyCount){
        if (replyCount > 0){
            // Caps the badge at two characters: 3 shows "3", 12 shows "9+".
            tvStriking.setText(replyCount > 9 ? "9+" : String.valueOf(replyCount));
            tvStriking.setVisibility(View.VISIBLE);
        }else {
            // Zero and negative counts, including the -1 default, hide the badge instead of
            // showing a number.
            tvStriking.setVisibility(View.GONE);
        }
    }

    protected void toComplaint(){
        ComplaintActivity.to(this, "我要反馈");
    }

    protected void toFeedbackHistory(){
        FeedbackHistoryActivity.to(this);
    }
}
