/*
 * Backs the payment result screen. It loads banner images through RecordStopRoadModel and passes
 * them to the view. It decides where the back action goes from the PayResultInfo and entry flag in
 * the launching intent. It also picks, from the promotion list cached in ACache, the first
 * promotion whose isDialogDisplay() is true and shows it as a share dialog. The checkShareDialog
 * variant first reports that promotion to the server and shows the dialog whether or not the
 * report call fails. Every subscription is added to the inherited rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.model.RecordStopRoadModel;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 支付结果
 */

public class PayResultPresenter extends BasePresenter<PayResultContract.IViewSub,IModel> {

    /**
     * The mContext, mView and rxManage used below are not declared in this class and come from
     * BasePresenter.
     */
    public PayResultPresenter(Activity activity, PayResultContract.IViewSub mView, IModel iModel) {
        super(activity, mView, iModel);
    }

    public void getAPPParkBannerList(){
        // The banner list comes from a fresh RecordStopRoadModel rather than the IModel passed to
        // the constructor.
        Subscription subscription = new RecordStopRoadModel().getAPPParkBannerList()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBaseList<JZImageEntity>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<JZImageEntity> resbase) {
                        // Only the data list reaches the view; failures go through whatever
                        // BaseSubscriberEx does by default, since onUserError is not overridden.
                        mView.onLoadADSuccess(resbase.data);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 支付结果界面返回键点击处理
     */
    public void toBack() {
        //启动支付界面来源，默认4
        int intentFrom = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        // When there is no PayResultInfo extra, the screen always returns RESULT_OK and closes,
        // whatever the flag.
        PayResultInfo resultInfo = (PayResultInfo) mContext.getIntent().getSerializableExtra("PayResultInfo");
        if (null == resultInfo) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
            return;
        }
        // Only a successful payment can lead to the home screen, and only when the flag is the
        // scan-back value (also the default when the extra is absent) or the auto-pay value. For
        // example, payState false with the scan-back flag falls through to the final else, which
        // returns RESULT_OK and finishes.
        if (resultInfo.payState && PayActivity.INTENT_FROM_FLAG_SCAN_BACK == intentFrom) {
            //返回：首页
            AppFunctionUtil.toBackMain(mContext);
        } else if (resultInfo.payState && PayActivity.INTENT_FROM_FLAG_OTHER_BACK == intentFrom) {
            //返回：上一界面
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (resultInfo.payState && PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST == intentFrom) {
            //返回：首页
            AppFunctionUtil.toBackMain(mContext);
        } else {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }

    public void checkShareDialog2() {
        // Reads the cached promotion list with a null view passed to the scheduler. No server call
        // is made in this variant.
        Subscription subscription = ACache.get(mContext).<ResPromotionMultiEntity>getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false, null))
                .map(new Func1<ResPromotionMultiEntity, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(ResPromotionMultiEntity resPromotionListEntity) {
                        // Every level from the response down to the freecharge list is
                        // null-checked. An empty or missing list maps to null rather than an
                        // error.
                        if (null != resPromotionListEntity && null != resPromotionListEntity.data && null != resPromotionListEntity.data.freecharge && !resPromotionListEntity.data.freecharge.isEmpty()) {
                            for (ResPromotionEntity item : resPromotionListEntity.data.freecharge) {
                                //取第一个需要弹框的活动
                                if (item.isDialogDisplay()) {
                                    return item;
                                }
                            }
                        }
                        // A null result here is filtered out in onNext, so no dialog appears.
                        return null;
                    }
                }).subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors from the cache read are ignored, and no message or dialog is shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResPromotionEntity entity) {
                        if (null != entity) {
                            mView.showShareDialog(entity);
                        }
                    }
                });
        rxManage.add(subscription);
    }

    public void checkShareDialog() {
        // The one-element array lets the flatMap function store the chosen promotion and the
        // subscriber read it afterwards. Both anonymous classes can only capture final locals.
        final ResPromotionEntity[] promotionEntity = new ResPromotionEntity[1];
        Subscription subscription = ACache.get(mContext).<ResPromotionMultiEntity>getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false, null))
                .flatMap(new Func1<ResPromotionMultiEntity, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(ResPromotionMultiEntity resPromotionLists) {
                        if (null != resPromotionLists && null != resPromotionLists.data && null != resPromotionLists.data.freecharge && !resPromotionLists.data.freecharge.isEmpty()) {
                            for (ResPromotionEntity item : resPromotionLists.data.freecharge) {
                                //取第一个需要弹框的活动
                                if (item.isDialogDisplay()) {
                                    promotionEntity[0] = item;
                                    break;
                                }
                            }
                            if (null != promotionEntity[0]) {
                                // The dialog is only shown after reqActShow has been sent for this
                                // promotion id.
                                return getPubModel().reqActShow(promotionEntity[0].id).compose(RxUtils.getScheduler(false, mView));
                            }
                        }
                        // With no qualifying promotion, returning null here ends in onError while
                        // promotionEntity[0] is still null, so no dialog is shown.
                        return null;
                    }
                }).subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase paymentResBase) {
                        if (promotionEntity[0] != null) {
                            mView.showShareDialog(promotionEntity[0]);
                        }
                    }

                    // A server-side business error is swallowed, so neither a dialog nor a message
                    // appears.
                    @Override
                    protected void onUserError(CommonException exception) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError means the dialog still appears when the report
                        // request fails before a server answer arrives.
                        if (promotionEntity[0] != null) {
                            mView.showShareDialog(promotionEntity[0]);
                        }
                    }
                });
        rxManage.add(subscription);
    }
}
