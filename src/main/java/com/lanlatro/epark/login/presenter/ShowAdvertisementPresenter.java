package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.login.interfaces.ShowAdvertisementContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.model.PubModel;

import rx.Subscription;

/**
 * Splash advertisement: loads the home-page ad (getActShowList with displaycontenttype 3) and
 * counts taps on ads (adcounttimes).
 */
public class ShowAdvertisementPresenter extends BasePresenter<ShowAdvertisementContract.IViewSub, PubModel> {

    /** Seconds the splash ad stays before the main page opens. */
    private static final String AD_SECONDS = "3";

    public ShowAdvertisementPresenter(Activity context, ShowAdvertisementContract.IViewSub view, PubModel model) {
        super(context, view, model);
    }

    /**
     * Hands the first ad with a picture to the view as (link, picture, seconds, id). Without an ad,
     * or when the request fails, the view gets empty link and picture so it counts down to the
     * main page.
     */
    public void reqActShowListAd() {
        Subscription subscription = mModel.reqActShowListAd()
                .compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPromotionMultiEntity res) {
                        ResPromotionEntity ad = null;
                        if (res != null && res.data != null && res.data.main != null) {
                            for (ResPromotionEntity entity : res.data.main) {
                                if (entity != null && !TextUtils.isEmpty(entity.getPicurl())) {
                                    ad = entity;
                                    break;
                                }
                            }
                        }
                        if (ad == null) {
                            showNoAd();
                        } else {
                            mView.setData(nonNull(ad.getActurl()), ad.getPicurl(), AD_SECONDS, nonNull(ad.id));
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        showNoAd();
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        showNoAd();
                    }
                });
        rxManage.add(subscription);
    }

    private void showNoAd() {
        if (mView != null) mView.setData("", "", AD_SECONDS, "");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Counts one tap on the ad with this id. Nothing is shown either way.
     */
    public void counttimes(String adid) {
        Subscription subscription = mModel.counttimes(adid)
                .compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(null, null) {
                    @Override
                    protected void onUserSuccess(ResPromotionMultiEntity res) {
                    }
                });
        rxManage.add(subscription);
    }
}
