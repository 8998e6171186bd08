/*
 * Carries a payment's outcome and tip text to the result page, with a countdown that starts at
 * five seconds.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 支付结果信息：支付是否成功、提示文字与结果页倒计时(秒)
 */
public class PayResultInfo implements Serializable {
    /**
     * 结果页默认倒计时秒数，服务端未下发时使用
     */
    public static final long DEFAULT_COUNTDOWN = 5;

    public boolean payState;// 支付是否成功
    public String payTips;// 提示文字
    public long countdown = DEFAULT_COUNTDOWN;// 倒计时(秒)

    public PayResultInfo(String payTips, boolean payState) {
        this.payTips = payTips;
        this.payState = payState;
    }

    /**
     * A null argument leaves countdown unchanged, so it stays at 5 unless it was set before.
     */
    public void setCountdown(Long countdown) {
        if (countdown != null) {
            this.countdown = countdown;
        }
    }
}
