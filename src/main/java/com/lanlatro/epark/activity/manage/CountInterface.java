/*
 * The parking timer view as its presenter sees it: its text, tag, berth and plate number can be
 * set or hidden, the timer text shown or closed, its state set, and a CallBack registered for its
 * events.
 */
package com.lanlatro.epark.activity.manage;

import com.lanlatro.epark.view.CallBack;

/**
 * 停车计时视图：计时内容、泊位号与车牌、计时状态
 */
public interface CountInterface {

    void setCountContent(String content);

    void setCountTag(String tag);

    void setBerthNum(String berthNum);

    void setCarNum(String carNum);

    void hideBerthNum();

    void hideCarNum();

    void closeCountText();

    void showCountText();

    /**
     * @param state  计时状态（3 已停时长，4 剩余时长）
     * @param isTips 是否显示状态说明
     */
    void setCountState(int state, boolean isTips);

    /**
     * 计时区域可点击
     */
    void setCountClick();

    void setListener(CallBack callback);
}
