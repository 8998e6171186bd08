/*
 * Holds the success handling shared by the login and registration presenters, generic over their
 * view and model types. Both paths post true on the LOGIN_EXIT_FLAG RxBus tag. They store the
 * user's phone, nickname and any non-null identity fields in SettingPreferences, then close the
 * activity with RESULT_OK.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class LoginRegisterPresenter<T extends IView,E extends IModel> extends BasePresenter<T,E> {

    public LoginRegisterPresenter(Activity act, T view, E model) {
        super(act, view, model);
    }

    public void registerSuccess(LoginRegisterInfo userInfo) {
        RxBus.getDefault().post(true, "LOGIN_EXIT_FLAG");
        // When actresult asks for a dialog, it is posted on RX_FLAG_REGISTER_SUCC instead of
        // userInfo.msg being shown.
        if (userInfo.actresult != null && userInfo.actresult.isShowResultDialog()) {
            RxBus.getDefault().post(userInfo.actresult, "RX_FLAG_REGISTER_SUCC");
        } else {
            mView.showMsg(userInfo.msg);
        }

        SettingPreferences sp = SettingPreferences.getInstance();
        sp.clearUserMsg(false);
        sp.setUserPhone(userInfo.getUserPhoneNum());
        sp.setUserName(userInfo.getNickname());
        if (userInfo.identitynum != null ) sp.setIdentitynum(userInfo.identitynum);
        if (userInfo.realname != null) sp.setRealname(userInfo.realname);

        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    public void loginSuccess(LoginRegisterInfo userInfo) {
        RxBus.getDefault().post(true,"LOGIN_EXIT_FLAG");
        // A non-null parkState is reset together with MainPresenter.hasBacks; both are static
        // fields shared with the main screen.
        if(MainActivity.parkState!=null){
            MainActivity.parkState=null;
            MainPresenter.hasBacks = false;
        }

        SettingPreferences sp = SettingPreferences.getInstance();
        sp.setUserPhone(userInfo.getUserPhoneNum());
        sp.setUserName(userInfo.getNickname());
        // Null identity fields are skipped. Because loginSuccess never calls clearUserMsg, login
        // keeps whatever values are already stored for them.
        if (userInfo.identitynum != null ) sp.setIdentitynum(userInfo.identitynum);
        if (userInfo.realname != null) sp.setRealname(userInfo.realname);
        UMAnalyzer.onSignIn(sp.getU()); // 自定义id

        // 登陆推送
        if (ConfigInfo.getPushMessage(mContext)) PushManager.login(mContext, sp.getU());

        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

}
