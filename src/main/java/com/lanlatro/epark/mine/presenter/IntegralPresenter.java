/*
 * Drives the points screen: exchanging goods for points, refreshing the point balance, loading the
 * points shop list and loading rule texts. Every request is scheduled through RxUtils against the
 * view, and its subscription is added to rxManage. Most results come back through view callbacks.
 * The balance is first written to SettingPreferences and then signalled by updateIntegral, and the
 * agreement rules are only stored in SettingPreferences. getWindowsInfo fires three rule requests
 * at once, two zipped together and one independent, so the order in which they finish is not
 * fixed.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.util.Log;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.http.mode.IntegralRes;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsList;
import com.lanlatro.epark.mine.entity.ResIntegralRuleEntity;
import com.lanlatro.epark.mine.entity.ResIntegralRuleList;
import com.lanlatro.epark.mine.interfaces.IntegralContract;
import com.lanlatro.epark.mine.model.IntegralModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 积分
 */

public class IntegralPresenter extends BasePresenter<IntegralContract.IViewSub, IntegralModel> {
    public IntegralPresenter(Activity context, IntegralContract.IViewSub view, IntegralModel model) {
        super(context, view, model);
    }

    /**
     * 积分兑换接口
     *
     * @param id 商品id
     */
    public void integralExchange(String id) {
        Subscription subscribe = mModel.integralExchange(id).compose(RxUtils
                .getScheduler(true, mView)).subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase resBase) {
                mView.exchangeComplete(resBase);
            }

            // Replaces the default error handling with the view's exchangeError, so the view
            // decides how a failed exchange is shown.
            @Override
            protected void onUserError(CommonException ex) {
                mView.exchangeError(ex);
            }
        });
        rxManage.add(subscribe);
    }


    /**
     * 获取积分
     */
    public void getIntegral() {
        Subscription subscribe = getPubModel().getUserIntegral()
                .compose(RxUtils.getScheduler(false, mView)).subscribe(new BaseSubscriberEx<IntegralRes>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(IntegralRes res) {
                        // A null score is stored as "0"; otherwise the number is turned into text,
                        // e.g. a score of 120 is saved as "120". The view is told only after the
                        // value is saved.
                        SettingPreferences.getInstance().setIntegralCount(res.getScore() != null ? res.getScore() + "" : "0");
                        mView.updateIntegral();
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 获取积分商城列表接口
     */
    public void getIntegralShopList() {
        Subscription subscribe = mModel.getIntegralShopList().compose(RxUtils
                .getScheduler(true, mView)).subscribe(new BaseSubscriberEx<ResIntegralGoodsList>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResIntegralGoodsList resBase) {
                mView.showShopList(resBase);
            }

            // Only the exception message is shown; the base subscriber's default error handling is
            // not called.
            @Override
            protected void onUserError(CommonException ex) {
                mView.showMsg(ex.getMsg());
            }

        });
        rxManage.add(subscribe);
    }

    /**
     * 积分规则：使用规则、兑换规则及积分协议
     */
    public void getWindowsInfo() {
        // zip waits for both rule requests and emits a single list: index 0 holds the use rules
        // and index 1 the exchange rules. If either request fails, onError shows the error message
        // on the view.
        Subscription subscribe = Observable.zip(
                mModel.getWindowsInfo("integral_rule_use"), mModel.getWindowsInfo("integral_rule_exchange"), (resBase, resBase2) -> {
                    List<List<ResIntegralRuleEntity>> rules = new ArrayList<>();

                    List<ResIntegralRuleEntity> useRules = resBase.data;
                    // Collections.reverse works in place on the list inside the response, e.g. [a,
                    // b, c] becomes [c, b, a]. A null data list makes reverse throw, which ends
                    // the zip in onError.
                    Collections.reverse(useRules);

                    List<ResIntegralRuleEntity> exchangeRules = resBase2.data;
                    Collections.reverse(exchangeRules);

                    Log.d("IntegralPresenter", JsonUtil.toJson(useRules) + "--" + JsonUtil.toJson(exchangeRules));
                    //使用规则放在第一个
                    rules.add(useRules);
                    //兑换规则放在第二个
                    rules.add(exchangeRules);

                    return rules;
                }).compose(RxUtils.getScheduler(true, mView)).subscribe(new Subscriber<List<List<ResIntegralRuleEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // This is a plain Subscriber rather than BaseSubscriberEx, so any exception from
                // either request or from the zip function arrives here and only its message
                // reaches the view.
                mView.showMsg(throwable.getMessage());
            }
            @Override
            public void onNext(List<List<ResIntegralRuleEntity>> resIntegralRuleEntities) {

                Log.d("IntegralPresenter", JsonUtil.toJson(resIntegralRuleEntities));


                mView.showIntegralWindowInfo(resIntegralRuleEntities);
            }
        });


        // The agreement rules are saved to SettingPreferences in reversed order rather than shown.
        // This subscription is kept in rxManage.
        Subscription agreementSubscribe = mModel.getWindowsInfo("integral_agreement")
                .compose(RxUtils
                        .getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResIntegralRuleList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResIntegralRuleList resBase) {
                        // The agreement list is saved even if the zipped rule request failed,
                        // because this request does not depend on the zip.
                        List<ResIntegralRuleEntity> agreement = resBase.data;
                        //将列表反转后保存
                        Collections.reverse(agreement);
                        SettingPreferences.getInstance().setIntegralRule(agreement);
                    }
                });

        // Both the zipped rule request and the agreement request are tracked here.
        rxManage.add(subscribe);
        rxManage.add(agreementSubscribe);
    }

}
