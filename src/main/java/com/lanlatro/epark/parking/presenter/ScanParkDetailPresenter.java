/*
 * Presenter for the scan-to-park order detail screen. reqTobePayiedOrderDetailById fetches the
 * order and stores it in scanDetailEntity, which toBack, getScanDetailEntity, reqVerCarNum and
 * bindCarNum read afterwards. The two plate calls dereference orderInfo.carplate, so a detail must
 * have been loaded before either of them runs. The flag argument decides whether a result is drawn
 * as a detail page or handed straight to payment. Plate handling starts in reqVerCarNum, which
 * either opens the verification screen or falls through to bindCarNum.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.ScanParkDetailContract;
import com.lanlatro.epark.parking.model.ScanParkDetailModel;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

/**
 * 扫码停车详情 business logic
 */
public class ScanParkDetailPresenter extends BasePresenter<ScanParkDetailContract.IViewSub, ScanParkDetailModel> {

    /**
     * This is the last order detail received, including one carried inside an error response. It
     * stays null until the first response arrives.
     */
    private ScanDetailEntity scanDetailEntity;

    /**
     * The PayPresenter is set from outside and returned unchanged by getPayPresenter. No method of
     * this class calls it.
     */
    private PayPresenter payPresenter;
    // 获取详情的标示    ""   未支付详情订单布局页面   1   支付跳转
    public static final String FLAG_CONFIRMATION_BEFORE_PAYMENT_NO = "";
    /**
     * Passing "1" routes the loaded order to payment, while the empty-string constant selects the
     * detail layout. Any other value matches neither, and the success callback then only stores
     * the entity.
     */
    public static final String FLAG_CONFIRMATION_BEFORE_PAYMENT_YES = "1";

    public ScanParkDetailPresenter(Activity context, ScanParkDetailContract.IViewSub iView, ScanParkDetailModel iModel) {
        super(context, iView, iModel);
    }

    public void setPayPresenter(PayPresenter presenter) {
        this.payPresenter = presenter;
    }

    public PayPresenter getPayPresenter() {
        return payPresenter;
    }

    /**
     * 停车详情查看
     * @param orderId 订单ID
     * @param isConfirmation_before_payment "" 或  "1"   是否支付详情 进入  是1  否 ""
     * @param issubstitute 是否替停
     */
    public void reqTobePayiedOrderDetailById(String orderId ,final String isConfirmation_before_payment,  String issubstitute) {
        // This presenter always passes null as the model's fourth argument.
        Subscription subscription =getPubModel().reqTobePayiedOrderDetailById(orderId,isConfirmation_before_payment,issubstitute,null)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ScanDetailEntity>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ScanDetailEntity resBase) {
                        // The entity is stored before any branching, so even a result shown as a
                        // failure stays available to toBack and to the plate calls.
                        scanDetailEntity = resBase;
                        // Calling equals on the constant means a null flag matches neither branch
                        // and does not throw.
                        if (FLAG_CONFIRMATION_BEFORE_PAYMENT_NO.equals(isConfirmation_before_payment)) {
                            // In the detail layout, only orders whose billstate is
                            // BILL_STATE_GOING or BILL_STATE_BACK are shown as details. A null
                            // body, a missing orderInfo or any other state is reported through
                            // showDetailFail with false.
                            if (resBase == null || resBase.orderInfo == null) {
                                mView.showDetailFail(resBase, false);
                            } else if (ResOrderInfo.BILL_STATE_GOING == resBase.orderInfo.billstate || ResOrderInfo.BILL_STATE_BACK == resBase.orderInfo.billstate) {
                                mView.showDetailInfos(resBase);
                            } else {
                                mView.showDetailFail(resBase, false);
                            }
                        } else if (FLAG_CONFIRMATION_BEFORE_PAYMENT_YES.equals(isConfirmation_before_payment)) {
                            mView.onPaymentOrder(resBase);
                        }

                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // The error's response object is kept as the detail, so the failure view
                        // can still use any order data the server returned. The cast expects that
                        // object to be a ScanDetailEntity or null.
                        scanDetailEntity = (ScanDetailEntity) ex.getResObj();
                        mView.showDetailFail(scanDetailEntity, false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException baseEx) {
                        // Unified errors pass null and true, while user errors pass the entity and
                        // false, which lets the view tell the two failure kinds apart.
                        mView.showDetailFail(null, true);
                    }
                });

        rxManage.add(subscription);
    }

    public void toBack() {
        if (scanDetailEntity == null) {
            mContext.finish();
        } else {
            if (scanDetailEntity.orderInfo != null && ResOrderInfo.BILL_STATE_COMPLETE == scanDetailEntity.orderInfo.billstate)
                mContext.finish();
            else mContext.finish();
        }
    }

    public ScanDetailEntity getScanDetailEntity() {
        return scanDetailEntity;
    }

    public void reqVerCarNum() {
        // The plate comes from the loaded order, so this call needs a prior detail load, either a
        // success or an error that carried an entity.
        Subscription subscription = getPubModel().reqVeriCar(scanDetailEntity.orderInfo.carplate)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri resBase) {
                        // When verification is needed and data is present, the response is given
                        // the order's plate and isEnergyCar false. It is then passed as a
                        // Serializable extra to VeriCarPlateActivity, which is opened for a result
                        // with the scan-detail request code. If data is null, nothing happens.
                        // When verification is not needed, the plate is bound directly.
                        if (resBase.isveri == BindCarPlatePresenter.CONSTANT_NEED_VERI) {
                            if (resBase.data != null) {
                                resBase.platenum = scanDetailEntity.orderInfo.carplate;
                                resBase.isEnergyCar = false;

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", resBase);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_SCAN_DETAIL);
                            }
                        } else {
                            bindCarNum();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    public void bindCarNum() {
        // The order's plate is bound with both flags false and empty mobile and brand strings. On
        // success the view hides its bind prompt.
        Subscription subscription = getPubModel().reqBindCar(scanDetailEntity.orderInfo.carplate, false, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        mView.hideToBindCar();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 回调时进入订单支付
     */
    class PaymentConfirmListener implements PubDialogHelper.PubDialogListener {

        /**
         * The entity is captured when the listener is built, so confirming pays for the order as
         * it was when the dialog opened, even if scanDetailEntity is replaced later.
         */
        final ScanDetailEntity entity;

        PaymentConfirmListener(ScanDetailEntity entity) {
            this.entity = entity;
        }

        @Override
        public void callBack() {
            mView.onPaymentOrder(entity);
        }
    }

    /**
     * 空处理
     */
    class NoOpDialogListener implements PubDialogHelper.PubDialogListener {

        /**
         * The callback does nothing, for dialog buttons that need a listener but no action.
         */
        @Override
        public void callBack() {
        }
    }

}
