/*
 * Adds coupon support to the arrears back-pay detail screen. setData fills in the parking times,
 * shows the full amount due and asks the coupon presenter for usable coupons. Tapping the coupon
 * row opens BackPayCouponActivity, and its result either sends the chosen coupon to be checked or
 * clears the selection. A valid check arrives in onCouponResult, which stores the coupon together
 * with its price breakdown. toPayBack then reads that stored pair: a zero payable amount is
 * settled through reqBackArrearsByOwn, and any other amount goes to the parent's payment with the
 * coupon number attached.
 */
package com.lanlatro.epark.arrears.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.arrears.interfaces.BackPayCouponContract;
import com.lanlatro.epark.arrears.model.BackPayCouponModel;
import com.lanlatro.epark.arrears.presenter.BackPayCouponPresenter;
import com.lanlatro.epark.entity.BackPayCouponEntity;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.BackPayDetailsActivityNew;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

import java.math.BigDecimal;

/**
 * Description: 实现优惠券接口协议的子类
 */

public class BackPayDetailsActivitySub extends BackPayDetailsActivityNew implements BackPayCouponContract.IViewSub, PayContract.IViewSub {

    /**
     * Both presenters are created in initPresenter and stay null until then, which is why the
     * coupon steps check for null before using them.
     */
    BackPayCouponPresenter mBackPayCouponPresenter;
    PayPresenter mPayPresenter;

    //优惠券
    @BindView(R.id.backde_coupon_price)
    TextView txCouponprice;
    //应付
    @BindView(R.id.backde_actualpay)
    TextView txActualpay;
    @BindView(R.id.stoptime)
    TextView stoptime;
    @BindView(R.id.stoptime2)
    TextView stoptime2;

    /**
     * The applied coupon and the actualpay/deductionfee breakdown returned for it; they are set
     * together in onCouponResult and usually cleared together, and toPayBack uses a coupon only
     * when both are present.
     */
    ResCouponEntity mCouponInfo;
    BackPayCouponEntity mBackPayCouponInfo;


    @Override
    public void initPresenter() {
        super.initPresenter();
        mBackPayCouponPresenter = new BackPayCouponPresenter(
                this,
                this,
                new BackPayCouponModel()
        );
        addOtherPs(mBackPayCouponPresenter);
        mPayPresenter = new PayPresenter(
                this,
                this,
                new PayModel()
        );
        addOtherPs(mPayPresenter);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in BackPayDetailsActivitySub_ViewBinding,
        // because that binding looks each one up as a required view.
        return R.layout.jdz_activity_backpay_details_new2;
    }

    @Override
    public void initView() {
        super.initView();
        // Before any order data arrives, the amount is null and the coupon count is 0, so the
        // coupon row reads "无可用".
        showCouponText(null, null, 0);

    }

    @Override
    public void setData(ResBackDetail data) {
        super.setData(data);
        backdesupe.setText(StringsUtil.calcuAcTimeLength(data.duration));
        backdetime.setText(DateDeserializer.longDateToStr2(data.intime) + "   至\n" + DateDeserializer.longDateToStr2(data.outtime));
        stoptime2.setText(data.parkTimeStr);
        stoptime.setText(data.duration);

        //显示优惠券没选的时候金额
        showCouponText(data.shouldpay, null, 0);

        //优惠券数据
        if (mBackPayCouponPresenter != null)
            mBackPayCouponPresenter.reqUsableCoupon(data.shouldpay);
    }

    @Override
    public void handleUserBalance(Double balance) {

    }

    @OnClick({
            R.id.backde_coupon_price_layout
    })
    public void onClickSub(View view) {
        switch (view.getId()) {
            case R.id.backde_coupon_price_layout:
                // 优惠券
                if (mBackPayCouponPresenter != null && mInfo != null
                        && mInfo.shouldpay != null && !mInfo.shouldpay.isEmpty()) {
                    //选择优惠券
                    String selectId = null;
                    if (mCouponInfo != null && mCouponInfo.couponno != null && !mCouponInfo.couponno.isEmpty()) {
                        selectId = mCouponInfo.couponno;
                    }
                    BackPayCouponActivity.toSelectCouponAct(
                            this,
                            mInfo.shouldpay,
                            selectId
                    );
                }

                break;
            default:
                break;
        }
    }

    //退款支持使用优惠券
    @Override
    protected void toPayBack() {
        // All four values must be present; otherwise the parent's plain back-pay path runs without
        // a coupon.
        if (mBackPayCouponInfo != null && mCouponInfo != null
                && mBackPayCouponInfo.actualpay != null && !mBackPayCouponInfo.actualpay.isEmpty()
                && mCouponInfo.couponno != null && !mCouponInfo.couponno.isEmpty()) {
            String actualpay = mBackPayCouponInfo.actualpay;
            BigDecimal actualAmount = new BigDecimal(actualpay);
            // compareTo is used instead of equals because BigDecimal.equals also compares scale:
            // "0.00" equals ZERO is false, but compareTo returns 0. A non-numeric actualpay makes
            // the constructor throw NumberFormatException.
            if (actualAmount.compareTo(BigDecimal.ZERO) == 0) {
                //订单实付为0
                reqBackArrearsByOwn(actualpay, mInfo.orderid, mCouponInfo.couponno);
            } else {
                super.toPayBack(actualpay, mCouponInfo.couponno);
            }
        } else {
            super.toPayBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles results for request code 7 and reads the extras result_coupon_count and
            // result_coupon.
            case 7:
                //处理优惠券结果
                if (mBackPayCouponPresenter != null && mInfo != null
                        && mInfo.shouldpay != null && !mInfo.shouldpay.isEmpty()) {
                    if (resultCode == Activity.RESULT_OK) {
                        // getIntExtra falls back to 0 when the count extra is missing, and 0 shows
                        // "无可用".
                        int couponCount = data.getIntExtra("result_coupon_count", 0);
                        ResCouponEntity entity = (ResCouponEntity) data.getSerializableExtra("result_coupon");
                        // A returned coupon is not applied here; it is sent for checking against
                        // shouldpay, and the stored state changes only when onCouponResult
                        // arrives. An empty or missing coupon clears the selection.
                        if (entity != null && entity.couponno != null && !entity.couponno.isEmpty()) {
                            mBackPayCouponPresenter.reqCheckCouponBycouponno(mInfo.shouldpay, entity);
                        } else {
                            mBackPayCouponInfo = null;
                            mCouponInfo = null;
                            showCouponText(mInfo.shouldpay, null, couponCount);
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        int couponCount = data.getIntExtra("result_coupon_count", 0);
                        // On cancel, the earlier selection is kept unless the picker reports no
                        // usable coupons.
                        if (couponCount <= 0) {
                            mBackPayCouponInfo = null;
                            mCouponInfo = null;
                        }
                        // On cancel, the stored discounted amount is shown if one exists;
                        // otherwise the full shouldpay is shown.
                        if (mBackPayCouponInfo != null && mBackPayCouponInfo.actualpay != null
                                && !mBackPayCouponInfo.actualpay.isEmpty()
                                && mBackPayCouponInfo.deductionfee != null
                                && !mBackPayCouponInfo.deductionfee.isEmpty()) {
                            showCouponText(mBackPayCouponInfo.actualpay,
                                    mBackPayCouponInfo.deductionfee, couponCount);
                        } else {
                            showCouponText(mInfo.shouldpay, null, couponCount);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCouponResult(BackPayCouponEntity entity, ResCouponEntity resCoupon) {
        // An incomplete check result is ignored, which leaves the earlier selection and display
        // unchanged.
        if (entity != null && resCoupon != null
                && entity.actualpay != null && !entity.actualpay.isEmpty()
                && entity.deductionfee != null && !entity.deductionfee.isEmpty()
                && resCoupon.couponno != null && !resCoupon.couponno.isEmpty()) {
            //更新ui
            mBackPayCouponInfo = entity;
            mCouponInfo = resCoupon;
            // Passing a count of 1 sends showCouponText to its deduction branch, which shows the
            // discount amount.
            showCouponText(entity.actualpay, entity.deductionfee, 1);
        }
    }

    /**
     * Always shows the payable amount using the rmb_zh format, then picks the coupon-row text. A
     * count of 0 or less gives "无可用"; a null deduction gives "未使用优惠券"; anything else gives the
     * formatted deduction in text_money. For example, count 2 with back null shows "未使用优惠券", while
     * count 1 with back "5" shows the formatted "5".
     */
    private void showCouponText(String actualpay, String back, int couponCount) {
        txActualpay.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(actualpay)));
        //显示优惠券
        if (couponCount <= 0) {
            txCouponprice.setTextColor(getResources().getColor(R.color.text_04));
            txCouponprice.setText("无可用");
        } else if (back == null) {
            txCouponprice.setTextColor(getResources().getColor(R.color.text_04));
            txCouponprice.setText("未使用优惠券");
        } else {
            txCouponprice.setTextColor(getResources().getColor(R.color.text_money));
            txCouponprice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(back)));
        }
    }

    /**
     * 订单实付是0，走该协议请求退欠费
     *
     * @param actualpay
     * @param orderid
     * @param couponno
     */
    private void reqBackArrearsByOwn(String actualpay, String orderid, String couponno) {
        if (mPayPresenter == null && actualpay != null && !actualpay.isEmpty()
                && orderid != null && !orderid.isEmpty()
                && couponno != null && !couponno.isEmpty())
            return;
        //保存交易类型
        mContext.getIntent().putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
        // Builds a TYPE_OWN payment with paytype "1" and the balance-settlement scene, then
        // attaches the coupon number to the request model.
        MultiPayInfo mMultiPayInfo = new MultiPayInfo("TYPE_OWN");
        mMultiPayInfo.paytype = "1";
        //重置交易场景为： 退款结算
        mMultiPayInfo.setPaySceneType(MultiPayInfo.CASE_TYPE_BALANCE);
        ParamPayModel paramModel = new ParamPayModel(mMultiPayInfo, actualpay, orderid, PayActivity.getissubstitute(PayActivity.INTENT_FROM_FLAG_BACK));
        paramModel.couponno = couponno;
        //订单实付是0，走该协议请求退欠费
        mPayPresenter.reqArrearsOwn(paramModel);
    }
}
