/*
 * Drives the self-service post-pay screen. It loads an order's payable detail, shows it or a
 * failure state, pulls coupons, and on submission either settles a zero-amount order directly or
 * opens the payment screen. reqTobePayiedOrderDetailById stores the result in scanDetailEntity,
 * which the fee, coupon and submit helpers all read afterwards. mCouponPresenter and payPresenter
 * are used inside the success callback, so their setters have to run before a request returns.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.AutonomyPayPostContract;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;

import java.math.BigDecimal;

import rx.Subscription;

public class AutonomyPayPostPresenter extends BasePresenter<AutonomyPayPostContract.IViewSub, PubModel> {
    /**
     * Last order detail received, read by the helpers below. It is replaced on success and on user
     * error, and left as is on a unified error.
     */
    public ScanDetailEntity scanDetailEntity;
    public PayPresenter payPresenter;
    public PromotionPresenter promotionPresenter;
    public CouponPresenter mCouponPresenter;

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;

    }
    public void setPromotionPresenter(PromotionPresenter promotionPresenter) {
        this.promotionPresenter = promotionPresenter;

    }

    public void setCouponPresenter(CouponPresenter presenter) {
        mCouponPresenter = presenter;
    }
    public AutonomyPayPostPresenter(Activity activity, AutonomyPayPostContract.IViewSub view, PubModel model) {
        super(activity, view, model);
    }

    public ScanDetailEntity getScanDetailEntity() {
        return scanDetailEntity;
    }

    /**
     * iscmmit selects the mode: an empty string fetches detail for display and "1" submits
     * payment. Any other value only stores the result.
     */
    public void reqTobePayiedOrderDetailById(String id, String iscmmit,String cartype,boolean isForm) {
        Subscription subscription = getPubModel().getFreePayOrderDetail(id, iscmmit,cartype, "1")
                .compose(RxUtils.getScheduler(isForm, mView))
                .subscribe(new BaseSubscriberEx<ScanDetailEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ScanDetailEntity obj) {
                        scanDetailEntity = obj;

                        // Only orders in BILL_STATE_GOING or BILL_STATE_BACK are shown and trigger
                        // the coupon fetch. A null entity, a null order or any other state shows
                        // the failure view.
                        if ("".equals(iscmmit)) {//获取信息
                            if (scanDetailEntity != null && scanDetailEntity.orderInfo != null
                                    && (ResOrderInfo.BILL_STATE_GOING == scanDetailEntity.orderInfo.billstate || ResOrderInfo.BILL_STATE_BACK == scanDetailEntity.orderInfo.billstate)) {
                                mView.showDetailInfos(obj);
                                toReqPromoData();
                            } else {
                                mView.showDetailFail(obj, false);
                            }
                        } else if ("1".equals(iscmmit)) {//提交缴费
                            Intent it = new Intent(mContext, PaySubActivity.class);
                            it.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST);
                            // The chosen coupon id and the discounted amount are written into the
                            // order before it goes into the intent, so the next screen receives
                            // the post-coupon fee.
                            scanDetailEntity.orderInfo.couponno = mCouponPresenter.getCouponId();
                            scanDetailEntity.orderInfo.shouldpayfee_coupon = getActualMoney();
                            it.putExtra("INTENT_ENTITY_FLAG", scanDetailEntity.orderInfo);
                            it.putExtra("INTENT_PAY_NAME_TIPS_FLAG", "停车缴费-" + scanDetailEntity.orderInfo.secname);
                            it.putExtra("INTENT_BACK_STATE_FLAG", true);//设置PaySubActivity返回状态

                            // compareTo ignores scale, so "0.00" and "0" both count as zero and go
                            // to parkFreePay instead of the pay screen.
                            if (new BigDecimal(scanDetailEntity.orderInfo.shouldpayfee_coupon).compareTo(new BigDecimal("0")) == 0) {//实付为0
                                payPresenter.parkFreePay("1", scanDetailEntity.orderInfo);
                            } else {
                                // Request code 6 marks this launch when the result returns to the
                                // activity.
                                mContext.startActivityForResult(it, 6);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        if ("1".equals(iscmmit)) {
                            mView.showMsg(e.getMsg());
                        } else {
                            // On a user-level error, the response object carried by the exception
                            // replaces the stored detail, so the failure view can show it.
                            scanDetailEntity = (ScanDetailEntity) e.getResObj();
                            mView.showDetailFail(scanDetailEntity, false);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        // A unified error has no detail object, so the failure view gets null with
                        // the flag set to true.
                        mView.showDetailFail(null, true);
                    }
                });
        // Registered with rxManage so this request is managed together with the presenter's other
        // subscriptions.
        rxManage.add(subscription);
    }

    //是否可以提交缴费
    public boolean isCanSubmit(){
        return (scanDetailEntity!=null&&scanDetailEntity.orderInfo!=null&&scanDetailEntity.orderInfo.isOrderCanContribute());
    }

    /**
     * Falls back to "0.00" when there is no detail or the fee string is empty, so the coupon price
     * calculation never receives null from here.
     */
    public String getShouldPayFee(){
        if(isShouldPayFeeNull()){
           return "0.00";
        }else{
            return scanDetailEntity.orderInfo.shouldpayfee;
        }
    }
    public void toReqPromoData() {//拉取优惠劵
        // The coupon fetch is skipped when the stored setting says coupons are unsupported.
        // orderInfo is read without a null check here, which is why the success path confirms
        // orderInfo before calling this.
        if(SettingPreferences.getInstance().getSupportCoupon()) {
            mCouponPresenter.reqCouponList(scanDetailEntity.orderInfo.shouldpayfee, scanDetailEntity.orderInfo.orderid, scanDetailEntity.orderInfo.sectionid);
        }



    }

    public String getCouponMoney() {
        return mCouponPresenter.getCouponPrice();
    }

    public boolean isCouponUsable() {
        return mCouponPresenter.isCouponUsable();
    }


    //获取实付金额(优惠后)
    public String getActualMoney() {
        // The discount is computed by the coupon presenter from getShouldPayFee, which gives
        // "0.00" when no detail is loaded.
        return mCouponPresenter.getActualPrice(getShouldPayFee());
    }

    //获取可用的优惠劵ID
    private String getCouponId() {
        return mCouponPresenter.getCouponId();
    }

    public void setResCouponEntity(ResCouponEntity specific) {
        mCouponPresenter.setResCouponEntity(specific);
    }

    private boolean isShouldPayFeeNull(){
        return scanDetailEntity==null||scanDetailEntity.orderInfo==null||TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpayfee);
    }

    //应付金额是否不大于0
    public boolean isShouldPayZero(){
        // compareTo != 1 is true for zero or negative amounts, such as "0" or "-1.50". This reads
        // shouldpay, while the other fee helpers read shouldpayfee.
        return scanDetailEntity!=null&&scanDetailEntity.orderInfo!=null&&!TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpay)&&new BigDecimal(scanDetailEntity.orderInfo.shouldpay).compareTo(new BigDecimal("0.00"))!=1;
    }
}
