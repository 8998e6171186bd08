/*
 * Drives a 60-second countdown on a verification-code button. While the timer runs, the button is
 * disabled and shows the seconds left. When it finishes or is cancelled, the button is enabled
 * again with retry text. isCountingFlag records whether the timer is running.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.interfaces.MsgTimerContract;
import com.lanlatro.epark.publics.interfaces.IModel;

public class MsgTimerPresenter extends BasePresenter<MsgTimerContract.IViewSub, IModel> {

    private CountDownTimer countDownTimer;
    private TextView btnGetCode;
    private int seconds = 60;
    private boolean isCountingFlag;

    public MsgTimerPresenter(Activity mContext, MsgTimerContract.IViewSub mIView, IModel pubModel, TextView btnGetCode) {
        super(mContext, mIView, pubModel);
        this.btnGetCode=btnGetCode;
        initCountDown();
    }

    private void initCountDown(){
        // 60 s in all with a tick every 1000 ms; millisUntilFinished / 1000 truncates, so 59400 ms
        // shows 59.
        countDownTimer=new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
                btnGetCode.setEnabled(false);
                btnGetCode.setSelected(true);
            }

            @Override
            public void onFinish() {
                complete();
            }
        };
    }

    public boolean isCounting() {
        return isCountingFlag;
    }

    /**
     * true 开始倒计时,否则 取消
     */
    public void setTimeTaskState(boolean isCounting) {
        if (isCounting) {
            isCountingFlag = true;
            countDownTimer.start();
        } else {
            isCountingFlag = false;
            // Cancelling resets the button at once through complete instead of waiting for
            // onFinish.
            cancel();
        }
    }

    public void cancel(){
        countDownTimer.cancel();
        complete();
    }

    private void complete(){
        isCountingFlag = false;
        btnGetCode.setEnabled(true);
        btnGetCode.setSelected(false);
        btnGetCode.setText("重新获取");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the timer is null, so setTimeTaskState and cancel must not be called again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    
}
