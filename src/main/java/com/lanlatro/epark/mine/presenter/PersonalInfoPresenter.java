/*
 * Uploads a new head picture from a file path and, on success, refreshes local state and tells
 * other subscribers about it. upLoadHeadPic subscribes to the model upload and hands a success to
 * handleUploadSucc, while user errors only show their message.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 个人信息
 */

public class PersonalInfoPresenter extends BasePresenter<PersonalContract.IViewSub, PersonalModel> {
    public PersonalInfoPresenter(Activity context, PersonalContract.IViewSub view, PersonalModel model) {
        super(context, view, model);
    }

    public void upLoadHeadPic(String filePath) {
        Subscription subscribe = mModel.upLoadHeadPic(filePath)
                .compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        handleUploadSucc(base);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context ctx, InvalidException ex) {
                        super.onCheckNgisFailed(ctx, ex);
                    }


                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Shows the server message, updates the head image time setting and then has the view reload
     * the image. It sets RESULT_OK without finishing the activity and posts true on RxBus under
     * the tag HEAD_UPDATE_FLAG for any subscriber to that tag.
     */
    private void handleUploadSucc(ResBase base) {
        mView.showMsg(base.msg);
        SettingPreferences.getInstance().setHeadImgTime();
        mView.loadHeadImg();
        mContext.setResult(Activity.RESULT_OK);
        RxBus.getDefault().post(true,"HEAD_UPDATE_FLAG");
    }
}
