/*
 * Base contract each screen implements. It inherits the network layer's loading and login-invalid
 * callbacks. It adds short and long messages, four dialog forms keyed by a dialogFlag, re-login,
 * and the shared empty, failed and timed-out states, after which hasNoDataCallback is the
 * follow-up hook.
 */
package com.lanlatro.epark.publics.interfaces;

import android.content.Context;

import com.synedex.ecarnetwork.interfaces.security.IInvalid;
import com.synedex.ecarnetwork.interfaces.view.ILoading;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

/**
 * 视图基类接口：网络层回调（加载框、提示、登录失效）与公共状态视图。
 */
public interface IView extends IInvalid, ILoading {

    void showLoading();

    void dismissLoading();

    void showMsg(String msg);

    void showMsgLong(String msg);

    void showOnlyMsgDialog(Object dialogFlag, String msg, PubDialogHelper.PubDialogListener confirmListener, boolean needCancel);

    /**
     * Unlike showOnlyMsgDialog, this form takes a separate listener for the cancel side, and title
     * and msg come last.
     */
    void showSelectDialog(Object dialogFlag, PubDialogHelper.PubDialogListener confirmListener,
                          PubDialogHelper.PubDialogListener cancelListener, boolean needCancel, String title, String msg);

    /**
     * Same parameters as showSelectDialog, plus a tips string placed after the flag and before the
     * listeners.
     */
    void showSelectDialogTips(Object dialogFlag, String tips, PubDialogHelper.PubDialogListener confirmListener,
                              PubDialogHelper.PubDialogListener cancelListener, boolean needCancel, String title, String msg);

    /**
     * Takes only a confirm listener, a String tag besides dialogFlag, and an isWriteOff flag.
     */
    void showSubmitDialog(Object dialogFlag, String tag, String title, PubDialogHelper.PubDialogListener confirmListener,
                          boolean needCancel, boolean isWriteOff);

    /**
     * 登录失效，重新登录
     */
    void reLogin(Context context, String msg);

    /**
     * 无数据
     */
    void onNoData(String msg);

    /**
     * 请求失败
     */
    void onDataFail(String msg);

    /**
     * 请求超时
     */
    void onDataTimeOut(String msg);

    /**
     * 无数据、失败或超时之后的回调
     */
    void hasNoDataCallback();
}
