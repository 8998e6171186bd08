/*
 * Saves edits of user name fields to the server and mirrors them in SettingPreferences. The
 * one-argument changeName updates the nickname. The two-argument form sends the same text with a
 * func code and stores it as the real name or the identity number. In both, success logs an
 * analytics event, shows a message, saves locally and finishes the activity; a user error only
 * shows its message and keeps the screen open.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalNameContract;
import com.lanlatro.epark.mine.model.PersonalNameModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

/**
 * 设置昵称
 */

public class PersonalNamePresenter extends BasePresenter<PersonalNameContract.IViewSub, PersonalNameModel> {
    public PersonalNamePresenter(Activity context, PersonalNameContract.IViewSub view, PersonalNameModel model) {
        super(context, view, model);
    }

    public void changeName(String nickName) {
        Subscription subscribe = mModel.setNickName(nickName)
                .compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        UMAnalyzer.onEvent(mContext, "Me_name_save");

                        mView.showMsg("用户名修改成功");
                        // The local copy is written only after the server confirms, so a failed
                        // request leaves the stored name unchanged.
                        SettingPreferences.getInstance().setUserName(nickName);
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * func is forwarded to the model unchanged and also picks where the text is saved locally.
     */
    public void changeName(String nickName, int func){
        Subscription subscribe = mModel.setNickName(nickName,func)
                .compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        UMAnalyzer.onEvent(mContext, "Me_name_save");

                        mView.showMsg("修改成功");
                        // func 0 stores the text as the real name; any other value, e.g. 1, stores
                        // it as the identity number.
                        if(0 == func){
                            SettingPreferences.getInstance().setRealname(nickName);
                        } else {
                            SettingPreferences.getInstance().setIdentitynum(nickName);
                        }
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }
}
