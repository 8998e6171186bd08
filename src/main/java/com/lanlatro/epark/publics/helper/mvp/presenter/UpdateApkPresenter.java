/*
 * Checks for an app update and caches the last answer, so that calls within 20 seconds replay the
 * cached answer instead of sending a request. reqAppUpdate first clears earlier subscriptions. It
 * then either sends the cached success or failure to the view, or asks the model again. A success
 * or a user error stores the response and the time it came in. A unified error clears isReqUpdate,
 * so the next call sends a real request. setReqUpdate lets callers force or skip that replay.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;

import rx.Subscription;

public class UpdateApkPresenter extends BasePresenter<UpdateApkContract.IViewSub, UpdateApkModel> {

    //防止升级请求频繁，20秒后才能重新请求
    private final int INTERVAL = 20000;
    /**
     * Time in milliseconds of the last success or user error; starting at 0 means the first check
     * never counts as frequent.
     */
    private long currenTime = 0;
    private ResAppUpdate resAppUpdate;

    /**
     * True once a request got a success or user-error answer; the cached answer is replayed only
     * while this is true.
     */
    private boolean isReqUpdate;
    /**
     * Whether the cached answer was a success, which decides between getUpdateSuc and
     * getUpdateFail on replay.
     */
    private boolean isCanUdate;

    public UpdateApkPresenter(Activity context, UpdateApkContract.IViewSub iView,
                              UpdateApkModel updateApkModel) {
        super(context, iView, updateApkModel);
    }

    public ResAppUpdate getResAppUpdate() {
        return resAppUpdate;
    }

    /**
     * 查询App更新
     *
     * @param showLoading 是否显示加载
     */
    public void reqAppUpdate(boolean showLoading) {
        // Drops every subscription held in rxManage, including any check still in flight.
        rxManage.clear();
        // E.g. an answer at time t and a call at t + 5000 ms replays the cached result; a call at
        // t + 25000 ms sends a new request.
        if (isReqUpdate && isFrequently()) {
            if (isCanUdate)
                mView.getUpdateSuc(resAppUpdate);
            else
                mView.getUpdateFail(resAppUpdate);
            return;
        }
        Subscription subscription = mModel.reqAppUpdate()
                .compose(RxUtils.getScheduler(showLoading, mView))
                .subscribe(new BaseSubscriber<ResAppUpdate>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAppUpdate resData) {
                        isReqUpdate = true;
                        isCanUdate = true;
                        resAppUpdate = resData;
                        mView.getUpdateSuc(resAppUpdate);
                        currenTime = System.currentTimeMillis();
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        isReqUpdate = true;
                        isCanUdate = false;
                        // The error's response object, cast to ResAppUpdate, is cached so that
                        // replays show the same failure.
                        resAppUpdate = (ResAppUpdate) e.getResObj();
                        mView.getUpdateFail(resAppUpdate);
                        currenTime = System.currentTimeMillis();
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        // The time is left unchanged here, and clearing the flag makes the next
                        // call send a new request.
                        isReqUpdate = false;
                        isCanUdate = false;
                        mView.getUpdateTimeOut();
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 判断距离上一次检查升级的时间是否过近，以避免不必要的重复请求
     */
    public boolean isFrequently() {
        return System.currentTimeMillis() - currenTime < INTERVAL;
    }

    public void setReqUpdate(boolean reqUpdate) {
        // Passing false makes the next reqAppUpdate send a request even within the interval.
        isReqUpdate = reqUpdate;
    }
}
