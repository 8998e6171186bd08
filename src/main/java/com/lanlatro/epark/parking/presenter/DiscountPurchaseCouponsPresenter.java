/*
 * Drives the coupon purchase payment. reqRechargeChannel asks the model for a recharge order, then
 * handleRechargeSucc hands that order to the Alipay SDK or to WeChat Pay, depending on the
 * request's channel. Results arrive through the broadcast that getAliPayHelper registers with a
 * ZFBCallBackImpl, and getWechatPayHelper also makes sure that receiver exists. On success it
 * shows a message, opens PaySuccActivity and finishes the activity; on failure it only shows a
 * message. The last order is kept in resRechargeSubMoney, and onDestroy unregisters the receiver
 * before the base cleanup.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.DiscountPurchaseCouponsContract;
import com.lanlatro.epark.parking.model.DiscountPurchaseCouponsSubModel;
import com.lanlatro.epark.parking.ui.activity.PaySuccActivity;
import com.lanlatro.epark.parking.ui.fragment.DiscountPurchaseCouponsFragment;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Subscription;

public class DiscountPurchaseCouponsPresenter extends BasePresenter<DiscountPurchaseCouponsContract.IViewSub, DiscountPurchaseCouponsSubModel> {
    public double MAX_RECHARGE = 5000;//单次最大充值金额
    public double MIN_RECHARGE = 0;//单次最小充值金额
    private AliPayHelper mAliPayHelper;//支付宝
    private WechatPayHelper mWechatPayHelper;//微信
    public ResRechargeSubMoney resRechargeSubMoney;

    public DiscountPurchaseCouponsPresenter(Activity context, DiscountPurchaseCouponsContract.IViewSub mView, DiscountPurchaseCouponsSubModel mModel) {
        super(context, mView, mModel);
        // Only a DiscountPurchaseCouponsFragment view gets the receiver registered at
        // construction; other views get it later, when getWechatPayHelper or getAliPayHelper is
        // first called.
        if (mView instanceof DiscountPurchaseCouponsFragment)
            getAliPayHelper();
    }

    /**
     * Lazily creates the helper and registers its broadcast with a ZFBCallBackImpl; later calls
     * return the cached instance, so registration happens once per presenter.
     */
    public AliPayHelper getAliPayHelper() {
        if (mAliPayHelper == null) {
            mAliPayHelper = new AliPayHelper();
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());
        }
        return mAliPayHelper;
    }

    private WechatPayHelper getWechatPayHelper() {
        if (mWechatPayHelper == null)
            mWechatPayHelper = new WechatPayHelper(mContext);
        // Called on every WeChat request, but after the first time it registers nothing, because
        // getAliPayHelper returns the cached helper.
        getAliPayHelper();//这边注册微信的广播
        return mWechatPayHelper;
    }

    @Override
    public void onDestroy() {
        // Unregisters only when a helper was created; any exception from unregistering is logged
        // and swallowed, so super.onDestroy still runs.
        if (mAliPayHelper != null) {
            try {
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            } catch (Exception e) {
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    public void reqRechargeChannel(MultiPayInfo multiPayInfo, String type) {
        // handleRechargeSucc later branches on this model's channel field, so the same instance is
        // captured for the success callback.
        final ParamPayModel paramPayModel = new ParamPayModel(multiPayInfo,"","","0");
        Subscription subscription=mModel.reqRecharge(paramPayModel,type)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney info) {
                        handleRechargeSucc(paramPayModel,info);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Falls back to a fixed failure text when the server sends no message; the
                        // dialog listener is empty, so no action follows closing it.
                        String msg = e.getMsg();
                        msg = TextUtils.isEmpty(msg) ? "抢购失败" : msg;
                        mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {

                            }
                        },false);
                    }
                });
        // Added to the inherited rxManage alongside the presenter's other subscriptions.
        rxManage.add(subscription);
    }
    /**
     * 充值成功
     */
    protected void handleRechargeSucc(ParamPayModel paramPayModel,ResRechargeSubMoney info) {
        // Kept so getOrderIdStr can read the order id after the payment UI has opened. Channels
        // other than "1" and "3" store the order but start no payment.
        resRechargeSubMoney = info;
        if ("1".equals(paramPayModel.channel)) {//启动支付宝sdk支付界面
            getAliPayHelper().requestZhiFuSdk(mContext, info);
        } else if ("3".equals(paramPayModel.channel)) { // 微信支付
            handlePayWX(info);
        }
    }

    /**
     * Returns the stored rechargeid, or an empty string when no order has arrived yet or its id is
     * empty.
     */
    private String getOrderIdStr() {
        String orderId = "";
        if (resRechargeSubMoney != null && !TextUtils.isEmpty(resRechargeSubMoney.rechargeid)) {
            orderId = resRechargeSubMoney.rechargeid;
        }
        return orderId;
    }
    /**
     * 测试微信支付
     */
    @SuppressWarnings("unused")
    private void testPay() {
        String jsonStr="{\"appid\":\"WECHAT_APP_ID_PLACEHOLDER\",\"message\":\"充值成功\",\"ngis\":\"0b70d955fc0ae183cff1d8461453a5a2\",\"noncestr\":\"cx4nkpggfmb34b1n451745294czmuh5a\",\"parampackage\":\"Sign=WXPay\",\"partnerid\":\"PARTNER_ID_PLACEHOLDER\",\"prepayid\":\"wx201711211958309e33e9eb570146074876\",\"rechargecode\":\"CZ171121195830111840991133913330\",\"rechargeid\":\"20171121195830111471239974887265\",\"resultcode\":\"\",\"resultmsg\":\"success\",\"runtime\":366,\"sign\":\"82C27EF8960EA85ED5583EC6DD1164E8\",\"state\":1,\"timestamp\":\"1511265510\",\"ts\":1511265510427}";
        ResRechargeSubMoney info = JsonUtil.fromJson(jsonStr, ResRechargeSubMoney.class);
        handlePayWX(info);
    }

    /**
     * 微信支付
     */
    public void handlePayWX(ResRechargeSubMoney info) {
        // The shared static WECHAT_APP_ID is set from this order before sending, so it holds the
        // order's appid when the request goes out. A null order shows the failure text instead.
        if (info != null) {
            AliPayHelper.WECHAT_APP_ID = info.appid;
            PayReq req = getPayReq(info);
            getWechatPayHelper().sendPayReq(req);
        } else {
            mView.showMsg("抢购失败");
        }
    }

    private PayReq getPayReq(ResRechargeSubMoney info) {
        // 微信支付
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.nonceStr = info.noncestr;
        req.prepayId = info.prepayid;
        // The package value is fixed here rather than read from the order, and the signature is
        // taken from wx_sign.
        req.packageValue = "Sign=WXPay";
        req.sign = info.wx_sign;
        req.timeStamp = info.timestamp;
        return req;
    }

    /**
     * 支付宝回调处理
     */
    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {
        @Override
        public void success() {
            handlePaySucc();
        }

        @Override
        public void fail() {
            handlePayFail();
        }
    }

    /**
     * Order matters: the message is shown first, then PaySuccActivity starts and the host activity
     * finishes, so the user lands on the success screen instead of the purchase page.
     */
    void handlePaySucc() {
        showPaySuccMsg();
        PaySuccActivity.to(mContext);
        mContext.finish();
    }

    void handlePayFail() {
        mView.showMsg("抢购失败");
    }

    /**
     * 抢购成功提示
     */
    private void showPaySuccMsg() {
        mView.showMsg("您已抢购成功");
    }
}
