/*
 * Reads share parameters cached under "RX_SHARE_INIt_DATA" and, when they hold a non-empty
 * sharUrl, sends a share record through the public model. In every branch written here, the
 * activity is closed afterwards. On success, a result that should show a dialog is posted on RxBus
 * with the "RX_FLAG_AUTO_PAY" tag. Any other success only shows the returned message.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class WxEntryBasePresenter extends BasePresenter<IView, BaseModel> {

    public WxEntryBasePresenter(Activity context, IView iView, BaseModel baseModel) {
        super(context, iView, baseModel);
    }

    /**
     * 请求添加分享记录
     */
    public void reqAddShareRecord() {
        // A cache entry that is not PromoParams, or that has an empty sharUrl, skips the request
        // and closes the activity at once.
        Object shareData = AppFunctionUtil.getAsObject(ACache.get(mContext), "RX_SHARE_INIt_DATA");
        if (shareData instanceof PromoParams && !TextUtils.isEmpty(((PromoParams) shareData).sharUrl)) {
            PromoParams promoParams = (PromoParams) shareData;
            getPubModel().reqAddMebShareRecord(promoParams)
                    .compose(RxUtils.getScheduler(false, mView))
                    .subscribe(new BaseSubscriberEx<LoginRegisterInfo>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(LoginRegisterInfo resData) {
                            handlePromotionEntity(resData);
                        }

                        @Override
                        protected void onUserError(CommonException e) {
                            // The base handler runs first, then the activity is closed, so
                            // failures also leave this screen.
                            super.onUserError(e);
                            mContext.finish();
                        }

                        @Override
                        protected void onUnifiedError(CommonException e) {
                            super.onUnifiedError(e);
                            mContext.finish();
                        }
                    });
        } else {
            mContext.finish();
        }
    }

    private void handlePromotionEntity(LoginRegisterInfo loginRegisterInfo) {
        // 需要显示结果弹框时发送自动支付事件
        if (loginRegisterInfo.actresult != null && loginRegisterInfo.actresult.isShowResultDialog()) {
            // Posts the actresult object itself with the "RX_FLAG_AUTO_PAY" tag for subscribers,
            // then closes the activity.
            RxBus.getDefault().post(loginRegisterInfo.actresult, "RX_FLAG_AUTO_PAY");
            mContext.finish();
        } else {
            mView.showMsg(loginRegisterInfo.msg);
            mContext.finish();
        }
    }
}
