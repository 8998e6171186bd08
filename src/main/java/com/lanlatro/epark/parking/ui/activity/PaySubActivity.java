/*
 * Settles second-level payments on top of PayActivity: four kinds of card top-up, coupon purchases
 * and arrears payments. onDataByRelevant reads the bundle fields that match the `from` code.
 * onPayByOwn, onPayByEscrow and onPayByCoupon then send each code to the matching presenter call,
 * and codes not handled here go to the parent. When a coupon amount (红包) came with the bundle, the
 * shown amount, the balance check and needPayRealMoney all subtract it. The shown amount never
 * goes below zero. For arrears, initView asks the presenter whether a coupon applies, and the
 * answer comes back through showCouponLayout.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.merchant.entity.PayCouponInfo;
import com.lanlatro.epark.parking.entity.WhetherUseCouponRes;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.presenter.PaySubPresenter;
import com.lanlatro.epark.util.MathsUtil;

import java.math.BigDecimal;

/**
 * Describe: 二级页面的结算
 */
public class PaySubActivity extends PayActivity<PaySubPresenter> {
    /* 包月、包年 开始*/
    public static final int INTENT_FROM_FLAG_PLO_CARD_CZ = 135;

    /**
     * Source codes compared against `from` in the dispatch methods and against intForFrom in
     * initView.
     */
    public static final int INTENT_FROM_FLAG_BUY_COUPONS = 136;
    public static final int INTENT_FROM_FLAG_ROAD_CARD_CZ = 137;
    public static final int INTENT_FROM_FLAG_GENERAL_CARD_CZ = 138;
    public static final int INTENT_FROM_FLAG_ONE_DAY_CARD_CZ = 139;

    private PloCardInfo mPloCardInfo;
    private GeneralCardInfo mGeneralCardInfo;
    private RoadCardInfo mRoadCardInfo;
    private CardOneDayInfo mCardOneDayInfo;    //购买的cardinfo
    private PayCouponInfo payCouponInfo;    //购买的couponInfo

    //欠费缴费
    public static final int INTENT_FROM_ARREARS_PAYMENT_ZS = 260;//中心平台
    /**
     * Set only for the arrears source; mBatchCouponNo is set later by showCouponLayout.
     */
    private String  mOrderIds, mArrearsIds,mOrderIndex,mPayCode,mBatchCouponNo;

    /**
     * Decimal strings from the bundle; an empty or null mCouponAmount means no coupon is used.
     */
    private String mCouponAmount,mCouponId;//使用的优惠券金额

    @Override
    public void initPresenter() {
        mPresenter = new PaySubPresenter(this, this, new PaySubModel());
    }


    @Override
    public void initView() {
        super.initView();
        if (!TextUtils.isEmpty(mCouponAmount)){
            //如果使用的有红包
            BigDecimal payMoney = new BigDecimal(mShouldPayMoney.toString()).subtract(new BigDecimal(mCouponAmount));

            if (payMoney.compareTo(BigDecimal.ZERO) < 0) {
                payMoney = BigDecimal.ZERO;
            }

            mPayMoneyTv.setText(getString(R.string.rmb, MathsUtil.formatMoneyData(String.valueOf(payMoney))));

        }
        if(intForFrom == INTENT_FROM_ARREARS_PAYMENT_ZS){
            // Only the arrears source asks for a usable coupon.
            mPresenter.whetherUseCoupon( mShouldPayMoney.toString());
        }
    }

    /**
     * 扣除优惠券（红包）后是否还需实际支付
     */
    @Override
    protected boolean needPayRealMoney() {

        // Example: 5.00 due with a 5.00 coupon leaves 0, which is not above zero, so no real
        // payment is needed.
        if(TextUtils.isEmpty(mCouponAmount)|| new BigDecimal(mShouldPayMoney.toString()).subtract(new BigDecimal(mCouponAmount)).compareTo(BigDecimal.ZERO) >0){
            return true;//需要支付
        }
        return false;
    }

    @Override
    protected boolean isEnoughBalance() {
        // Balance must be at least the amount left after the coupon; here the difference is not
        // raised to zero, so 5.00 due with an 8.00 coupon leaves -3.00 and any non-negative
        // balance passes.
        if(!TextUtils.isEmpty(mCouponAmount)){
            //如果使用红包，需要付金额-红包金额
            BigDecimal payMoney =    new BigDecimal(mShouldPayMoney.toString()).subtract(new BigDecimal(mCouponAmount));
            // Same as balance.compareTo(payMoney) >= 0.
            return   mBalanceMoney.compareTo(payMoney) < 0 ?false: true;

        }else {
            return   mBalanceMoney.compareTo(mShouldPayMoney) < 0 ?false: true;
        }


    }

    @Override
    protected void refreshMoney() {
        // Both are set up elsewhere in the parent; until then there is nothing to show.
        if (mRealPayMoney == null || mPayListAdapter == null) {
            return;
        }
        // Runs before mRealPayMoney is read, so the coupon is subtracted from the fresh total.
        countMoney();
        String amount = MathsUtil.formatMoneyData(String.valueOf(mRealPayMoney)).concat("元");
        if(!TextUtils.isEmpty(mCouponAmount)){
            //如果使用红包，需要付金额-红包金额
            BigDecimal payMoney = new BigDecimal(mRealPayMoney.toString()).subtract(new BigDecimal(mCouponAmount));
            if (payMoney.compareTo(BigDecimal.ZERO) < 0) {
                payMoney = BigDecimal.ZERO;
            }
            amount = MathsUtil.formatMoneyData(String.valueOf(payMoney)).concat("元");
        }
        mPayListAdapter.setMoneyStr(amount);
        mPayListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取对应参数
     *
     * @param bundle data数据
     * @param from   来自哪
     */
    @Override
    public void onDataByRelevant(Bundle bundle, int from, BigDecimal balanceMoney) {
        super.onDataByRelevant(bundle, from, balanceMoney);

        // Mixed payment is off for every source this class handles.
        setMixedPayment(false);//混合支付
        if (INTENT_FROM_ARREARS_PAYMENT_ZS == from) {//欠费缴费
            // Only this branch checks for a null bundle; the card and coupon branches read from it
            // directly and need it to be non-null.
            if (bundle != null) {
                mOrderIds = bundle.getString("orderids");
                mArrearsIds = bundle.getString("arrearids");

                mOrderIndex =  bundle.getString("orderIndex");
                mPayCode =  bundle.getString("payCode");
            }
        } else if (INTENT_FROM_FLAG_BACK == from || INTENT_FROM_FLAG_SCAN_BACK == from || INTENT_FROM_FLAG_OTHER_BACK == from) {
            setMixedPayment(false);
        } else if (INTENT_FROM_FLAG_PLO_CARD_CZ == from) {// 包月、包年充值
            setMixedPayment(false);
            // Each card top-up passes its card object under "data", plus an optional coupon id and
            // amount.
            mPloCardInfo = (PloCardInfo) bundle.getSerializable("data");
            mCouponId =  bundle.getString("couponId");
            mCouponAmount =  bundle.getString("couponAmount");
        } else if (INTENT_FROM_FLAG_GENERAL_CARD_CZ == from) {//临停 月卡
            setMixedPayment(false);
            mGeneralCardInfo = (GeneralCardInfo) bundle.getSerializable("data");
            mCouponId =  bundle.getString("couponId");
            mCouponAmount =  bundle.getString("couponAmount");
        } else if (INTENT_FROM_FLAG_ONE_DAY_CARD_CZ == from) {//抵押 1日卡
            setMixedPayment(false);
            mCardOneDayInfo = (CardOneDayInfo) bundle.getSerializable("data");
            mCouponId =  bundle.getString("couponId");
            mCouponAmount =  bundle.getString("couponAmount");
        } else if (INTENT_FROM_FLAG_ROAD_CARD_CZ == from) {// 抵押 路内年卡
            setMixedPayment(false);
            mRoadCardInfo = (RoadCardInfo) bundle.getSerializable("data");
            mCouponId =  bundle.getString("couponId");
            mCouponAmount =  bundle.getString("couponAmount");
        } else if (INTENT_FROM_FLAG_BUY_COUPONS == from) {//购买优惠券
            setMixedPayment(false);
            // Coupon purchases also hide balance payment, and only onPayByEscrow has a branch for
            // this source.
            setHasBalancePayment(false);
            payCouponInfo = (PayCouponInfo) bundle.getSerializable("payCouponInfo");
        }
        else {
            super.onDataByRelevant(bundle,from,balanceMoney);
        }

    }

    @Override
    protected void onPayByOwn(int from, MultiPayInfo multiPayInfo, BigDecimal payMoney) {
        if (INTENT_FROM_ARREARS_PAYMENT_ZS == from) {
            // If the order index or pay code is missing, nothing is sent and no error is shown.
            if (!TextUtils.isEmpty(mOrderIndex) && !TextUtils.isEmpty(mPayCode)) {
                mPresenter.payMonthCardOrderRenewNew(mOrderIndex,mPayCode,String.valueOf(payMoney), multiPayInfo);
            }
        } else if (INTENT_FROM_FLAG_PLO_CARD_CZ == from) {//包月
            // The amount goes as a plain decimal string; mCouponId may be null when no coupon was
            // chosen.
            mPresenter.payPloCardOrder(mPloCardInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else if (INTENT_FROM_FLAG_GENERAL_CARD_CZ == from) {//临停 月卡
            mPresenter.payGeneralCardOrder(mGeneralCardInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else if (INTENT_FROM_FLAG_ONE_DAY_CARD_CZ == from) {//抵押 1日卡
            mPresenter.payOnedayCardOrder(mCardOneDayInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else if (INTENT_FROM_FLAG_ROAD_CARD_CZ == from) {// 抵押 路内年卡
            mPresenter.payRoadCardOrder(mRoadCardInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else {
            super.onPayByOwn(from,multiPayInfo,payMoney);
        }

    }
    @Override
    protected void onPayByEscrow(int from, MultiPayInfo multiPayInfo, BigDecimal payMoney) {
        if (INTENT_FROM_ARREARS_PAYMENT_ZS == from) {
            if (!TextUtils.isEmpty(mOrderIndex) && !TextUtils.isEmpty(mPayCode)) {
                mPresenter.appArrearsPayBatchByThirdPartyNew(mOrderIndex,mPayCode,String.valueOf(payMoney),multiPayInfo);
            }
        } else if (INTENT_FROM_FLAG_BUY_COUPONS == from) {
            // The coupon purchase carries no amount; the presenter gets only the pay info and the
            // coupon object.
            mPresenter.payCoupons(multiPayInfo,payCouponInfo);
        }  else if (INTENT_FROM_FLAG_PLO_CARD_CZ == from) {//包月
            mPresenter.payPloCardOrder(mPloCardInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else if (INTENT_FROM_FLAG_GENERAL_CARD_CZ == from) {//临停 月卡
            mPresenter.payGeneralCardOrder(mGeneralCardInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else if (INTENT_FROM_FLAG_ONE_DAY_CARD_CZ == from) {//抵押 1日卡
            mPresenter.payOnedayCardOrder(mCardOneDayInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else if (INTENT_FROM_FLAG_ROAD_CARD_CZ == from) {// 抵押 路内年卡
            mPresenter.payRoadCardOrder(mRoadCardInfo, String.valueOf(payMoney), multiPayInfo,mCouponId);
        } else {
            super.onPayByEscrow(from,multiPayInfo,payMoney);
        }
    }


    @Override
    protected void onPayByCoupon(int from, BigDecimal payMoney) {
        // Only arrears payments use this path, and only when the coupon row is selected and both
        // the pay code and the batch coupon number are present; mOrderIndex is not checked.
        if (INTENT_FROM_ARREARS_PAYMENT_ZS == from) {
            if (mLayoutCoupon.isSelected()) {
                if (!TextUtils.isEmpty(mPayCode) && !TextUtils.isEmpty(mBatchCouponNo))
                    mPresenter.appArrearsPayBatchBycoupon(mOrderIndex,mPayCode,String.valueOf(payMoney), mBatchCouponNo);
            }
        }
    }

    @Override
    protected void reqBackChargeNum(ParamPayModel paramPayInfo) {
        // A non-empty orderId from the parent selects the presenter's reqBackChargeNum2; otherwise
        // the parent's request is used.
        if (mPresenter != null && orderId != null && !orderId.isEmpty()) {
            mPresenter.reqBackChargeNum2(paramPayInfo, orderId);
        } else
            super.reqBackChargeNum(paramPayInfo);
    }

    @Override
    public void showCouponLayout(WhetherUseCouponRes couponInfo) {
        // Shows the coupon value and keeps its number for onPayByCoupon; the row stays hidden
        // until this is called.
        tvCouponAmount.setText(getString(R.string.rmb, MathsUtil.formatMoneyData(String.valueOf(couponInfo.getAmount()))));
        mBatchCouponNo = couponInfo.getCoupon();
        mLayoutCoupon.setVisibility(View.VISIBLE);
    }


}
