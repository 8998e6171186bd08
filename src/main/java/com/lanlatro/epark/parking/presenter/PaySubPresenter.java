/*
 * Sends card purchases, card renewals, arrears payments, coupon purchases and coupon-eligibility
 * checks, extending PayPresenter's payment flow. Each call goes through mModel cast to PaySubModel
 * and uses getScheduler(true, mView). Most calls then hand the response and the chosen
 * MultiPayInfo to the inherited handleEscroPay, or to handleCallPaySdk for charge-number and
 * coupon purchases. Card and coupon-check errors with state 3 are shown as a message dialog, and
 * other errors as a short message. payResultForDialog decides where the screen goes after a result
 * dialog, based on the entry flag.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.card.ui.activity.CardOneDayActivity;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.merchant.entity.PayCouponInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.WhetherUseCouponRes;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;

import java.math.BigDecimal;

import rx.Observable;
import rx.Subscription;

/**
 * 支付
 */

public class PaySubPresenter extends PayPresenter {

    /**
     * The model is typed as PaySubModel here, which is what the later casts of mModel rely on.
     */
    public PaySubPresenter(Activity mContext, PayContract.IViewSub mView, PaySubModel iModel) {
        super(mContext, mView, iModel);
    }

    /**
     * When multiPayInfo is not usable the method does nothing, with no request and no message.
     * multiPayInfo is final so the success callback can pass it on.
     */
    public void payPloCardOrder(PloCardInfo plInfo, String payMoney, final MultiPayInfo multiPayInfo, String couponId) {
        if (multiPayInfo.isUsable()) {
            Subscription subscription = ((PaySubModel) mModel).payPloCardOrder(plInfo, payMoney, multiPayInfo, couponId)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney resbase) {
                            // Both the server response and the chosen payment method go to the
                            // inherited handleEscroPay, which continues the payment.
                            handleEscroPay(multiPayInfo, resbase);
                        }

                        @Override
                        protected void onUserError(CommonException exception) {
                            // State 3 shows the message in a dialog, and any other state shows it
                            // as a short message.
                            ResBase resBase = exception.getResObj();
                            if (resBase.state == 3) {
                                mView.showOnlyMsgDialog(exception.getMsg(), "", null, false);
                            } else {
                                mView.showMsg(exception.getMsg());
                            }
                        }
                    });
            rxManage.add(subscription);
        }
    }

    /**
     * Same flow as the parking-lot card order, but calls the general-card request.
     */
    public void payGeneralCardOrder(GeneralCardInfo gCardInfo, String payMoney, final MultiPayInfo multiPayInfo, String couponId) {
        if (multiPayInfo.isUsable()) {// 由多付方式信息对象判断是否为可用
            Subscription subscription = ((PaySubModel) mModel).payGeneralCardOrder(gCardInfo, payMoney, multiPayInfo, couponId)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney resbase) {
                            handleEscroPay(multiPayInfo, resbase);
                        }

                        @Override
                        protected void onUserError(CommonException exception) {
                            ResBase resBase = exception.getResObj();
                            if (resBase.state == 3) {
                                mView.showOnlyMsgDialog(exception.getMsg(), "", null, false);
                            } else {
                                mView.showMsg(exception.getMsg());
                            }
                        }
                    });
            rxManage.add(subscription);
        }
    }

    /**
     * Same flow as the other card orders, but calls the one-day card request.
     */
    public void payOnedayCardOrder(CardOneDayInfo oneDayInfo, String payMoney, final MultiPayInfo multiPayInfo, String couponId) {
        if (multiPayInfo.isUsable()) {
            Subscription subscription = ((PaySubModel) mModel).payOnedayCardOrder(oneDayInfo, payMoney, multiPayInfo, couponId)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney resbase) {
                            handleEscroPay(multiPayInfo, resbase);
                        }

                        @Override
                        protected void onUserError(CommonException exception) {
                            ResBase resBase = exception.getResObj();
                            if (resBase.state == 3) {
                                mView.showOnlyMsgDialog(exception.getMsg(), "", null, false);
                            } else {
                                mView.showMsg(exception.getMsg());
                            }
                        }
                    });
            rxManage.add(subscription);
        }
    }

    /**
     * Entry flags 260 and 136 close this screen, and 135, 137, 138 and 139 open the matching
     * card list. Any other flag is left to PayPresenter.
     */
    @Override
    protected void payResultForDialog(int from, String msg, boolean isSuccess) {
        // Each branch compares the entry flag against a constant from PaySubActivity, and the
        // first match wins.
        if (PaySubActivity.INTENT_FROM_ARREARS_PAYMENT_ZS == from) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (PaySubActivity.INTENT_FROM_FLAG_PLO_CARD_CZ == from) {
            //查看停车场卡
            CardActivity.to(mContext, "flag_park_lot");
        } else if (PaySubActivity.INTENT_FROM_FLAG_ROAD_CARD_CZ == from) {
            //查看路段卡
            CardActivity.to(mContext, "flag_road");
        } else if (PaySubActivity.INTENT_FROM_FLAG_GENERAL_CARD_CZ == from) {
            //查看通用月卡
            CardActivity.to(mContext, "flag_general");
        } else if (PaySubActivity.INTENT_FROM_FLAG_ONE_DAY_CARD_CZ == from) {
            //查看一日卡
            CardOneDayActivity.to(mContext, "flag_one_day");
        } else if (PaySubActivity.INTENT_FROM_FLAG_BUY_COUPONS == from) {
            //返回上一界面，刷新列表。
            Intent intent = new Intent();
            // isSuccess is sent back in the result intent so the calling screen can tell whether
            // the coupon purchase went through.
            intent.putExtra("isSuccess", isSuccess);
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        } else {
            // Any flag not matched above is handled by PayPresenter's version.
            super.payResultForDialog(from, msg, isSuccess);
        }
    }

    /**
     * 请求后台生成订单号等信息
     */
    public void reqBackChargeNum2(final ParamPayModel payParam, String password) {
        // Only a null multiPayInfo stops this call; unlike the card orders, isUsable() is not
        // checked.
        if (payParam.multiPayInfo == null) {
            return;
        }
        Subscription subscription = ((PaySubModel) mModel)
                .reqChargeNum2(payParam, password)
                .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resbase) {
                        //APP生成预支付订单号
                        handleCallPaySdk(payParam.multiPayInfo, resbase);
                    }
                });
        rxManage.add(subscription);
    }

    //手机商家赠送优惠券充值
    public void payCoupons(final MultiPayInfo multiPayInfo, PayCouponInfo payCouponInfo) {
        // A null multiPayInfo silently skips the purchase.
        if (multiPayInfo == null) {
            return;
        }
        Subscription subscription = ((PaySubModel) mModel)
                .buycoupons(multiPayInfo, payCouponInfo)
                .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney resbase) {
                        //APP生成预支付订单号
                        Log.e("onUserSuccess: ", resbase.toString());
                        // Like the charge-number request, this success path goes to
                        // handleCallPaySdk.
                        handleCallPaySdk(multiPayInfo, resbase);
                    }

                    @Override
                    public void onNext(ResRechargeSubMoney resRechargeSubMoney) {
                        // These three overrides only call super and change nothing.
                        super.onNext(resRechargeSubMoney);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 缴纳月卡续期费用
     */
    public void payMonthCardOrderRenew(String arrearsRecordId, String carNo, final MultiPayInfo multiPayInfo) {
        // Renewal errors always show a short message, with no separate dialog for state 3.
        if (multiPayInfo.isUsable()) {
            Subscription subscription = ((PaySubModel) mModel)
                    .reqArrearsPayBatchByBalance(arrearsRecordId, carNo, multiPayInfo)
                    .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney resbase) {
                            handleEscroPay(multiPayInfo, resbase);
                        }

                        @Override
                        protected void onUserError(CommonException exception) {
                            mView.showMsg(exception.getMsg());
                        }
                    });
            rxManage.add(subscription);
        }
    }

    /**
     * 缴纳月卡续期费用
     */
    public void payMonthCardOrderRenewNew(String arrearsRecordId, String carNo,String payPwd, final MultiPayInfo multiPayInfo) {
        // Same as payMonthCardOrderRenew, with a payment password added to the request.
        if (multiPayInfo.isUsable()) {
            Subscription subscription = ((PaySubModel) mModel)
                    .reqArrearsPayBatchByBalanceNew(arrearsRecordId, carNo, payPwd,multiPayInfo)
                    .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney resbase) {
                            handleEscroPay(multiPayInfo, resbase);
                        }

                        @Override
                        protected void onUserError(CommonException exception) {
                            mView.showMsg(exception.getMsg());
                        }
                    });
            rxManage.add(subscription);
        }
    }
    /**
     * Pays arrears with a coupon alone. There is no MultiPayInfo and no usability check, and
     * success goes straight to payResult with the server message instead of handleEscroPay.
     */
    public void appArrearsPayBatchBycoupon(String arrearsRecordId, String carNo, String couponId,String payPwd) {
        Subscription subscription = ((PaySubModel) mModel)
                .appArrearsPayBatchBycoupon(arrearsRecordId, carNo, couponId,payPwd )
                .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                            @Override
                            protected void onUserSuccess(ResRechargeSubMoney resbase) {
                                payResult(resbase.msg, true);
                            }

                            @Override
                            protected void onUserError(CommonException exception) {
                                mView.showMsg(exception.getMsg());
                            }
                        }
                );
        rxManage.add(subscription);
    }



    //续费接口
    public void appArrearsPayBatchByThirdParty(String arrearsRecordId, String carNo, final MultiPayInfo multiPayInfo) {
        // Pays arrears through a third-party method, then continues through handleEscroPay like
        // the card orders.
        if (multiPayInfo.isUsable()) {
            Subscription subscription = ((PaySubModel) mModel)
                    .appArrearsPayBatchByThirdParty(arrearsRecordId, carNo, multiPayInfo)
                    .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                                   @Override
                                   protected void onUserSuccess(ResRechargeSubMoney resbase) {
                                       handleEscroPay(multiPayInfo, resbase);
                                   }

                                   @Override
                                   protected void onUserError(CommonException exception) {
                                       mView.showMsg(exception.getMsg());
                                   }
                               }
                    );
            rxManage.add(subscription);
        }
    }
    /**
     * 缴纳月卡续期费用
     */
    public void appArrearsPayBatchByThirdPartyNew(String arrearsRecordId, String carNo,String payPwd, final MultiPayInfo multiPayInfo) {
        // Adds the payment password to the third-party arrears payment. Errors are still shown
        // only as a short message.
        if (multiPayInfo.isUsable()) {
            Subscription subscription = ((PaySubModel) mModel)
                    .appArrearsPayBatchByThirdPartyNew(arrearsRecordId, carNo,payPwd, multiPayInfo)
                    .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                                   @Override
                                   protected void onUserSuccess(ResRechargeSubMoney resbase) {
                                       handleEscroPay(multiPayInfo, resbase);
                                   }

                                   @Override
                                   protected void onUserError(CommonException exception) {
                                       mView.showMsg(exception.getMsg());
                                   }
                               }
                    );
            rxManage.add(subscription);
        }
    }

    public void payRoadCardOrder(RoadCardInfo rCardInfo, String payMoney, final MultiPayInfo multiPayInfo, String couponId) {
        if (multiPayInfo.isUsable()) {
            Observable<ResRechargeSubMoney> reqData;
            // An empty or null card id means the car has no road card yet, so it is opened; any
            // non-empty id renews the existing card.
            if (TextUtils.isEmpty(rCardInfo.getId())) {
                //开通路段卡接口
                reqData = ((PaySubModel) mModel).openRoadCard(rCardInfo, payMoney, multiPayInfo, couponId);
            } else {
                //续期路段卡接口
                reqData = ((PaySubModel) mModel).renewRoadCard(rCardInfo, payMoney, multiPayInfo, couponId);
            }
            Subscription subscription = reqData
                    .compose(RxUtils.<ResRechargeSubMoney>getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                                   @Override
                                   protected void onUserSuccess(ResRechargeSubMoney resbase) {
                                       handleEscroPay(multiPayInfo, resbase);
                                   }

                                   @Override
                                   protected void onUserError(CommonException exception) {
                                       ResBase resBase = exception.getResObj();
                                       if (resBase.state == 3) {
                                           mView.showOnlyMsgDialog(exception.getMsg(), "", null, false);
                                       } else {
                                           mView.showMsg(exception.getMsg());
                                       }
                                   }
                               }
                    );
            rxManage.add(subscription);
        }
    }

    //获取是否支持优惠券
    public void whetherUseCoupon(final String orderAmount) {
        // Asks the server whether a coupon applies to this order amount and shows the coupon area
        // only when one fits.
        Subscription subscription = ((PaySubModel) mModel).whetherUseCoupon(orderAmount)
                .compose(RxUtils.<WhetherUseCouponRes>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<WhetherUseCouponRes>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(WhetherUseCouponRes resbase) {
                        Log.i("PaySubPresenter", "onUserSuccess" + resbase.toString());
                        // 有可用优惠券且金额不小于订单金额时显示
                        if (!TextUtils.isEmpty(resbase.getCoupon())) {
                            // BigDecimal.compareTo ignores scale. A coupon amount of 8.00 against
                            // orderAmount "8" gives 0 and shows the layout, while 5.00 against "8"
                            // gives -1 and keeps it hidden.
                            if (resbase.getAmount().compareTo(new BigDecimal(orderAmount)) >= 0) {
                                mView.showCouponLayout(resbase);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        ResBase resBase = exception.getResObj();
                        // Errors follow the same split as the card orders: state 3 opens a message
                        // dialog, and anything else shows a short message.
                        if (resBase.state == 3) {
                            mView.showOnlyMsgDialog(exception.getMsg(), "", null, false);
                        } else {
                            mView.showMsg(exception.getMsg());
                        }
                    }
                });
        rxManage.add(subscription);

    }

}
