/*
 * Runs the quick-park and renewal screen for a roadside berth. reqBerthInfos checks a berth code,
 * and verifyBerth stores the berth record, section name and company id, sorts the payment methods,
 * decides isValidNumber and then calls reqParkPrice, whose reply fills mAmount and asks for
 * coupons. reqPreApply and reqPostApply check the input, and new parks pass through the
 * confirmation dialog in toSecConfirm, which leads to toPrePay (pay screen, or direct apply when
 * the coupon covers the price) or to toPostPay. The intent extra "type" picks the mode: FAST_PARK
 * is a new park and any other value is a renewal. The coupon, pay and promotion presenters must be
 * set through their setters before the paths that use them, since these calls have no null checks.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.view.ParkSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FastRoadPresenter extends BasePresenter<FastRoadContract.IViewSub, FastParkModel> {

    /**
     * Last fallback in getVehicletype, used when neither the view nor the caller supplies a
     * vehicle type.
     */
    private static final String FLAG_CAR_TYPE_DEFUALT = "1";
    public static final String FAST_PAGE_TYPE = "pagetype";
    /**
     * Bundle keys that toPrePay hands to the pay screen; FAST_PAY_TIMENUM carries hours as a
     * float, while the direct apply calls send whole minutes.
     */
    public static final String FAST_PAY_PARKSTR = "parkstr";
    public static final String FAST_PAY_VEHICLETYPE = "vehicletype";
    public static final String FAST_PAY_CAR_PLATE = "carplate";
    public static final String FAST_PAY_MONEY = "money";
    public static final String FAST_PAY_TIMENUM = "timeunm";
    public static final String FAST_PAY_ADDREES = "address";
    public static final String FAST_COMID = "comid";
    public static final String FAST_COUPON = "fast_coupon";
    /**
     * Values of the activity intent extra "type"; isRenewState treats every value other than
     * FAST_PARK as a renewal.
     */
    public static final int FAST_RENEW = 1;

    public static final int FAST_PARK = 0;


    private String mBerthCode = "";

    /**
     * Gates pricing and applying; verifyBerth sets it from allowPark and the mode, and
     * setValidNumber can override it from outside.
     */
    private boolean isValidNumber = false;

    /*路段名称*/
    private String mSectionName = "";
    /*路段id*/
    private String mReqComid;

    /**
     * Text shown by showInvalidTips; it is replaced by the server error message or by the berth
     * reply's msg.
     */
    private String mBerthInvalidStr = "泊位信息有误";
    /**
     * Last berth reply; toSecConfirm reads its intime, so a berth lookup must have succeeded
     * before a confirmation is shown.
     */
    private ResPark resBerth;

    /**
     * Chosen duration in hours; it becomes whole minutes for pricing and applying, and
     * milliseconds for the leave time in the confirmation.
     */
    private float mTimeHours;
    /**
     * Formatted price from the last price reply. Empty means no price yet, which blocks new-park
     * applies and toPrePay; reSetMony clears it.
     */
    private String mAmount;

    private ParkSecConfirmDialog confirmDialog;
    private PayPresenter mPayPresenter;
    private PromotionPresenter mPromotionPresenter;
    /**
     * Held on its own, outside rxManage, so that each new price request can cancel the one still
     * running; onDestroy cancels it too.
     */
    private Subscription subParkPrice;
    private CouponPresenter mCouponPresenter;

    /**
     * Copy of the intent "type" extra, read again from the intent in several methods just before
     * use.
     */
    private int mChannel;
    public static final String FAST_APPLY_PARK_PAYED = "1";

    public FastRoadPresenter(Activity activity, FastRoadContract.IViewSub mView, FastParkModel mModel) {
        super(activity, mView, mModel);
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
    }

    public void setPayPresenter(PayPresenter payPresenter) {
        mPayPresenter = payPresenter;
    }

    public void setPromotionPresenter(PromotionPresenter mPromotionPresenter) {
        this.mPromotionPresenter = mPromotionPresenter;
    }

    public void setCouponPresenter(CouponPresenter mCouponPresenter) {
        this.mCouponPresenter = mCouponPresenter;
    }

    /**
     * 验证泊位号是否有效
     */
    public void reqBerthInfos(final String berthNumber, final float timeHours) {
        mBerthCode = berthNumber;
        mTimeHours = timeHours;

        CitySelectHelper.getDefault().getCurrentCityId();
        // On error, the commit button is disabled, the pay modes are cleared and the server
        // message is shown in the invalid-content area.
        Subscription subscribe = mModel.reqBerthState(mBerthCode).compose(RxUtils.<ResPark>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark t) {
                        verifyBerth(t);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.setCommitBg(false);
                        // Stored so that a later showInvalidTips repeats the server's reason.
                        mBerthInvalidStr = e.getMsg();
                        mView.setPayMode(null,null);
                        mView.setInvContent(mBerthInvalidStr);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Applies a berth reply: it stores the berth fields, loads plates, shows the charge tip,
     * reorders the pay methods, decides validity and, if hours and a code are present, requests a
     * price.
     */
    private void verifyBerth(ResPark t) {
        resBerth = t;
        // resBerth is overwritten before this check, so a null reply clears it but leaves validity
        // and the commit button as they were.
        if (t == null) return;

        mSectionName = t.sectionname;
        mReqComid = t.comid;
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        // The bound-plate list is loaded only for new parking, and only when the configuration
        // supports plates for road parking.
        if (Configurator.support().isSupportRoadParkingPlate() && mChannel == FAST_PARK) {
            reqCarList();
        }
        showAllowTime(t);

        //默认支付方式为计次（type = 2，计次支付）
        if (t.paymethodsupport != null && t.paymethodsupport.size() > 1) {
            int pos4Count = -1;
            int size = t.paymethodsupport.size();
            for (int i = 0; i < size; i++) {
                ResPark.SelectTypeInfo type = t.paymethodsupport.get(i);
                if ("2".equals(type.type)) {
                    pos4Count = i;
                }
            }
            if (pos4Count != -1) {//交换位置
                ResPark.SelectTypeInfo selectTypeInfo1 = t.paymethodsupport.remove(pos4Count);
                t.paymethodsupport.add(0, selectTypeInfo1);
            }

        }

        mView.setPayMode(t.paymethodsupport, t.vehicletypesupport);
        // Validity rule: when allowPark is 1 the berth is valid only for a new park; otherwise it
        // is valid only for a renewal. A renewal on a berth with allowPark 0 is therefore valid.
        if (1 == t.allowPark) {
            isValidNumber = true;
            if (isRenewState()) {
                isValidNumber = false;
            }
        } else {
            if (isRenewState()) {
                isValidNumber = true;
            } else {
                isValidNumber = false;
            }
            // The server's reason pops up only in new-park mode and only when msg is non-empty.
            if (mChannel == FAST_PARK && !TextUtils.isEmpty(t.msg)) {
                mBerthInvalidStr = t.msg;
                showInvalidTips();
            }

        }
        // Prices at once when hours and a code are known; an invalid new park returns here, before
        // setCommitBg, so the button keeps its earlier state.
        if (mTimeHours > 0 && !TextUtils.isEmpty(mBerthCode)) {
            if (!isValidNumber && mChannel == FAST_PARK) {
                return;
            }
            BindCarInfo selectedCarPlate = mView.getSelectedCarPlate();
            reqParkPrice(mBerthCode, mTimeHours, selectedCarPlate, null);

        }
        mView.setCommitBg(isValidNumber);
    }

    /**
     * 计费
     */
    public void reqParkPrice(String berthNumber, float timeHours, BindCarInfo carInfo, String carType) {
        // Without a validated berth nothing is requested and the stored invalid message is shown
        // instead.
        if (!isValidNumber) {
            mView.showMsg(mBerthInvalidStr);
            return;
        }

        // Truncates to whole minutes: 1.5 h gives 90 and 0.3 h gives 18.
        int time = (int) (timeHours * 60);
        String orderid = mContext.getIntent().getStringExtra("orderid");
        String carTypes = getVehicletype(carType);
        // Cancels any price request still running so that only the newest reply reaches
        // setPayAccount.
        if (null != subParkPrice && !subParkPrice.isUnsubscribed()) {
            subParkPrice.unsubscribe();
        }

        subParkPrice = mModel.reqParkPrice(berthNumber, time, TextUtils.isEmpty(orderid) ? "" : orderid, carTypes, mReqComid, carInfo)
                .compose(RxUtils.<ResParkPrice>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResParkPrice>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResParkPrice t) {
                        //价格 tip
                        setPayAccount(t);
                    }
                });
    }

    /**
     * Priority is the type selected in the view, then the argument, then "1"; an empty string at
     * any level counts as missing.
     */
    private String getVehicletype(String carType) {
        String vechicleType = mView.getSelectedCarType();
        if (!TextUtils.isEmpty(vechicleType)) {
            return vechicleType;
        }

        return TextUtils.isEmpty(carType) ? FLAG_CAR_TYPE_DEFUALT : carType;
    }

    private void setPayAccount(ResParkPrice resPark) {
        // Replies without a tip are ignored, so mAmount keeps its earlier value.
        if (resPark != null && !TextUtils.isEmpty(resPark.tip)) {
            // The formatted price string becomes mAmount, which the coupon list, getActualPrice
            // and the pay bundle all use.
            String price = MathsUtil.formatMoneyData(resPark.price + "");
            mView.showPayAccount(price);
            mAmount = price;
            mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
            mView.showApplyTime(resPark.tip, resPark.isDiscount());
            mView.showEnergyTips(resPark.newenergytip != null && !resPark.newenergytip.isEmpty() ? resPark.newenergytip : null);
            // The coupon list is reloaded for the new amount only when the coupon setting is on.
            if (SettingPreferences.getInstance().getSupportCoupon()) {
                reqCouponList();
            }
            mView.showDiscount(resPark.isDiscount(), resPark.shouldpay, mAmount, resPark.discountprice, resPark.discountrate, resPark.isDiscount());
        }
    }

    /**
     * 提交预授权申请
     */
    public void reqPreApply(String berthNumber, float timeHours, boolean parkMothed, String vehicletypeRid) {
        mBerthCode = berthNumber;
        mTimeHours = timeHours;
        // The length must equal FastRoadFragment.PARK_NUM_TYPE; the message speaks of six digits.
        if (berthNumber.length() != FastRoadFragment.PARK_NUM_TYPE) {//判断编号的合法性
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }
        if (timeHours == 0) {
            mView.showMsg("购买时长不能为0");
            return;
        }
        // && binds tighter than ||: this blocks an invalid berth in new-park mode or an empty
        // code, so a renewal continues even when isValidNumber is false.
        if (!isValidNumber && mChannel == FAST_PARK || TextUtils.isEmpty(berthNumber)) {
            showInvalidTips();
            return;
        }
        if (TextUtils.isEmpty(vehicletypeRid)) {
            mView.showMsg("请选择车型");
            return;
        }

            mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
            // A new park needs a priced amount before confirming; a renewal goes on, and toPrePay
            // rejects it there if the amount is missing.
            if(TextUtils.isEmpty(mAmount) && mChannel == FAST_PARK){
                mView.showMsg("该泊位续费信息异常");
                return;
            }
            if (mChannel == FAST_PARK) {//快速停车
                toSecConfirm(true, vehicletypeRid);
            } else {//续费
                toPrePay(vehicletypeRid);
            }
    }

    /**
     * Reuses one dialog. Listeners are attached only when the dialog is not already showing, while
     * the berth data is refreshed on every call. isPrePay adds a duration and a leave time;
     * postpaid shows an empty duration.
     */
    private void toSecConfirm(boolean isPrePay, String vehicletypeRid) {
        if (confirmDialog == null) {
            confirmDialog = new ParkSecConfirmDialog(mContext);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setBtnCallBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if (isPrePay) {
                        toPrePay(vehicletypeRid);
                    } else {
                        toPostPay(vehicletypeRid);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        ResParkSec resParkSec = new ResParkSec();
        resParkSec.berthCode = mBerthCode;
        String  parkIn, parkOut;
        // The entry time comes from the berth reply, and single spaces are doubled for display.
        parkIn = DateDeserializer.longDateToStr2(resBerth.intime) + " 驶入";
        parkIn = parkIn.replace(" ", "  ");
        resParkSec.berthTimeIn = parkIn;
        if (isPrePay) {
            // Hours to milliseconds, e.g. 1.5 h gives 5,400,000 ms, added to the entry time to
            // show when the paid time ends.
            long timemillis = (long) (mTimeHours * 60 * 60 * 1000);
            resParkSec.berthLength = StringsUtil.calcuTimeHm(timemillis);
            parkOut = DateDeserializer.longDateToStr2(resBerth.intime + timemillis) + " 离开";
            parkOut = parkOut.replace(" ", "  ");
            resParkSec.berthTimeOut = parkOut;

        } else {
            resParkSec.berthLength = "";
        }
        confirmDialog.setSecData(resParkSec);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the price request held outside rxManage and closes the dialog so that it does
        // not outlive the screen.
        if (null != subParkPrice && !subParkPrice.isUnsubscribed()) {
            subParkPrice.unsubscribe();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    /**
     * Colors only the text after the last full-width colon, which is the berth code.
     */
    private SpannableString getBenthTips() {
        String tip = "泊位号为：" + mBerthCode;
        SpannableString msp = new SpannableString(tip);
        msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02)), tip.lastIndexOf("：") + 1, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * 提交正式申请
     */
    public void reqPostApply(String berthNumber, String vehicletypeRid) {
        mBerthCode = berthNumber;
        if (berthNumber.length() != FastRoadFragment.PARK_NUM_TYPE) {//判断编号的合法性
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }

        // Unlike reqPreApply, this requires isValidNumber in either mode and does not check hours;
        // it always ends in the postpaid confirmation.
        if (!isValidNumber) {
            showInvalidTips();
            return;
        }

        if (TextUtils.isEmpty(vehicletypeRid)) {
            mView.showMsg("请选择车型");
            return;
        }

        toSecConfirm(false, vehicletypeRid);
    }

    /**
     * Builds the payment bundle from the view's plate, the resolved vehicle type, the section
     * label, the coupon price and the company id, then applies directly or opens the pay screen.
     */
    private void toPrePay(String vehicletypeRid) {

        BindCarInfo selectedCarPlate = mView.getSelectedCarPlate();

        String selectPlateNo = "";
        if (selectedCarPlate != null) {

            selectPlateNo = selectedCarPlate.getCarnumber();
        }
        String vehicletype = getVehicletype(vehicletypeRid);

        String stringExtra = "";
        Bundle bundle = new Bundle();
        if (mChannel == FAST_PARK) {//快速停车
            // The from-flag is written both into the activity's own intent and into the bundle for
            // the pay screen.
            mContext.getIntent().putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_APPLY_PARK);
            bundle.putInt("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_APPLY_PARK);
            stringExtra = "停车费" + " - " + mSectionName;
            // A new park saves the selected plate as the default before payment happens.
            SettingPreferences.getInstance().setDefaultCarPlate(selectPlateNo);
        } else {//续费
            mContext.getIntent().putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_RENEW_PARK);
            bundle.putInt("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_RENEW_PARK);
            stringExtra = "续费" + (!TextUtils.isEmpty(mSectionName) ? (" - " + mSectionName) : "");
        }
        // Price after the coupon, computed by the coupon presenter from mAmount.
        String actualPrice = getActualPrice();
        bundle.putString(FAST_PAY_PARKSTR, mBerthCode);
        bundle.putString(FAST_PAY_VEHICLETYPE, vehicletype);
        bundle.putString(FAST_PAY_ADDREES, stringExtra);
        bundle.putString(FAST_PAY_MONEY, actualPrice);
        bundle.putFloat(FAST_PAY_TIMENUM, mTimeHours);
        bundle.putSerializable(FAST_PAY_CAR_PLATE, selectedCarPlate);
        String comIdStr = MajorEx.getComIdStr(mReqComid);
        bundle.putString(FAST_COMID, comIdStr);
        bundle.putString(FAST_COUPON, getCouponId());
        if (!TextUtils.isEmpty(mAmount)){
            //优惠金额抵消支付金额时直接提交申请，不进入支付页面
            if (new BigDecimal(actualPrice).compareTo(new BigDecimal("0"))==0){
                if (mChannel==FAST_PARK){  //快速停车
                    mPayPresenter.reqPreApply(mBerthCode, String.valueOf((int) (mTimeHours * 60)), vehicletype, comIdStr, actualPrice, getCouponId(),selectedCarPlate);
                }else{ //续费
                    mPayPresenter.reqApplyRenew(mBerthCode, String.valueOf((int) (mTimeHours * 60)), comIdStr);
                }
            }else{
                AppFunctionUtil.openActivityWithBundleForResult(mContext, PaySubActivity.class, bundle, FastParkActivity.PAY_RESULT);
            }
        }else{
            // A missing amount stops here, before the defaults below are saved.
            mView.showMsg("停车金额信息有误");
            return;
        }

        // The resolved vehicle type and pay type "1" are saved as defaults after either the direct
        // apply or the opening of the pay screen.
        SettingPreferences.getInstance().setDefaultCarType(vehicletype);
        SettingPreferences.getInstance().setDefaultPayType("1");
    }

    private void toPostPay(final String vehicletypeRid) {

        final BindCarInfo selectedCarPlate = mView.getSelectedCarPlate();

        final String vehicletype = getVehicletype(vehicletypeRid);
        // Applies for postpaid parking. On success it logs an event, refreshes parking, saves pay
        // type "2", the vehicle type and the plate as defaults and shows the reply; on failure it
        // goes to payFailed.
        Subscription subscribe = getPubModel().reqParkApply(mBerthCode, "0",
                vehicletype, mReqComid, "", getCouponId(), selectedCarPlate)
                .compose(RxUtils.<ResPark>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark t) {
                        UMAnalyzer.onEvent(mContext,"Park_succeed");
                        //刷新进停车页面
                        AppFunctionUtil.postParkSuccess();
                        SettingPreferences.getInstance().setDefaultPayType("2");

                        SettingPreferences.getInstance().setDefaultCarType(vehicletypeRid);

                        BindCarInfo selectedCarPlate = mView.getSelectedCarPlate();

                        String selectPlateNo = "";
                        if (selectedCarPlate != null) {

                            selectPlateNo = selectedCarPlate.getCarnumber();
                        }

                        SettingPreferences.getInstance().setDefaultCarPlate(selectPlateNo);
                        paySuccess(t, vehicletype);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        UMAnalyzer.onEvent(mContext,"Park_failed");
                        payFailed(e.getMsg());
                    }

                });
        rxManage.add(subscribe);
    }

    private void showInvalidTips() {

        mView.showOnlyMsgDialog(mBerthInvalidStr, "", null, true);
    }

    /**
     * 计费成功
     */
    protected void paySuccess(ResPark resPark, String vehicletypeRid) {
        mView.showOnlyMsgDialog(resPark.msg, "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                AppFunctionUtil.toParking(mContext);
                mContext.finish();
            }

        }, false);
    }

    private void payFailed(String errorInfo) {
        // The error text "no_money" offers a recharge screen; any other text is shown as a plain
        // message.
        if ("no_money".equals(errorInfo)) {
            mView.showSelectDialog(errorInfo, new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    RechargeSubActivity.to(mContext);
                }
            }, null, true, "去充值", "取消");
        } else {
            mView.showOnlyMsgDialog(errorInfo, "", null, true);
        }
    }

    private void showAllowTime(ResPark resParkPrice) {
        // An empty charge tip leaves the current tip in the view unchanged.
        if (TextUtils.isEmpty(resParkPrice.chargeTip)) {
            return;
        }
        mView.setTipsAllowTime(resParkPrice.chargeTip);
    }


    public void setValidNumber(boolean validNumber) {
        isValidNumber = validNumber;
    }

    public boolean isValidNumber() {
        return isValidNumber;
    }

    /**
     * Also updates mChannel from the intent as a side effect.
     */
    public boolean isRenewState() {
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        return mChannel != FAST_PARK;
    }

    public String getPromotionTips() {
        return mPromotionPresenter.getPromotionTips();
    }

    public void reqCouponList() {
        mCouponPresenter.reqCouponList(mAmount);
    }

    public String getShoudPayMoney() {
        // "0.00" is returned while no price is known, so the coupon screen always gets a number.
        if (TextUtils.isEmpty(mAmount)) {
            return "0.00";
        }
        return mAmount;
    }

    public void reSetMony() {
        mAmount = null;
    }

    public String getCouponPrice() {
        return mCouponPresenter.getCouponPrice();
    }

    public boolean isCouponUsable() {
        return mCouponPresenter.isCouponUsable();
    }

    public String getActualPrice() {
        return mCouponPresenter.getActualPrice(mAmount);
    }

    private String getCouponId() {
        return mCouponPresenter.getCouponId();
    }

    public void setResCouponEntity(ResCouponEntity entity) {
        this.mCouponPresenter.setResCouponEntity(entity);
    }

    /**
     * Refuses a zero duration, then passes the current amount and the selected coupon id so the
     * coupon screen can filter and preselect.
     */
    public void toSelectCouponAct(Fragment fragment, float hours) {
        if (hours == 0) {
            mView.showMsg("请选择购买时长");
            return;
        }
        CouponSubActivity.toSelectCouponAct(fragment, getShoudPayMoney(), getCouponId());
    }

    /**
     * Opens the plain coupon screen, with no amount or selection.
     */
    public void toSelectCouponAct(Fragment fragment) {
        CouponSubActivity.to(fragment.getContext());
    }

    /**
     * 绑定的车牌信息
     */
    public void reqCarList() {
        // On failure the view gets an empty plate list flagged as over the bind limit, together
        // with the error message.
        Subscription subscribe = mModel.getBindCarList().
                compose(RxUtils.<BindCarModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel t) {
                        boolean overBindPlates = t.isOverBindPlates();
                        List<BindCarInfo> data = t.getData();
                        mView.onBindPlates(data, overBindPlates);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.onBindPlates(new ArrayList<BindCarInfo>(), true);
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscribe);

    }
}
