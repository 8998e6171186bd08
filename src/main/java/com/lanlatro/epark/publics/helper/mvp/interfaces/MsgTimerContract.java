/*
 * Contract for the SMS code countdown; its view adds nothing beyond IView.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 短信验证码倒计时的契约
 */
public interface MsgTimerContract {

    interface IViewSub extends IView {
    }
}
