/*
 * Runs the payment step of the parking flows: arrears, park apply and renew, prepaid and free-pay
 * orders, and month cards. Each request method sends one model call on the RxUtils scheduler and
 * adds its Subscription to rxManage. On a reply it either reports a final outcome through
 * payResult or passes the server's signed data to the payment SDK chosen by
 * MultiPayInfo.select_type. payResult reads the launching intent's INTENT_FROM_FLAG to pick an
 * analytics event and a follow-up: a result screen, a countdown screen, setResult plus finish, a
 * message, or a dialog. The SUNIN SDK path skips payResult and opens the result screen directly
 * from mHandler.
 */
package com.lanlatro.epark.parking.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.snpay.sdk.app.PayResultStatus;
import com.snpay.sdk.app.PayTask;
import com.snpay.sdk.model.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Subscription;

public class PayPresenter extends BasePresenter<PayContract.IViewSub, PayModel> {

    /**
     * Created lazily by getAliPayHelper. Creating it also registers a broadcast receiver wired to
     * ZFBCallBackImpl, so a non-null value means onDestroy has a receiver to unregister.
     */
    private AliPayHelper mAliPayHelper;
    private WechatPayHelper mWechatPayHelper;

    /**
     * Set by the three free-pay methods before their request is sent, even if the request later
     * fails. It is read only by getOrderIdStr, for the countdown screen's refid extra.
     */
    private ResOrderInfo orderInfo;

    /**
     * Holds the last free-pay reply and is never cleared. While it is non-null, every countdown
     * screen takes its text and countdown from this reply instead of the msg passed in.
     */
    private ResRechargeSubMoney resRechargeMoney;

    public PayPresenter(Activity context, PayContract.IViewSub view, PayModel model) {
        super(context, view, model);

        // Only a PayActivity view registers the result receiver at construction. Other views
        // register it on their first getAliPayHelper or getWechatPayHelper call.
        if (view instanceof PayActivity) {
            getAliPayHelper();
        }
    }

    private AliPayHelper getAliPayHelper() {
        if (mAliPayHelper == null) {
            mAliPayHelper = new AliPayHelper();
            // Toasts from the helper are turned off, so every outcome surfaces through
            // ZFBCallBackImpl and this presenter's routing.
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());
        }
        return mAliPayHelper;
    }

    private WechatPayHelper getWechatPayHelper() {
        if (mWechatPayHelper == null) {
            mWechatPayHelper = new WechatPayHelper(mContext);
        }
        //确保支付结果广播已注册
        getAliPayHelper();
        return mWechatPayHelper;
    }

    @Override
    public void onDestroy() {
        // Unregisters only if the helper was ever built. Any exception is logged and swallowed, so
        // super.onDestroy always runs.
        if (mAliPayHelper != null)
            try {
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            } catch (Exception e) {
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        super.onDestroy();
    }

    /**
     * Both analytics and routing take the flag from here. A missing extra counts as
     * INTENT_FROM_FLAG_BACK: a success then logs "Overdue_succeed", shows the dialog, and on
     * confirm returns RESULT_OK and finishes.
     */
    void payResult(String msg, boolean isSuccess) {
        int from = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
        payUMAnalyzer(from, msg, isSuccess);
        payResult(from, msg, isSuccess);
    }

    private void payUMAnalyzer(int from, String msg, boolean isSuccess) {
        // Any other flag value sends no analytics event.
        switch (from) {
            case PayActivity.INTENT_FROM_FLAG_BACK:
                UMAnalyzer.onEvent(mContext, isSuccess ? "Overdue_succeed" : "Overdue_failed");

                break;
            case PayActivity.INTENT_FROM_FLAG_SCAN_BACK:
            case PayActivity.INTENT_FROM_FLAG_OTHER_BACK:
                UMAnalyzer.onEvent(mContext, isSuccess ? "onbehalf_succeed" : "onbehalf_failed");
                break;
        }
    }

    /**
     * Branches are checked in order, so the flag decides first and isSuccess only matters for the
     * last two branches. With INTENT_FROM_FLAG_APPLY_CARD the activity returns RESULT_SUCCESS or
     * RESULT_FAILURE and finishes without showing msg. For any other unlisted flag, a failure only
     * shows msg and leaves the screen open.
     */
    protected void payResult(int from, String msg, boolean isSuccess) {
        if (PayActivity.INTENT_FROM_FLAG_SCAN_BACK == from
                || PayActivity.INTENT_FROM_FLAG_OTHER_BACK == from) {
            toPayResultActivity(msg, isSuccess);
        } else if (PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST == from) {
            toPayResultCountDownActivity(msg, isSuccess);
        } else if (PayActivity.INTENT_FROM_FLAG_APPLY_CARD == from) {
            mContext.setResult(isSuccess ? PayActivity.RESULT_SUCCESS : PayActivity.RESULT_FAILURE);

            mContext.finish();
        } else if (!isSuccess) {
            mView.showMsg(msg);
        } else {
            // Finishing is deferred until the user dismisses this dialog, whose callback does the
            // flag-specific exit.
            mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    payResultForDialog(from, msg, isSuccess);
                }
            }, false);
        }
    }

    /**
     * Only BACK, APPLY_PARK and RENEW_PARK close the activity; with any other flag the screen
     * stays open after the dialog.
     */
    protected void payResultForDialog(int from, String msg, boolean isSuccess) {
        if (PayActivity.INTENT_FROM_FLAG_BACK == from) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (PayActivity.INTENT_FROM_FLAG_APPLY_PARK == from || PayActivity.INTENT_FROM_FLAG_RENEW_PARK == from) {
            // For apply and renew, the success is posted and the parking screen is opened before
            // this activity returns RESULT_OK.
            AppFunctionUtil.postParkSuccess();

            AppFunctionUtil.toParking(mContext);

            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }

    }

    /**
     * Own-account arrears have no SDK step: the server reply is the final outcome. Both the
     * success and error branches go through payResult, so a failure is routed by flag too.
     */
    public void reqArrearsOwn(ParamPayModel paramPayModel) {
        Subscription s = mModel.reqArrearsPay(paramPayModel)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        payResult(resBase.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        payResult(e.getMsg(), false);
                    }
                });
        rxManage.add(s);
    }

    /**
     * Sends no request when multiPayInfo is null. The reply goes straight to handleCallPaySdk with
     * no TYPE_OWN branch, so only the three SDK select types act on it.
     */
    public void reqBackChargeNum(final ParamPayModel paramPayModel) {
        MultiPayInfo multiPayInfo = paramPayModel.multiPayInfo;
        if (multiPayInfo == null) return;

        Subscription s = mModel.reqChargeNum(paramPayModel, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        handleCallPaySdk(paramPayModel.multiPayInfo, resRechargeMoney);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });

        rxManage.add(s);
    }

    private void handlePayWX(ResRechargeSubMoney data) {
        if (data != null) {
            // Stores the reply's appid in a static field of AliPayHelper before sending. That
            // value stays in place for later uses of that field.
            AliPayHelper.WECHAT_APP_ID = data.appid;
            PayReq req = getPayReq(data);
            getWechatPayHelper().sendPayReq(req);
        } else {
            // A null reply only shows a toast; payResult is not called, so no analytics event or
            // flag routing follows.
            TagUtil.showToast("支付失败");
        }
    }

    /**
     * Copies the server-signed fields one-to-one. packageValue is the fixed literal that the
     * WeChat app-pay request expects.
     */
    private PayReq getPayReq(ResRechargeSubMoney data) {
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.nonceStr = data.noncestr;
        req.prepayId = data.prepayid;
        req.packageValue = "Sign=WXPay";
        req.sign = data.wx_sign;
        req.timeStamp = data.timestamp;
        return req;
    }

    //预申请
    public void reqPreApply(String berthCode, String applyDuration, String vehicleType, String comId, String price,
                            String couponNo, BindCarInfo bindCarInfo) {
        // Goes through getPubModel instead of mModel. A success logs "Park_succeed" and is routed
        // by payResult. A failure logs "Park_failed" and only shows the message, so failures are
        // never routed by flag here.
        Subscription s = getPubModel().reqParkApply(berthCode, applyDuration, vehicleType, comId, price, couponNo, bindCarInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark resBase) {
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        payResult(resBase.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        UMAnalyzer.onEvent(mContext, "Park_failed");
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    /**
     * Like reqPreApply without analytics: only a success goes through payResult.
     */
    public void reqApplyRenew(String berthCode, String applyDuration, String comId) {
        Subscription s = mModel.reqApplyRenew(berthCode, applyDuration, comId)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark resBase) {
                        payResult(resBase.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    public void reqPreEscrowApply(String berthCode, String applyDuration, String vehicleType, String price,
                                  String applyType, String comId, String couponNo, BindCarInfo bindCarInfo, MultiPayInfo multiPayInfo) {
        // multiPayInfo must be non-null. When isUsable() is false the call returns without a
        // request or any message.
        if (!multiPayInfo.isUsable()) return;

        Subscription s = mModel.prepaymentParkingPay(berthCode, applyDuration, vehicleType, price, applyType, comId, couponNo, bindCarInfo, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        // handleEscroPay ends TYPE_OWN payments at once and sends the other types
                        // to the SDK.
                        handleEscroPay(multiPayInfo, resRechargeMoney);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    public void payOrderUnderway(String orderId, String comId, String preferentiaMemberId, String substituteType,
                                 String ordermebId, String machinecode, String platenumFt,
                                 String isMebCalcPrice, String spaceno, String applyPrice,
                                 MultiPayInfo multiPayInfo) {
        // Same guard and reply handling as reqPreEscrowApply, for an order that is already under
        // way.
        if (!multiPayInfo.isUsable()) return;

        Subscription s = mModel.payOrderUnderway(orderId, comId, preferentiaMemberId, substituteType, ordermebId, machinecode, platenumFt, isMebCalcPrice, spaceno, applyPrice, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        handleEscroPay(multiPayInfo, resRechargeMoney);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    /**
     * Always ends on the countdown screen, whatever the intent flag. Because resRechargeMoney is
     * stored first, that screen shows the reply's freepaymessage and countdown.
     */
    public void parkFreePay(final String payType, ResOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        Subscription s = mModel.parkFreePay(orderInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        PayPresenter.this.resRechargeMoney = resRechargeMoney;
                        handleAutoPayPost(payType, resRechargeMoney.freepaymessage, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    /**
     * Same flow as parkFreePay, but the model call also carries parkid and mrid.
     */
    public void parkFreePay_gov(final String payType, String parkid, String mrid, ResOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        Subscription s = mModel.parkFreePay_gov(parkid, mrid, orderInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        PayPresenter.this.resRechargeMoney = resRechargeMoney;
                        handleAutoPayPost(payType, resRechargeMoney.freepaymessage, true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    public void prepaymentparkFreePay(ResOrderInfo orderInfo, String price, MultiPayInfo multiPayInfo) {
        // Guarded by isThirdPay() rather than isUsable(), and orderInfo is overwritten only once
        // the guard passes.
        if (!multiPayInfo.isThirdPay()) return;

        this.orderInfo = orderInfo;
        Subscription s = mModel.prepaymentparkFreePay(orderInfo, price, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        // Storing the reply here matters later. If the SDK's success callback
                        // reaches payResult with INTENT_FROM_FLAG_AUTO_PAY_POST, the countdown
                        // screen shows this reply's freepaymessage instead of the callback text.
                        PayPresenter.this.resRechargeMoney = resRechargeMoney;
                        handleCallPaySdk(multiPayInfo, resRechargeMoney);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }


    /**
     * Month-card purchase, using the same isUsable guard and TYPE_OWN/SDK split as the escrow
     * methods.
     */
    public void payMonthCardOrder(String monthCardId, String shouldPay, MultiPayInfo multiPayInfo) {
        if (!multiPayInfo.isUsable()) return;

        Subscription s = mModel.payMonthCardOrder(monthCardId, shouldPay, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        handleEscroPay(multiPayInfo, resRechargeMoney);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    /**
     * Renewal variant of payMonthCardOrder, which also sends orderId, cardTypeId and sectionId.
     */
    public void payMonthCardOrderRenew(String monthCardId, String orderId, String cardTypeId, String sectionId, String shouldPay, MultiPayInfo multiPayInfo) {
        if (!multiPayInfo.isUsable()) return;

        Subscription s = mModel.payMonthCardOrderRenew(monthCardId, orderId, cardTypeId, sectionId, shouldPay, multiPayInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resRechargeMoney) {
                        handleEscroPay(multiPayInfo, resRechargeMoney);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(s);
    }

    /**
     * For TYPE_OWN, any successful reply counts as a paid outcome; recharge.state is not examined.
     */
    protected void handleEscroPay(MultiPayInfo multiPayInfo, ResRechargeSubMoney recharge) {
        if ("TYPE_OWN".equals(multiPayInfo.select_type)) {
            payResult(recharge.msg, true);
        } else {
            handleCallPaySdk(multiPayInfo, recharge);
        }
    }

    /**
     * Unlike handleEscroPay, TYPE_OWN success here comes from recharge.state. With state 1,
     * payResult gets true; with state 0 or any other value, the same msg is routed as a failure.
     */
    protected void handleEscroPay2(MultiPayInfo multiPayInfo, ResRechargeSubMoney recharge) {
        if ("TYPE_OWN".equals(multiPayInfo.select_type)) {
            payResult(recharge.msg, recharge.state == 1);
        } else {
            handleCallPaySdk(multiPayInfo, recharge);
        }
    }

    /**
     * A select_type other than these three literals, TYPE_OWN included, does nothing and gives the
     * user no feedback.
     */
    protected void handleCallPaySdk(MultiPayInfo multiPayInfo, ResRechargeSubMoney recharge) {
        if ("ITEM_PAY_ALIPAY".equals(multiPayInfo.select_type)) {//阿里
            getAliPayHelper().requestZhiFuSdk(mContext, recharge);
        } else if ("ITEM_PAY_WECHAT".equals(multiPayInfo.select_type)) {//微信
            handlePayWX(recharge);
        } else if ("ITEM_PAY_SUNIN".equals(multiPayInfo.select_type)) {
            handleSUNIN(recharge);
        }
    }

    /**
     * PayTask.pay blocks, so it runs on a new thread. The result is posted to mHandler so the UI
     * work happens on the Looper thread that built the presenter.
     */
    private void handleSUNIN(ResRechargeSubMoney data) {
        final String url = data.url;

        Runnable payRunnable = () -> {
            PayTask payTask = new PayTask(mContext);
            PayResult payResult = payTask.pay(url, false);
            Log.i("msp", payResult + "");

            Message msg = new Message();
            msg.what = 0;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            String msg2 = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            Bundle data = new Bundle();
            Intent intent = new Intent(mContext, PayResultActivity.class);

            // TextUtils.equals accepts a null status, which simply counts as failure. Success and
            // failure both start PayResultActivity with an empty message and no request code.
            if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                intent.putExtra("PayResultInfo", new PayResultInfo("", true));
                mContext.startActivity(intent);
            } else {
                intent.putExtra("PayResultInfo", new PayResultInfo("", false));
                mContext.startActivity(intent);
                // On failure the SDK's result text is shown as a toast after the result screen
                // opens.
                Toast.makeText(mContext, msg2, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only success is handled here; errors are left to BaseSubscriberEx. The balance field of the
     * reply goes to the view.
     */
    public void reqBalance() {
        Subscription s = getPubModel().reqLimitRecharge()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResLimitRecharge limitRecharge) {
                        handleBalance(limitRecharge);
                    }
                });

        rxManage.add(s);
    }

    private void handleBalance(ResLimitRecharge limitRecharge) {
        mView.handleUserBalance(limitRecharge.balance);
    }

    /**
     * Routes to the countdown screen only. While resRechargeMoney is set, that screen shows the
     * stored freepaymessage, not msg.
     */
    private void handleAutoPayPost(final String payType, final String msg, final boolean isSucceed) {
        toPayResultCountDownActivity(msg, isSucceed);
    }

    private void toPayResultActivity(String msg, boolean isSucceed) {
        // Reached from payResult only for SCAN_BACK or OTHER_BACK, so the extra is always present
        // there. The flag is passed on and also used as the request code, which lets the caller's
        // onActivityResult tell the flows apart.
        int from = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);

        Intent intent = new Intent(mContext, PayResultActivity.class);
        intent.putExtra("PayResultInfo", new PayResultInfo(msg, isSucceed));
        intent.putExtra("INTENT_FROM_FLAG", from);
        mContext.startActivityForResult(intent, from);
    }

    private void toPayResultCountDownActivity(String msg, boolean isSucceed) {
        Intent intent = new Intent(mContext, PayResultCountDownActivity.class);
        // The text is resRechargeMoney.freepaymessage whenever a free-pay reply is stored, even if
        // that message is null; msg is used only when no reply is stored. A null countdown leaves
        // PayResultInfo's default in place.
        PayResultInfo payResultInfo = new PayResultInfo(resRechargeMoney != null ? resRechargeMoney.freepaymessage : msg, isSucceed);
        if (resRechargeMoney != null && resRechargeMoney.countdown != null)
            payResultInfo.setCountdown(resRechargeMoney.countdown);
        intent.putExtra("PayResultInfo", payResultInfo);
        intent.putExtra("fromPay", true);
        intent.putExtra("refid", getOrderIdStr());
        // Fixed request code 6 for every countdown launch, regardless of flag.
        mContext.startActivityForResult(intent, 6);
    }

    private String getOrderIdStr() {
        // Returns "" when no order has been stored or its orderid is null or empty, so the refid
        // extra is never null.
        return orderInfo != null && !TextUtils.isEmpty(orderInfo.orderid) ? orderInfo.orderid : "";
    }

    /**
     * Receives results from the broadcast receiver that AliPayHelper registers. getWechatPayHelper
     * makes sure that receiver is registered before a WeChat request.
     */
    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {

        @Override
        public void success() {
            // RESULT_OK is set before routing, so it remains even on flags whose success path does
            // not finish. For APPLY_CARD, payResult then replaces it with RESULT_SUCCESS.
            mContext.setResult(Activity.RESULT_OK);
            payResult("支付成功", true);
        }

        @Override
        public void fail() {
            // Failure sets no activity result; any result comes from payResult's own branch for
            // the flag.
            payResult("支付失败", false);
        }
    }
}
