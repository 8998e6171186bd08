/*
 * Drives the top-up screen. It loads the recharge limits and the balance, loads the payment
 * parameters, checks an entered amount against those limits, submits the recharge and then hands
 * the server response to the Alipay or WeChat helper, chosen by channel. The Alipay helper is
 * given ZFBCallBackImpl when it is created, and that callback's success path opens the wallet with
 * the order id saved from the last recharge response, then closes the activity. MAX_RECHARGE and
 * MIN_RECHARGE start at 5000 and 0 and are replaced when reqLimitRecharge succeeds, so
 * reqRechargeChannel checks against whichever limits have arrived by then. Every request's
 * subscription is added to rxManage, and onDestroy unregisters the Alipay receiver before the base
 * teardown.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.RechargeContract;
import com.lanlatro.epark.parking.model.RechargeModel;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class RechargePresenter extends BasePresenter<RechargeContract.IViewSub, RechargeModel> {
    /**
     * Last recharge response, set in handleRechargeSucc before payment starts; getOrderIdStr reads
     * its rechargeid once the payment succeeds.
     */
    public ResRechargeSubMoney resRechargeSubMoney;
    private WechatPayHelper mWechatPayHelper;
    private AliPayHelper mAliPayHelper;
    /**
     * Upper bound for one recharge. A value of 0 turns off the upper check in reqRechargeChannel,
     * and reqLimitRecharge overwrites it with any server value that is not negative.
     */
    public double MAX_RECHARGE = 5000;//最大充值金额
    /**
     * Lower bound for one recharge, replaced the same way from SingleMinPrice.
     */
    public double MIN_RECHARGE = 0;//最小充值金额


    public RechargePresenter(Activity context,
                             RechargeContract.IViewSub view,
                             RechargeModel model) {
        super(context, view, model);
        // Only a RechargeFragment view gets the Alipay helper and its receiver set up at
        // construction; for other views both getters create it lazily on first use.
        if (view instanceof RechargeFragment)
            getAliPayHelper();
    }

    /**
     * Creates the helper once, with toasts off, and registers its broadcast callback. Later calls
     * return the same instance, so the receiver is not registered twice.
     */
    public AliPayHelper getAliPayHelper() {
        if (mAliPayHelper == null) {
            mAliPayHelper = new AliPayHelper();
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());
        }
        return mAliPayHelper;
    }

    private WechatPayHelper getWechatPayHelper() {
        if (mWechatPayHelper == null) {
            mWechatPayHelper = new WechatPayHelper(mContext);
        }
        // Makes sure the Alipay helper and its callback exist before any WeChat request is sent.
        getAliPayHelper();
        return mWechatPayHelper;
    }

    @Override
    public void onDestroy() {
        // The helper exists only if one of the getters ran. A failed unregister is logged and
        // swallowed, so super.onDestroy still runs.
        if (mAliPayHelper != null) {
            try {
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            } catch (Exception e) {
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    /**
     * 限制充值金额
     */
    public void reqLimitRecharge() {
        // Loads the limits through the shared public model, not mModel.
        Subscription subscription = getPubModel()
                .reqLimitRecharge()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResLimitRecharge res) {
                        // A negative limit counts as absent and keeps the current bound. For
                        // example SingleMaxPrice -1 leaves 5000 in place, while 0 sets
                        // MAX_RECHARGE to 0 and so removes the upper check.
                        if (res.SingleMaxPrice >= 0) {
                            MAX_RECHARGE = res.SingleMaxPrice;
                        }
                        if (res.SingleMinPrice >= 0) {
                            MIN_RECHARGE = res.SingleMinPrice;
                        }
                        if (!TextUtils.isEmpty(res.rchgdescription)) {
                            mView.showLimitTips(res.rchgdescription);
                        }
                        // The balance is saved to settings as a two-decimal string before
                        // showUserBalance is called.
                        SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(res.balance));
                        mView.showUserBalance();
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 请求支付参数
     */
    public void reqParameterList() {
        // Both error callbacks pass null, so the view handles failure through the same method it
        // uses for success.
        Subscription subscription = mModel.reqParameterList()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ResBaseList<ResParameterInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ResParameterInfo> res) {
                        mView.showPayParameterInfo(res.data);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showPayParameterInfo(null);
                    }

                    @Override
                    protected void onUnifiedError(CommonException commonException) {
                        mView.showPayParameterInfo(null);
                    }

                });
        rxManage.add(subscription);
    }


    /**
     * 请求充值渠道
     */
    public void reqRechargeChannel(MultiPayInfo payInfo, String moneyStr) {
        // Checks run in this order: empty or not a number, zero, below minimum, above maximum. The first failure
        // shows its message and nothing is sent. With MIN 10 and MAX 5000: "0" hits the zero
        // check, "5" the minimum, "6000" the maximum. With MAX 0, "6000" passes.
        if ("".equals(moneyStr)) {
            mView.showMsg("请输入充值金额");
            return;
        }
        double money;
        try {
            // Text that does not parse, such as "abc", gets the same prompt as an empty field.
            money = Double.parseDouble(moneyStr);
        } catch (NumberFormatException e) {
            mView.showMsg("请输入充值金额");
            return;
        }
        if (money == 0) {
            mView.showMsg("充值金额不能为0!");
            return;
        }
        // The bound is a double, so the message shows it that way: a limit of 10 reads "10.0元".
        if (money < MIN_RECHARGE) {
            mView.showMsg("充值金额不得少于" + MIN_RECHARGE + "元!");
            return;
        }
        if (money > MAX_RECHARGE && MAX_RECHARGE != 0) {
            mView.showMsg("充值金额不得超过" + MAX_RECHARGE + "元!");
            return;
        }
        // setMoneyBtn runs only after every check has passed. The request carries the typed text
        // rather than the parsed number.
        mView.setMoneyBtn();
        final ParamPayModel paramPayModel = new ParamPayModel(payInfo, moneyStr, "", "0");
        Subscription subscription = mModel.reqRecharge(paramPayModel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        handleRechargeSucc(paramPayModel, res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // A business error logs the failed-top-up event and shows the server
                        // message in a dialog, or "充值失败" when the message is empty. The dialog's
                        // callback does nothing.
                        UMAnalyzer.onEvent(mContext, "Topup_failed");
                        String errorMsg = e.getMsg();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "充值失败";
                        }
                        mView.showOnlyMsgDialog(errorMsg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                            }
                        }, false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Stores the response first so the order id can be found later, then branches on the request's
     * channel: "1" goes to the Alipay SDK and "3" to WeChat. Any other channel stores the response
     * and starts no payment.
     */
    protected void handleRechargeSucc(ParamPayModel paramPayModel, ResRechargeSubMoney res) {
        resRechargeSubMoney = res;
        if ("1".equals(paramPayModel.channel)) {
            getAliPayHelper().requestZhiFuSdk(mContext, res);
        } else if ("3".equals(paramPayModel.channel)) {
            handlePayWX(res);
        }
    }

    /**
     * Returns the last response's rechargeid, or an empty string when there is no response or its
     * id is empty.
     */
    private String getOrderIdStr() {
        String strOrder = "";
        if (resRechargeSubMoney != null) {
            if (!TextUtils.isEmpty(resRechargeSubMoney.rechargeid)) {
                strOrder = resRechargeSubMoney.rechargeid;
            }
        }
        return strOrder;
    }

    private void testPay() {
        String jsonStr = "{\"appid\":\"YOUR_WECHAT_APP_ID\",\"message\":\"充值成功\",\"ngis\":\"YOUR_NGIS\",\"noncestr\":\"cx4nkpggfmb34b1n451745294czmuh5a\",\"parampackage\":\"Sign=WXPay\",\"partnerid\":\"YOUR_PARTNER_ID\",\"prepayid\":\"wx201711211958309e33e9eb570146074876\",\"rechargecode\":\"CZ171121195830111840991133913330\",\"rechargeid\":\"20171121195830111471239974887265\",\"resultcode\":\"\",\"resultmsg\":\"success\",\"runtime\":366,\"sign\":\"YOUR_SIGN\",\"state\":1,\"timestamp\":\"1511265510\",\"ts\":1511265510427}";
        ResRechargeSubMoney res = JsonUtil.fromJson(jsonStr, ResRechargeSubMoney.class);
        handlePayWX(res);
    }

    /**
     * Copies the response's appid into the static field on AliPayHelper before sending the
     * request. A null response shows the failure message and sends nothing.
     */
    public void handlePayWX(ResRechargeSubMoney dataAll) {
        if (dataAll != null) {
            AliPayHelper.WECHAT_APP_ID = dataAll.appid;
            PayReq req = getPayReq(dataAll);
            getWechatPayHelper().sendPayReq(req);
        } else {
            mView.showMsg("充值失败");
        }
    }

    /**
     * Maps the response fields onto the SDK request. The package value is a fixed string, and the
     * signature is taken from wx_sign.
     */
    private PayReq getPayReq(ResRechargeSubMoney dataAll) {
        PayReq req = new PayReq();
        req.appId = dataAll.appid;
        req.partnerId = dataAll.partnerid;
        req.nonceStr = dataAll.noncestr;
        req.prepayId = dataAll.prepayid;
        req.packageValue = "Sign=WXPay";
        req.sign = dataAll.wx_sign;
        req.timeStamp = dataAll.timestamp;
        return req;
    }

    /**
     * Shows the success message, opens the wallet with the stored order id and finishes the
     * activity. If handleRechargeSucc has not run, the wallet receives an empty id.
     */
    void handlePaySucc() {
        showPaySuccMsg();
        AppFunctionUtil.toWallet(mContext, getOrderIdStr());
        mContext.finish();
    }

    void handlePayFail() {
        mView.showMsg("充值失败");
    }

    @Deprecated
    private void checkShareDialog2(final String rechargeid) {
        Subscription subscription = ACache.get(mContext)
                .getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false, null))
                .map(new Func1<Object, ResPromotionEntity>() {   //可以用来做格式转换
                    @Override
                    public ResPromotionEntity call(Object cacheObj) {
                        if (cacheObj != null) {
                            ResPromotionMultiEntity resMulti = (ResPromotionMultiEntity) cacheObj;
                            if (resMulti.data != null) {
                                if (resMulti.data.recharge != null && !resMulti.data.recharge.isEmpty()) {
                                    List<ResPromotionEntity> rechargeList = resMulti.data.recharge;
                                    for (ResPromotionEntity resPromotionEntity : rechargeList) {
                                        if (resPromotionEntity.isDialogDisplay()) {
                                            return resPromotionEntity;
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showPaySuccMsg();
                    }

                    @Override
                    public void onNext(ResPromotionEntity entity) {
                        if (entity != null) {
                            mView.showShareDialog(entity, rechargeid);
                        } else
                            showPaySuccMsg();
                    }
                });
        rxManage.add(subscription);
    }

    private void checkShareDialog(final String rechargeid) {
        final ResPromotionEntity[] entityTemp = new ResPromotionEntity[1];
        Subscription subscription = ACache.get(mContext)
                .getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false, null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {//用于解析被观察者返回的数据
                    @Override
                    public Observable<ResBase> call(Object cacheObj) {
                        if (cacheObj != null) {
                            ResPromotionMultiEntity resMulti = (ResPromotionMultiEntity) cacheObj;
                            if (resMulti.data != null) {
                                if (resMulti.data.recharge != null && !resMulti.data.recharge.isEmpty()) {
                                    List<ResPromotionEntity> rechargeList = resMulti.data.recharge;
                                    for (ResPromotionEntity resPromotionEntity : rechargeList) {
                                        if (resPromotionEntity.isDialogDisplay()) {
                                            entityTemp[0] = resPromotionEntity;
                                            break;
                                        }
                                    }
                                    if (entityTemp[0] != null) {
                                        return getPubModel()
                                                .reqActShow(entityTemp[0].id)
                                                .compose(RxUtils.getScheduler(false, mView));
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase res) {
                        if (entityTemp[0] != null) {
                            mView.showShareDialog(entityTemp[0], rechargeid);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (entityTemp[0] != null) {
                            mView.showShareDialog(entityTemp[0], rechargeid);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {

                    }
                });
        rxManage.add(subscription);
    }

    private void showPaySuccMsg() {
        mView.showMsg("您已充值成功");
    }


    /**
     * Callback passed to initBroadcast. Each branch logs an analytics event before running the
     * shared success or failure handling.
     */
    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {
        @Override
        public void success() {
            UMAnalyzer.onEvent(mContext, "Topup_succeed");
            handlePaySucc();
        }

        @Override
        public void fail() {
            UMAnalyzer.onEvent(mContext, "Topup_failed");
            handlePayFail();
        }

    }


}
