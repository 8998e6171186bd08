/*
 * Drives the coupon picker. It loads coupon lists through getPubModel(), leaves the PersonalModel
 * in mModel unused, and keeps both the last list and the chosen coupon. Every list request stores
 * its result in mCouponList on success and sets it to null on failure. hasCouponDatas and
 * isCouponUsable therefore reflect only the last request to finish. The chosen coupon arrives
 * through setResCouponEntity, and the price, amount and id getters all read that one field.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.util.MathsUtil;

import java.math.BigDecimal;

import rx.Subscription;

/**
 * Description : 优惠券选择界面的Presenter
 */
public class CouponPresenter extends BasePresenter<CouponContract.IViewSub, PersonalModel> {
    /**
     * 优惠券类型：车位优惠券
     */
    public static final String COUPON_TYPE_PARK_CARD = "1";

    /**
     * 优惠券类型：路段优惠券
     */
    public static final String COUPON_TYPE_ROAD_CARD = "2";

    /**
     * 优惠券列表
     */
    private ResCouponList mCouponList;

    /**
     * 当前选中的优惠券的信息
     */
    private ResCouponEntity mCouponInfo;

    public CouponPresenter(Activity mContext, CouponContract.IViewSub mView, PersonalModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * Fetches the current parking order state and passes it to the view along with the coupon
     * given here, so the view decides what happens to that coupon. Errors only show the server
     * message.
     */
    public void reqOrder(final ResCouponEntity couponInfo) {
        Subscription subscription = getPubModel().getParkingState()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel bean) {
                        mView.handleOrderState(bean, couponInfo);
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        mView.showMsg(exception.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 请求优惠券列表
     *
     * @param orderMoney 订单金额
     */
    public void reqCouponList(final String orderMoney) {
        // The first setCouponList argument is true when orderMoney is null or empty. A failed
        // request clears mCouponList and still calls setCouponList, with true and an empty
        // ResCouponList.
        Subscription subscription = getPubModel().reqMebCouponList(orderMoney)
                .compose(RxUtils.<ResCouponList>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList bean) {
                        mCouponList = bean;
                        mView.setCouponList(TextUtils.isEmpty(orderMoney), bean);
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 请求月卡优惠券列表
     */
    public void reqMonthCardCouponList(final String paymoney) {
        // Unlike the other list requests, success always passes true as the first setCouponList
        // argument, whatever paymoney is.
        Subscription subscription = getPubModel().reqMonthCardCouponList(paymoney)
                .compose(RxUtils.<ResCouponList>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList bean) {
                        mCouponList = bean;
                        mView.setCouponList(true, bean);
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 路段停车 请求优惠券列表
     *
     * @param paymoney 订单金额
     * @param orderId  订单ID
     * @param segid    车场或路段编号
     */
    public void reqCouponList(final String paymoney, final String orderId, final String segid) {

        Subscription subscription = getPubModel().reqMebCouponList(paymoney, orderId, segid)
                .compose(RxUtils.<ResCouponList>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList bean) {
                        mCouponList = bean;
                        mView.setCouponList(TextUtils.isEmpty(paymoney), bean);
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 请求优惠券列表(指定范围:政府减免);
     *
     * @param paymoney   订单金额
     */
    public void reqCouponList_gov(final String paymoney, final String orderId, final String sectionId, final String carNumber, final String shouldPay) {

        // shouldPay and the other ids are only forwarded to the model; paymoney alone decides the
        // first setCouponList argument.
        Subscription subscription = getPubModel().reqMebCouponList(paymoney, orderId, sectionId, carNumber, shouldPay)
                .compose(RxUtils.<ResCouponList>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList bean) {
                        mCouponList = bean;
                        mView.setCouponList(TextUtils.isEmpty(paymoney), bean);
                    }

                    @Override
                    protected void onUserError(CommonException exception) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 是否存在有效优惠券数据
     */
    public boolean hasCouponDatas() {
        // True even when usablecount is 0, as long as a list came back. For example, usablecount 0
        // gives true here and false in isCouponUsable. After a failed request both return false,
        // because mCouponList is null.
        return mCouponList != null && mCouponList.usablecount >= 0;
    }

    /**
     * 是否有可用的优惠券
     */
    public boolean isCouponUsable() {
        return mCouponList != null && mCouponList.usablecount > 0;
    }

    /**
     * 设置当前选中的优惠券信息
     */
    public void setResCouponEntity(ResCouponEntity couponInfo) {
        this.mCouponInfo = couponInfo;
    }

    /**
     * 获取优惠券描述字符串
     */
    public String getCouponPrice() {
        if (mCouponInfo == null) {
            return "";
        }
        if (!TextUtils.isEmpty(mCouponInfo.amount)) {
            // Builds a minus sign, the amount as formatted by MathsUtil.formatMoneyData and the
            // suffix 元. With no coupon or an empty amount, the result is "".
            return "-".concat(MathsUtil.formatMoneyData(mCouponInfo.amount)) + "元";
        }
        return "";
    }

    /**
     * 获取优惠券抵扣的金额
     */
    public String getCouponAmount() {
        if (mCouponInfo == null) {
            // Returns null rather than "" when no coupon is chosen; an empty amount is passed back
            // as it is.
            return null;
        }
        return mCouponInfo.amount;
    }

    /**
     * 通过订单金额和当前选中的优惠券信息取得实际需要支付的金额
     *
     * @param price 订单的总额
     */
    public String getActualPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }

        if (mCouponInfo != null) {
            //优先按ratioprice减，否则按amount减
            String discount = null;
            if (!TextUtils.isEmpty(mCouponInfo.ratioprice)) {
                discount = mCouponInfo.ratioprice;
            } else if (!TextUtils.isEmpty(mCouponInfo.amount)) {
                discount = mCouponInfo.amount;
            }
            if (discount != null) {
                // Both strings must be plain decimal numbers, since new BigDecimal throws
                // NumberFormatException otherwise. Example: price "10.00" minus amount "3" gives
                // 7.00.
                BigDecimal price1 = new BigDecimal(price);
                BigDecimal disCount = new BigDecimal(discount);

                BigDecimal subtract = price1.subtract(disCount);
                // compareTo returns 1 only when the difference is above zero. A zero or negative
                // result, such as 10.00 minus 12 giving -2.00, becomes "0.00".
                if (subtract.compareTo(new BigDecimal("0.00")) == 1) {
                    return subtract.toString();
                } else {
                    return "0.00";
                }
            }
        }

        // Reached when no coupon is chosen, or when the coupon's ratioprice and amount are both
        // empty. The price is returned exactly as passed in, without formatting.
        return price;
    }

    /**
     * 获取当前选中的优惠券id
     */
    public String getCouponId() {
        if (mCouponInfo != null) {
            if (!TextUtils.isEmpty(mCouponInfo.couponno)) {
                return mCouponInfo.couponno;
            }
        }
        return "";
    }

}
