/*
 * Shows one parking order awaiting payment, identified by the "orderid" intent extra, and lets the
 * user pick a coupon before paying. initPresenter builds AutonomyPayPostPresenter and gives it
 * Pay, Coupon and Promotion presenters, each also registered through addOtherPs. The order is
 * requested on each resume, on pull-to-refresh and on the pay button. The presenter answers
 * through showDetailInfos, showDetailFail and setCouponList, which switch between the result card
 * and the empty view. The coupon result from CouponSubActivity on request code 7 updates the
 * coupon and amount text without reloading the order, because isNotToCoupon makes the next
 * onResume skip the request.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.AutonomyPayPostContract;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.AutonomyPayPostPresenter;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.math.BigDecimal;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class AutonomyPayPostActivity extends BasisActivity<AutonomyPayPostPresenter>
        implements AutonomyPayPostContract.IViewSub, PayContract.IViewSub, View.OnClickListener, CouponContract.IViewSub {

    PullToRefreshScrollView ptrAuto;
    //搜索结果
    View cardView;
    View rlAutoResult;

    TextView txAutoPlateNum;
    TextView txAutoMoney;
    TextView txAutoLocation;
    TextView txAutoBerth;
    TextView txAutoTimeIn;
    TextView txAutoHasPay;
    TextView txAutoShouldPay;
    TextView tx_auto_time_length;

    RelativeLayout autoRlMoney;

    Button btnAtuoPay;
    View lineAutoTimeIn;

    private String orderid;
    ListNoDataView emptyView;
    /**
     * Stays true only until the first onResume, so only that first automatic request passes
     * isFrist as true.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by showDetailInfos; the coupon click reads its order and section ids from it, so it must
     * be filled before that click.
     */
    ScanDetailEntity scanDetailEntity;
    private String msgtips;
    TextView txPayTip;
    View ll_pay_tip_icon;
    TextView txHasPayTip;
    TextView tx_has_pay_tip_title;
    TextView txDiscountRate;

    //优惠券
    View llCouponRoot;

    TextView txCouponCount;

    TextView txCouponMoney;

    /**
     * 是否需要刷新界面，如果选择优惠券界面的时候不要加载界面
     */
    private boolean isNotToCoupon = true;

    private PromotionPresenter promotionPresenter;
    private CouponPresenter couponPresenter;

    @Override
    public void initPresenter() {
        // The main presenter gets no model of its own; the sub presenters below get theirs and are
        // passed in through setters.
        mPresenter = new AutonomyPayPostPresenter(mContext, this, null);

        PayPresenter tempPayPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(tempPayPresenter);
        mPresenter.setPayPresenter(tempPayPresenter);

        couponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);

        promotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(promotionPresenter);
        mPresenter.setPromotionPresenter(promotionPresenter);
        promotionPresenter.initPromotion();
    }

    @Override
    protected void initData() {
        orderid = getIntent().getStringExtra("orderid");
        msgtips = getIntent().getStringExtra("msgtips");

        // The launching intent may already carry a "result_coupon" extra; when it is absent,
        // getSerializableExtra gives null and the presenter receives that null.
        setResCoupoonEntity(getIntent());

        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车缴费", this, null);
        ptrAuto.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads with an empty state and isFrist false, the same as any
                // later resume.
                reqTobePayiedOrderDetailById(orderid, "", false);
            }
        });

        initCoupon();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // For example, the first resume requests with isFrist true and then clears isFirstLoad; a
        // resume after a coupon tap requests nothing, because onActivityResult has already applied
        // the coupon, and then re-arms the flag.
        if (isNotToCoupon) {
            reqTobePayiedOrderDetailById(orderid, "", isFirstLoad);
        }
        isNotToCoupon = true;
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    private void reqTobePayiedOrderDetailById(String orderid, String state, boolean isFrist) {
        // Without an order id no request is sent, and noOrder shows the empty view instead.
        if (noOrder()) return;
        mPresenter.reqTobePayiedOrderDetailById(orderid, state, "", isFrist);
    }

    /**
     * Returns true when orderid is empty, after switching to the empty view with msgtips or the
     * default text and ending the refresh.
     */
    private boolean noOrder() {
        if (TextUtils.isEmpty(orderid)) {
            setDataResult(false);

            if (TextUtils.isEmpty(msgtips)) {
                msgtips = "暂无停车数据";
            }
            emptyView.setContent(msgtips);
            ptrAuto.onRefreshComplete(false);
            return true;
        }
        return false;
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel order, ResCouponEntity couponText) {

    }

    @Override
    public void handleUserBalance(Double balance) {

    }

    @Override
    public void hideToBindCar() {

    }

    @Override
    public void showDetailInfos(ScanDetailEntity entity) {
        setDataResult(true);
        this.scanDetailEntity = entity;
        txAutoPlateNum.setText(entity.orderInfo.carplate);
        // Order amounts are formatted by MathsUtil and suffixed with 元; the payable line is filled
        // separately by setActualMoney from the presenter's value.
        txAutoMoney.setText(MathsUtil.formatMoneyData(entity.orderInfo.shouldpay) + "元");
        txAutoLocation.setText(entity.orderInfo.secname);
        txAutoBerth.setText(entity.orderInfo.berthcode);
        txAutoTimeIn.setText(DateDeserializer.longDateToStr2(entity.orderInfo.intime));
        txAutoHasPay.setText(MathsUtil.formatMoneyData(entity.orderInfo.actualpay) + "元");
        setActualMoney();
        tx_auto_time_length.setText(entity.orderInfo.duration);
        setResultView(entity);
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_atuo_pay:
                // The pay button requests the same order with state "1" and isFrist true, while
                // refresh and resume pass an empty state.
                reqTobePayiedOrderDetailById(orderid, "1", true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tx_coupon_money:
                if (mPresenter == null || couponPresenter == null) {
                    return;
                }
                // Cleared so that coming back from CouponSubActivity does not reload the order
                // over the coupon just chosen.
                isNotToCoupon = false;
                // Passes the presenter's fee, the current coupon id and the ids from
                // scanDetailEntity; setCouponOnclick attaches this listener only when the
                // presenter allows submitting.
                CouponSubActivity.toSelectCouponAct(mContext,
                        mPresenter.getShouldPayFee(),
                        couponPresenter.getCouponId(), scanDetailEntity.orderInfo.orderid, scanDetailEntity.orderInfo.sectionid);
                break;
        }
    }

    public void setResultView(ScanDetailEntity entity) {
        // A payable order shows the pay button and puts a non-empty freepaymessage into the pay
        // tip; otherwise the button and pay tip are hidden and the message goes to the has-paid
        // tip.
        if (entity.orderInfo.isOrderCanContribute()) {
            btnAtuoPay.setVisibility(View.VISIBLE);
            txHasPayTip.setVisibility(View.GONE);
            tx_has_pay_tip_title.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(entity.orderInfo.freepaymessage)) {
                ll_pay_tip_icon.setVisibility(View.VISIBLE);
                txPayTip.setText(entity.orderInfo.freepaymessage);
            }

        } else {
            btnAtuoPay.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(entity.orderInfo.freepaymessage)) {
                tx_has_pay_tip_title.setVisibility(View.VISIBLE);
                txHasPayTip.setVisibility(View.VISIBLE);
                txHasPayTip.setText(entity.orderInfo.freepaymessage);
            } else {
                txHasPayTip.setVisibility(View.GONE);
            }
            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }


    /**
     * Adds actualpay and shouldpay as BigDecimal, e.g. "3.50" plus "6.50" gives "10.00"; returns
     * an empty string if either value is empty.
     */
    private String getOriginalPrice(ScanDetailEntity entity) {
        if (TextUtils.isEmpty(entity.orderInfo.actualpay) || TextUtils.isEmpty(entity.orderInfo.shouldpay)) {
            return "";
        } else {
            BigDecimal originalPrice = new BigDecimal(entity.orderInfo.actualpay).add(new BigDecimal(entity.orderInfo.shouldpay));
            return originalPrice.toString();
        }
    }

    @Override
    public void showDetailFail(ScanDetailEntity entity, boolean isNetError) {
        setDataResult(false);
        // A null entity means there was no usable response, so the text depends only on whether
        // the failure was a network error.
        if (entity == null) {
            if (isNetError) {
                emptyView.setContent("网络不给力");
            } else {
                emptyView.setContent("服务器返回数据异常");
            }
            return;
        }
        if (entity.orderInfo != null && entity.orderInfo.billstate == ResOrderInfo.BILL_STATE_BACK) {
        }

        // An empty server message falls back to the same default text used for a missing order id.
        if (TextUtils.isEmpty(entity.msg)) {
            entity.msg = "暂无停车数据";
        }
        emptyView.setContent(entity.msg);

    }

    /**
     * Shows or hides the result card and the empty view as a pair and ends the pull-to-refresh;
     * the failure branch also hides the pay tip.
     */
    private void setDataResult(boolean dataResult) {
        if (dataResult) {
            ptrAuto.onRefreshComplete(true);
            cardView.setVisibility(View.VISIBLE);
            rlAutoResult.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            ptrAuto.onRefreshComplete(false);
            cardView.setVisibility(View.GONE);
            rlAutoResult.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }


    /**
     *  初始化优惠券数据
     */
    public void initCoupon() {
        // Only hides the coupon row when coupons are unsupported; otherwise the layout's own
        // visibility stays.
        boolean isCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (!isCoupon) {
            setCouponVisible(false);
        }
    }


    @Override
    public void setCouponList(boolean isSuc, ResCouponList couponList) {
        // The support flag is read again, so a coupon list that arrives while coupons are off
        // hides the row instead of showing a count.
        boolean isCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (isCoupon) {
            // usablecount fills the %s, e.g. 3 becomes "3张可用".
            txCouponCount.setText(String.format("%s张可用", couponList.usablecount));
            txCouponCount.setVisibility(View.VISIBLE);
            setMuitiCouponMoney();
        } else {
            setCouponVisible(false);
        }
    }

    /**
     * 设置优惠券的显隐
     *
     * @param isVisible
     */
    private void setCouponVisible(boolean isVisible) {
        llCouponRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置优惠券的数据
     */
    private void setMuitiCouponMoney() {
        // Order matters: coupon text first, then the payable amount, then the listener step, which
        // can clear the coupon text again when submitting is not allowed.
        setCouponMoney();
        setActualMoney();
        setCouponOnclick();
    }

    private void setCouponOnclick() {
        // When the presenter forbids submitting, the coupon text and count are cleared and the tap
        // listener is removed, so the coupon cannot be changed.
        if (!mPresenter.isCanSubmit()) {
            txCouponMoney.setText("");
            txCouponMoney.setOnClickListener(null);
            txCouponCount.setVisibility(View.GONE);
        } else {
            txCouponMoney.setOnClickListener(this);
        }
    }

    private void setCouponMoney() {
        String coupnoMoney = mPresenter.getCouponMoney();
        // Three states: no usable coupon, usable but none chosen (empty money), or a chosen coupon
        // whose amount is shown with the view selected.
        if (!mPresenter.isCouponUsable()) {
            txCouponMoney.setText("无可用");
            txCouponMoney.setSelected(false);
        } else if (TextUtils.isEmpty(coupnoMoney)) {
            txCouponMoney.setText("未使用");
            txCouponMoney.setSelected(false);
        } else {
            txCouponMoney.setText(coupnoMoney);
            txCouponMoney.setSelected(true);
        }
    }


    /**
     * 设置实付金额
     */
    private void setActualMoney() {
        // The payable text comes from the presenter's actual money, formatted by MathsUtil into
        // the rmb_zh string resource.
        String money = getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(mPresenter.getActualMoney()));
        txAutoShouldPay.setText(money);
        ScanDetailEntity entity = mPresenter.getScanDetailEntity();

        txDiscountRate.setVisibility(View.GONE);
    }


    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void handleAutoPayShareSucc(ResPromotionEntity entity) {
        if (promotionPresenter != null) {
            // The promotion presenter handles the event with the shared mPubDialogHelper; the null
            // check drops events that arrive before it exists.
            promotionPresenter.handleAutoPayShareSucc(mPubDialogHelper, entity);
        }
    }

    /**
     * 设置选择的优惠券
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a selection result with request code 7 and RESULT_OK changes the coupon; a
        // cancelled selection leaves the previous coupon in the presenter.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            setResCoupoonEntity(data);
            setMuitiCouponMoney();
        }
    }

    private void setResCoupoonEntity(Intent data) {
        // Serves both the launching intent and the selection result, and both use the
        // "result_coupon" key.
        ResCouponEntity entity = (ResCouponEntity) data.getSerializableExtra("result_coupon");
        mPresenter.setResCouponEntity(entity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_autonomy_pay_post;
    }


}
