/*
 * Runs a payment screen that shows the amount due, the user's balance and the configured payment
 * channels, and sends the chosen payment to the presenter. initData reads the intent extras, and
 * onDataByRelevant then fills the fields for the caller's origin flag. initView builds the channel
 * list, fills the labels, starts a countdown for ongoing orders and sets the first selection.
 * initReq asks for a fresh balance, and handleUserBalance re-runs initView when it changes. The
 * selected states of the balance row and the coupon layout act as the shared payment-mode flags,
 * which countMoney, compareMoney, canPay and onPayMoney all read. A tap on the pay button goes
 * through onPayMoney to the balance, channel or coupon path, and then to a presenter request
 * chosen by the origin flag.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * Description：支付界面
 */
public class PayActivity<T extends PayPresenter> extends BasisActivity<T> implements PayContract.IViewSub {
    /**
     * Extra key for the serializable ResOrderInfo, read only for the scan, other-payer and
     * fixed-car origins.
     */
    public static final String INTENT_ENTITY_FLAG = "INTENT_ENTITY_FLAG";
    /**
     * Extra key for the origin flag; to() stores its requestCode here, and initData falls back to
     * INTENT_FROM_FLAG_BACK when the extra is absent.
     */
    public static final String INTENT_FROM_FLAG = "INTENT_FROM_FLAG";
    /**
     * 申请停车
     */
    public static final int INTENT_FROM_FLAG_APPLY_PARK = 1;
    /**
     * 续租
     */
    public static final int INTENT_FROM_FLAG_RENEW_PARK = 2;
    /**
     * 滞纳金
     */
    public static final int INTENT_FROM_FLAG_BACK = 3;
    /**
     * 停车中（本人）
     */
    public static final int INTENT_FROM_FLAG_SCAN_BACK = 4;
    /**
     * 停车中（他人代缴）
     */
    public static final int INTENT_FROM_FLAG_OTHER_BACK = 5;

    /**
     * 固定车
     */
    public static final int INTENT_FROM_FLAG_AUTO_PAY_POST = 6;
    /**
     * 确认身份并购买月卡
     */
    public static final int INTENT_FROM_FLAG_APPLY_CARD = 7;

    /**
     * 支付标题说明
     */
    public static final String INTENT_PAY_NAME_TIPS_FLAG = "INTENT_PAY_NAME_TIPS_FLAG";

    /**
     * The key's value differs from the constant's name; the boolean under it becomes isOrderGoing
     * for the scan, other-payer and fixed-car origins.
     */
    public static final String INTENT_BACK_STATE_IS_GOING_FLAG = "INTENT_BACK_STATE_FLAG";

    public static final int RESULT_SUCCESS = 801;
    public static final int RESULT_FAILURE = 802;
    /**
     * Amount due, passed as a string; empty or unparsable text becomes 0 in initData.
     */
    public static final String EXTRA_STRING_SHOULD_PAY = "EXTRA_STRING_SHOULD_PAY";
    public static final String EXTRA_STRING_DESCRIPTION = "EXTRA_STRING_DESCRIPTION";
    /**
     * Whether balance may be combined with a channel; initData defaults it to true.
     */
    public static final String INTENT_MIXED_PAYMENT = "INTENT_MIXED_PAYMENT";
    public static final String INTENT_BALANCE_PAYMENT = "INTENT_BALANCE_PAYMENT";
    /**
     * Set only for the scan, other-payer and fixed-car origins; payOrderUnderway, reqParkFreePay
     * and prepaymentparkFreePay read it without a null check.
     */
    protected ResOrderInfo orderInfo;
    /**
     * 判断滞纳与停车中
     */
    protected int intForFrom;
    /**
     * tv应付金额
     */
    TextView mPayMoneyTv;
    /**
     * tv余额
     */
    TextView mBalanceMoneyTv;
    /**
     * tv具体点位
     */
    TextView mAddressTv;
    /***tv议价优惠金额***/
    TextView tvCouponAmount;
    /**
     * rl余额
     */
    View mBalanceRl;
    /**
     * layout优惠券
     */
    View mLayoutCoupon;
    /**
     * iv议价优惠标志
     */
    ImageView couponCheckbox;
    /**
     * Holds the channel list; while it is hidden, hasThirdPay is false and the pay button depends
     * on the balance or coupon state.
     */
    RecyclerView mRecyclerView;
    TextView mPayBtn;
    /**
     * Amount due, which onDataByRelevant may replace per origin; every balance check compares
     * against it.
     */
    protected BigDecimal mShouldPayMoney;
    /**
     * Starts from the cached preference value and is replaced when handleUserBalance receives a
     * different balance.
     */
    protected BigDecimal mBalanceMoney;
    // 实际支付金额
    protected BigDecimal mRealPayMoney = new BigDecimal("0.00");
    /**
     * Normalised to "" when missing; the balance arrears request sends it as the order id.
     */
    protected String orderId;// 滞纳金缴费用到的订单ID
    /**
     * Normalised to "" when missing; reqBackOrder sends it in place of orderId for channel
     * payments.
     */
    private String arrearId;// 滞纳金缴费用到的滞纳id
    /**
     * Sent with the arrears, back-charge and apply requests.
     */
    protected String couponno;// 优惠券编号

    /**
     * The month-card fields are filled only for INTENT_FROM_FLAG_APPLY_CARD; payMonthCardOrder
     * returns without a request while monthCardId is null.
     */
    private String monthCardId;
    private boolean monthCardRenew;
    private String monthOrderId;
    private String monthTypeId;
    private String monthSectionId;
    private String orderAddress;

    /**
     * True when the caller marks the order as still running; it enables the countdown and routes
     * payments to payOrderUnderway.
     */
    protected boolean isOrderGoing;
    /**
     * Created at most once, in initView, and only when a pay configuration exists; most channel
     * methods return early while it is null.
     */
    PayListAdapter mPayListAdapter;
    /**
     * 停车倒计时布局
     */
    View llPyaCoundDown;
    /**
     * 停车倒计时
     */
    CountdownView cvPay;
    /**
     * Set when the countdown ends; onPayMoney then blocks scan and other-payer payments.
     */
    protected boolean isCountStop;// 倒计时是否已结束

    protected BindCarInfo carInfo;// 申请停车收缴用到的车牌
    protected String vehicletype;// 申请停车收缴用到的车型
    protected String parkStr;// 申请停车收缴用到车位编号
    /**
     * Must be non-zero for the apply and renew origins; it is sent as whole minutes, e.g. 1.5
     * becomes "90".
     */
    protected float timeNum; // 申请停车收缴用到的时长
    protected String reComId;// 申请停车收缴用到的comid
    /**
     * Chosen by onPayMoney before payByOwn or payByEscrow copies it into the MultiPayInfo.
     */
    protected int mPaySceneType;//支付场景

    /**
     * Shortcut that allows mixed payment and opens PaySubActivity.
     */
    public static void to(Activity activity, int requestCode, String money,
                          String address, Bundle bundle) {
        to(activity, requestCode, money, address, true, bundle);
    }

    public static void to(Activity activity, int requestCode, String money,
                          String address, boolean mixable, Bundle bundle) {
        to(activity, requestCode, money, address, mixable, bundle, PaySubActivity.class);
    }

    /**
     * requestCode serves both as the origin flag and as the activity request code, so
     * onActivityResult in the caller sees the same value.
     */
    public static void to(Activity activity, int requestCode, String money, String address, boolean mixable, Bundle bundle, Class<? extends BasisActivity> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(INTENT_FROM_FLAG, requestCode);
        intent.putExtra(EXTRA_STRING_SHOULD_PAY, money);
        intent.putExtra(EXTRA_STRING_DESCRIPTION, address);
        intent.putExtra(INTENT_MIXED_PAYMENT, mixable);
        // Bundle extras are added last, so any bundle key equal to one of the four keys above
        // replaces that value.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When false, the balance can stay selected only if it covers the whole amount due.
     */
    public void setMixedPayment(boolean mixedPayment) {
        this.isMixedPayment = mixedPayment;
    }

    /**
     * Both flags default to true; setHasBalancePayment(false) hides the balance row and skips the
     * balance request.
     */
    private boolean isMixedPayment = true;
    private boolean hasBalancePayment = true;

    /**
     * 设置是否展示余额支付 默认展示
     *
     * @param hasBalancePayment
     */
    public void setHasBalancePayment(boolean hasBalancePayment) {
        this.hasBalancePayment = hasBalancePayment;
    }

    @Override
    public void initPresenter() {
        // The presenter is built as a plain PayPresenter and cast to T unchecked.
        mPresenter = (T) new PayPresenter(this, this, new PayModel());
    }

    @Override
    public void initData() {
        // Shows the cached balance at once, before the balance request returns.
        mBalanceMoney = new BigDecimal(SettingPreferences.getInstance().getUserBalance());// 先获取上次的数据
        intForFrom = getIntent().getIntExtra(INTENT_FROM_FLAG, INTENT_FROM_FLAG_BACK);
        String money = getIntent().getStringExtra(EXTRA_STRING_SHOULD_PAY);
        // Any parse failure falls back to zero instead of ending the screen.
        try {
            mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(money) ? "0" : money);
        } catch (Exception e) {
            mShouldPayMoney = new BigDecimal(0);
        }
        orderAddress = getIntent().getStringExtra(EXTRA_STRING_DESCRIPTION);
        setMixedPayment(getIntent().getBooleanExtra(INTENT_MIXED_PAYMENT, true));
        Bundle bundle = getIntent().getExtras();
        // Lets the origin-specific branch override the generic money and address read above.
        onDataByRelevant(bundle, intForFrom, mBalanceMoney);
    }

    /**
     * Each branch re-reads origin-specific extras from the intent; origins with no branch keep the
     * values from initData.
     */
    public void onDataByRelevant(Bundle bundle, int from, BigDecimal balanceMoney) {
        if (INTENT_FROM_FLAG_BACK == from) {
            // 逃逸费
            mShouldPayMoney = new BigDecimal(getIntent().getDoubleExtra("arrears_money", 0) + "");
            orderAddress = getIntent().getStringExtra("arrears_address");
            couponno = getIntent().getStringExtra("arrears_couponno");
            orderId = getIntent().getStringExtra("arrears_order_id");
            arrearId = getIntent().getStringExtra("arrears_arrears_id");
            // Empty ids become "" so the request models never carry null.
            orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
            arrearId = TextUtils.isEmpty(arrearId) ? "" : arrearId;
        } else if (INTENT_FROM_FLAG_SCAN_BACK == from || INTENT_FROM_FLAG_OTHER_BACK == from ||
                INTENT_FROM_FLAG_AUTO_PAY_POST == from) {
            // 扫码代缴逃逸费
            orderInfo = (ResOrderInfo) mContext.getIntent().getSerializableExtra(INTENT_ENTITY_FLAG);
            // The fixed-car origin uses the coupon-adjusted fee, the others the plain amount due;
            // a blank field becomes 0.
            if (INTENT_FROM_FLAG_AUTO_PAY_POST == from) {
                mShouldPayMoney = new BigDecimal(!TextUtils.isEmpty(orderInfo.shouldpayfee_coupon) ?
                        orderInfo.shouldpayfee_coupon : "0");
            } else {
                mShouldPayMoney = new BigDecimal(!TextUtils.isEmpty(orderInfo.shouldpay) ? orderInfo.shouldpay
                        : "0");
            }

            // For these origins the address line shows the pay-title text instead of the
            // description extra.
            orderAddress = getIntent().getStringExtra(INTENT_PAY_NAME_TIPS_FLAG);
            isOrderGoing = getIntent().getBooleanExtra(INTENT_BACK_STATE_IS_GOING_FLAG, false);
            orderId = orderInfo.orderid;
            arrearId = orderInfo.arrearid;
            orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
            arrearId = TextUtils.isEmpty(arrearId) ? "" : arrearId;
        } else if (INTENT_FROM_FLAG_APPLY_PARK == from || INTENT_FROM_FLAG_RENEW_PARK == from) {
            String money = getIntent().getStringExtra("money");// 申请停车的金额
            mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(money) ? "0" : money);
            orderAddress = getIntent().getStringExtra("address");
            parkStr = getIntent().getStringExtra("parkstr");
            vehicletype = getIntent().getStringExtra("vehicletype");
            timeNum = getIntent().getFloatExtra("timeunm", 0);
            reComId = getIntent().getStringExtra("comid");
            couponno = getIntent().getStringExtra("fast_coupon");
            carInfo = (BindCarInfo) getIntent().getSerializableExtra("carplate");
            // Parking slot, vehicle type and a non-zero duration are required; otherwise a toast
            // is shown and the activity finishes.
            if (TextUtils.isEmpty(parkStr) || TextUtils.isEmpty(vehicletype) || timeNum == 0) {
                TagUtil.showToast("参数错误！");
                finish();
            }
        } else if (INTENT_FROM_FLAG_APPLY_CARD == from) {
            // 申请月卡包停车
            mShouldPayMoney = new BigDecimal( getIntent().getDoubleExtra("should_pay_money", 0)+"");
            orderAddress = getIntent().getStringExtra("order_address");
            monthCardId = getIntent().getStringExtra("month_card_id");
            monthCardRenew = getIntent().getBooleanExtra("month_card_renew", false);
            monthOrderId = getIntent().getStringExtra("month_order_id");
            monthTypeId = getIntent().getStringExtra("month_type_id");
            monthSectionId = getIntent().getStringExtra("month_section_id");
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("支付", this, true, null);
        // Hides the countdown and channel list first; the list is hidden only when the adapter
        // already exists, as it does on a re-run from handleUserBalance.
        llPyaCoundDown.setVisibility(View.GONE);
        setPayLayoutVisibility(View.GONE);
        //结合配置选择支付方式
        PayConfigure payConfigure = Configurator.getConfigure().getPay();
        // The null check keeps a re-run of initView from rebuilding the adapter and losing the
        // chosen channel.
        if (payConfigure != null && mPayListAdapter == null) {
            List<ItemConfigure> models = payConfigure.getList();
            mPayListAdapter = new PayListAdapter(this, models, false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mPayListAdapter);
            //设置单选item中的位置改变
            mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A row tap selects that channel's flag, which recomputes the amount shown and
                    // the button state.
                    setPayWayType(mPayListAdapter.getListItem(position).getFlag());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        mPayMoneyTv.setText(getString(R.string.rmb, MathsUtil.formatMoneyData(String.valueOf(mShouldPayMoney))));
        mBalanceMoneyTv.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(String.valueOf(mBalanceMoney))));
        mAddressTv.setText(orderAddress);
        // Only the scan, other-payer and fixed-car origins with a running order and a positive
        // effectiveduration get a countdown.
        if (INTENT_FROM_FLAG_APPLY_PARK != intForFrom && INTENT_FROM_FLAG_RENEW_PARK != intForFrom &&
                INTENT_FROM_FLAG_BACK != intForFrom) {
            if (INTENT_FROM_FLAG_SCAN_BACK == intForFrom || INTENT_FROM_FLAG_OTHER_BACK == intForFrom||INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom) {
                try {
                    if (isOrderGoing) {
                        if (orderInfo != null && orderInfo.effectiveduration > 0) {
                            llPyaCoundDown.setVisibility(View.VISIBLE);
                            // Stopping first means a re-run of initView starts the timer again
                            // from the full duration; minutes become milliseconds, e.g. 15 gives
                            // 900000.
                            cvPay.stop();
                            cvPay.start(orderInfo.effectiveduration * 60 * 1000);
                            cvPay.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    // Marks the time as used up and shows the timeout dialog,
                                    // whose callback finishes the activity.
                                    cvPay.stop();
                                    isCountStop = true;
                                    showCountDownDialog();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any failure here only skips the countdown; the rest of the setup still runs.
                    e.printStackTrace();
                }
            }
        }
        // The selection is set before the listeners are attached; attaching again on a re-run
        // replaces the earlier listeners.
        canShowBalance();
        setOnInteractListener();
    }

    /**
     * With no usable balance the row is hidden and unselected; otherwise it is preselected unless
     * mixing is off and the balance falls short, and then the layout and button follow.
     */
    protected void canShowBalance() {
        if (!hasBalance()) {
            mBalanceRl.setVisibility(View.GONE);
            mBalanceRl.setSelected(false);
        } else {
            if (!isMixedPayment && !isEnoughBalance()) {
                mBalanceRl.setSelected(false);
            } else {
                mBalanceRl.setSelected(true);
            }
            mBalanceRl.setVisibility(View.VISIBLE);
        }
        compareMoney();
        canPay();
    }

    /**
     * 是否已经有余额
     */
    protected boolean hasBalance() {
        // compareTo == 1 means strictly positive, so a balance of 0.00 hides the row.
        return hasBalancePayment && mBalanceMoney.compareTo(new BigDecimal("0.00")) == 1;
    }

    /**
     * 余额是否足够
     */
    protected boolean isEnoughBalance() {
        // compareTo ignores scale, so a balance of 5.00 against a due of 5.0 counts as enough.
        return mBalanceMoney.compareTo(mShouldPayMoney) != -1;
    }

    @Override
    public void initReq() {
        super.initReq();
        // The reply arrives in handleUserBalance.
        if (hasBalancePayment) {
            mPresenter.reqBalance();
        }
    }

    /**
     * Pushes the recomputed channel amount to the list as text, e.g. 12.5 becomes the formatted
     * value followed by "元".
     */
    protected void refreshMoney() {
        if (mRealPayMoney == null || mPayListAdapter == null) return;
        countMoney();
        String moneyStr = MathsUtil.formatMoneyData(String.valueOf(mRealPayMoney)).concat("元");
        mPayListAdapter.setMoneyStr(moneyStr);
        mPayListAdapter.notifyDataSetChanged();
    }

    /**
     * A null type makes the adapter load its default channel; either way the amount and the button
     * are refreshed.
     */
    public void setPayWayType(String type) {
        if (mPayListAdapter == null) return;
        if (type == null) {
            mPayListAdapter.loadDefaultPayType();
        } else {
            mPayListAdapter.setPayType(type);
        }
        refreshMoney();
        mPayListAdapter.notifyDataSetChanged();
        canPay();
    }

    /**
     * Re-applies the current channel so its amount label follows a balance toggle.
     */
    public void restPayWayType() {
        if (mPayListAdapter == null) return;
        setPayWayType(mPayListAdapter.getPayType());
    }

    public void clearPayWayType() {
        if (mPayListAdapter != null) {
            mPayListAdapter.setPayType(null);
            mPayListAdapter.notifyDataSetChanged();
            canPay();
        }
    }

    /**
     * True only when the list is visible and a channel is selected, so a selection kept in a
     * hidden list does not count.
     */
    protected boolean hasThirdPay() {
        return mPayListAdapter != null
                && mRecyclerView != null
                && mRecyclerView.getVisibility() == View.VISIBLE
                && mPayListAdapter.isSelect();
    }

    /**
     * Refreshes the channel amount before changing visibility, so the list never shows an old
     * value.
     */
    protected void setPayLayoutVisibility(int visibility) {
        if (mPayListAdapter != null && mRecyclerView != null) {
            refreshMoney();
            mRecyclerView.setVisibility(visibility);
        }
    }

    private void setOnInteractListener() {
        mBalanceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needPayRealMoney returns true in this class, so this guard applies only where a
                // subclass returns false.
                if (!needPayRealMoney() && mBalanceRl.isSelected()) {
                    showMsg("支付金额为0，只允许使用余额支付");
                    return;
                }
                // With mixing off, a balance that falls short cannot be selected at all.
                if (!isMixedPayment && !isEnoughBalance()) {
                    mBalanceRl.setSelected(false);
                    showMsg("余额不足");
                    return;
                }
                // Toggles the balance and then refreshes, in order, the channel amount, the list
                // visibility and the pay button.
                mBalanceRl.setSelected(!mBalanceRl.isSelected());
                restPayWayType();
                compareMoney();
                canPay();
            }
        });

        // Selecting the coupon clears the balance and hides the channel list; unselecting it
        // restores the layout through compareMoney.
        mLayoutCoupon.setOnClickListener(v -> {
            mLayoutCoupon.setSelected(!mLayoutCoupon.isSelected());
            if (mLayoutCoupon.isSelected()) {
                //Not other option can be selected,if coupon layout is selected
                mBalanceRl.setSelected(false);
                restPayWayType();
                setPayLayoutVisibility(View.GONE);
            } else {
                compareMoney();
                canPay();
            }
        });

        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPayMoney();
            }
        });
    }

    /**
     * Hook that subclasses can override; the click guard above reads it.
     */
    protected boolean needPayRealMoney(){
        return true;
    }

    /**
     * A successful result closes this screen with RESULT_OK for request codes 4 and 6, and for any
     * request when the origin is other-payer or fixed car.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付停车成功需要finish。
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                setResult(RESULT_OK);
                finish();
                return;
            }

            if (INTENT_FROM_FLAG_OTHER_BACK == intForFrom || INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom) {
                setResult(RESULT_OK);
                finish();
                return;
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Keeps mRealPayMoney as the part left for a channel, e.g. due 20.00 with balance 7.50
     * selected gives 12.50; a balance that covers the amount, or no balance at all, leaves the
     * full amount due.
     */
    protected void countMoney() {
        if (mBalanceRl.isSelected()) {
            if (isEnoughBalance()) {
                mRealPayMoney = mShouldPayMoney;
            } else {
                mRealPayMoney = mShouldPayMoney.subtract(mBalanceMoney);
            }
        } else {
            mRealPayMoney = mShouldPayMoney;
        }
    }

    /**
     * Selecting the balance clears the coupon, which keeps the two modes exclusive; the channel
     * list shows only when the balance is unselected or falls short.
     */
    protected void compareMoney() {
        if (mBalanceRl.isSelected()) {
            mLayoutCoupon.setSelected(false);
            if (isEnoughBalance()) {
                setPayLayoutVisibility(View.GONE);
            } else {
                setPayLayoutVisibility(View.VISIBLE);
            }
        } else {
            setPayLayoutVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is enabled when the balance covers the amount, when the coupon is selected, or
     * when a visible channel is selected; otherwise it is disabled.
     */
    protected void canPay() {
        if (mBalanceRl.isSelected()) {
            if (isEnoughBalance()) {
                mPayBtn.setEnabled(true);
            } else {
                if (hasThirdPay()) {
                    mPayBtn.setEnabled(true);
                } else {
                    mPayBtn.setEnabled(false);
                }
            }
        } else if (mLayoutCoupon.isSelected()) {
            mPayBtn.setEnabled(true);
        } else {
            if (hasThirdPay()) {
                mPayBtn.setEnabled(true);
            } else {
                mPayBtn.setEnabled(false);
            }
        }
    }

    private void toPayMoney() {
        onPayMoney(intForFrom, mRealPayMoney);
    }

    /**
     * The checks use the field this.intForFrom; an expired countdown blocks scan and other-payer
     * payments before any request.
     */
    protected void onPayMoney(int intForFrom, BigDecimal money) {
        if (isOrderGoing) {
            if ((INTENT_FROM_FLAG_SCAN_BACK == this.intForFrom || INTENT_FROM_FLAG_OTHER_BACK == this.intForFrom) && isCountStop) {
                // 订单倒计时已经停止不能再支付
                showCountDownDialog();
                return;
            }
        }

        if (mBalanceRl.isSelected()) { // 余额支付
            // Checks the balance again because it may have changed since the row was selected.
            if (!hasBalance()) {
                showMsg("余额不足");
                return;
            }
            if (isEnoughBalance()) {
                // Balance covers everything: the full amount goes through the balance path.
                mPaySceneType = MultiPayInfo.CASE_TYPE_BALANCE;
                mRealPayMoney = mShouldPayMoney;
                payByOwn();
                payBalanceUMAnalyzer(this.intForFrom);
            } else {
                // Mixed payment: the channel is charged the remainder, e.g. 20.00 minus 7.50 gives
                // 12.50.
                mPaySceneType = MultiPayInfo.CASE_TYPE_BOTH;
                mRealPayMoney = mShouldPayMoney.subtract(mBalanceMoney);
                payByEscrow();
                payBothUMAnalyzer(this.intForFrom);
            }
        } else if (mLayoutCoupon.isSelected()) {
            payByCoupon();
        } else {
            // Channel only: the whole amount goes to the selected channel, and analytics are
            // logged only when a request was sent.
            mPaySceneType = MultiPayInfo.CASE_TYPE_THIRD;
            mRealPayMoney = mShouldPayMoney;
            MultiPayInfo mMultiPayInfo = payByEscrow();
            if (mMultiPayInfo != null) {
                payThirdUMAnalyzer(this.intForFrom, mMultiPayInfo.getSelectType());
            }
        }
    }

    /**
     * Logs a balance-payment analytics event for the arrears and scan or other-payer origins;
     * other origins log nothing.
     */
    protected void payBalanceUMAnalyzer(int intForFrom) {
        switch (intForFrom) {
            case INTENT_FROM_FLAG_BACK:
                UMAnalyzer.onEvent(mContext, "Overdue_balance");
                break;
            case INTENT_FROM_FLAG_SCAN_BACK:
            case INTENT_FROM_FLAG_OTHER_BACK:
                UMAnalyzer.onEvent(mContext, "onbehalf_balance");
                break;
            default:
                break;
        }
    }

    /**
     * Same origin split as above for mixed balance-and-channel payments.
     */
    protected void payBothUMAnalyzer(int intForFrom) {
        switch (intForFrom) {
            case INTENT_FROM_FLAG_BACK:
                UMAnalyzer.onEvent(mContext, "Overdue_combination");
                break;
            case INTENT_FROM_FLAG_SCAN_BACK:
            case INTENT_FROM_FLAG_OTHER_BACK:
                UMAnalyzer.onEvent(mContext, "onbehalf_combination");
                break;
            default:
                break;
        }
    }

    /**
     * Only the two pay-item flags shown produce an event; any other tag logs nothing.
     */
    protected void payThirdUMAnalyzer(int intForFrom, String payTag) {
        switch (intForFrom) {
            case INTENT_FROM_FLAG_BACK:
                if ("ITEM_PAY_ALIPAY".equals(payTag)) {
                    UMAnalyzer.onEvent(mContext, "Overdue_alipay");
                } else if ("ITEM_PAY_WECHAT".equals(payTag)) {
                    UMAnalyzer.onEvent(mContext, "Overdue_wechat");
                }
                break;
            case INTENT_FROM_FLAG_SCAN_BACK:
            case INTENT_FROM_FLAG_OTHER_BACK:
                if ("ITEM_PAY_ALIPAY".equals(payTag)) {
                    UMAnalyzer.onEvent(mContext, "onbehalf_alipay");
                } else if ("ITEM_PAY_WECHAT".equals(payTag)) {
                    UMAnalyzer.onEvent(mContext, "onbehalf_wechat");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's callback finishes the activity, so the user must reopen the order to pay again.
     */
    protected void showCountDownDialog() {
        showOnlyMsgDialog("支付已取消,请重新获取订单信息", "支付超时", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                mContext.finish();
            }
        }, false);
    }

    /**
     * A negative amount is rejected, while zero passes, so a zero-amount order can still be paid
     * from the balance.
     */
    protected void payByOwn() {
        if (mRealPayMoney.compareTo(new BigDecimal("0.00")) == -1) {// money为负，数值有问题
            showMsg("支付金额有误");
            return;
        }
        // Balance payment uses the fixed type tag with paytype "1" and the scene chosen in
        // onPayMoney.
        MultiPayInfo multiPayInfo = new MultiPayInfo("TYPE_OWN");
        multiPayInfo.paytype = "1";
        multiPayInfo.setPaySceneType(mPaySceneType);
        onPayByOwn(intForFrom, multiPayInfo, mRealPayMoney);
    }

    /**
     * Sends a balance payment to the request for its origin; running orders go to payOrderUnderway
     * and finished arrears go to reqBackArrearsByOwn.
     */
    protected void onPayByOwn(int intForFrom, MultiPayInfo info, BigDecimal money) {
        if (INTENT_FROM_FLAG_BACK == intForFrom || INTENT_FROM_FLAG_SCAN_BACK == intForFrom || INTENT_FROM_FLAG_OTHER_BACK == intForFrom) {
            // 在途停车支付
            if (isOrderGoing) {
                payOrderUnderway(info);
            } else {
                reqBackArrearsByOwn(info);
            }
        } else if (INTENT_FROM_FLAG_APPLY_PARK == intForFrom) {
            reqPreApply();// 申请停车收缴
        } else if (INTENT_FROM_FLAG_RENEW_PARK == intForFrom) {
            reqPreRenew();// 申请续租库收缴
        } else if (INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom) {
            // 固定车
            reqParkFreePay("1");
        } else if (INTENT_FROM_FLAG_APPLY_CARD == intForFrom) {
            payMonthCardOrder(info);
        }
    }

    /**
     * Rejects a negative amount, then calls onPayByCoupon, which does nothing in this class.
     */
    protected void payByCoupon() {
        if (mRealPayMoney.compareTo(new BigDecimal("0.00")) == -1) {// money为负，数值有问题
            showMsg("支付金额有误");
            return;
        }
        onPayByCoupon(intForFrom, mRealPayMoney);
    }

    protected void onPayByCoupon(int intForFrom, BigDecimal money) {

    }

    /**
     * Unlike the balance path, the amount must be strictly positive; it returns null without a
     * request when no channel is selected or the pay info is not usable, and it stores the chosen
     * channel as the user's preferred one.
     */
    protected MultiPayInfo payByEscrow() {
        if (mRealPayMoney.compareTo(new BigDecimal("0.00")) != 1) {// money不为正，数值有问题
            showMsg("支付金额有误");
            return null;
        }
        if (mPayListAdapter == null || !mPayListAdapter.isSelect()) return null;
        String payWayType = mPayListAdapter.getPayType();
        if (hasThirdPay() && payWayType == null) return null;
        MultiPayInfo mMultiPayInfo;

        mMultiPayInfo = new MultiPayInfo(payWayType);
        if (!mMultiPayInfo.isUsable()) return null;
        mMultiPayInfo.setPaySceneType(mPaySceneType);
        SettingPreferences.getInstance().setUserPayWay(payWayType);
        onPayByEscrow(intForFrom, mMultiPayInfo, mRealPayMoney);
        return mMultiPayInfo;
    }

    /**
     * Routes a channel payment by origin; fixed-car payments are sent only for a running order,
     * and apply or renew send flag "1" or "2".
     */
    protected void onPayByEscrow(int intForFrom, MultiPayInfo info, BigDecimal money) {
        if (INTENT_FROM_FLAG_BACK == intForFrom || INTENT_FROM_FLAG_SCAN_BACK == intForFrom || INTENT_FROM_FLAG_OTHER_BACK == intForFrom) {
            // 在途停车支付
            if (isOrderGoing) {
                payOrderUnderway(info);
            } else {
                reqBackOrder(info);
            }
        } else if (INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom) {
            // 固定车
            if (isOrderGoing)// 已经启动的订单
                prepaymentparkFreePay(info);

        } else if (INTENT_FROM_FLAG_APPLY_PARK == intForFrom || INTENT_FROM_FLAG_RENEW_PARK == intForFrom) {
            // 申请停车
            String flag = INTENT_FROM_FLAG_APPLY_PARK == intForFrom ? "1" : "2";
            reqPreChannelApply(flag, info);
        } else if (INTENT_FROM_FLAG_APPLY_CARD == intForFrom) {
            // 购买月卡
            payMonthCardOrder(info);
        }
    }

    /**
     * 余额支付 滞纳金
     */
    private void reqBackArrearsByOwn(MultiPayInfo multiPayInfo) {
        // The balance arrears request identifies the debt by orderId.
        ParamPayModel paramPayModel = new ParamPayModel(multiPayInfo, String.valueOf(mRealPayMoney), orderId, getissubstitute(intForFrom));
        paramPayModel.couponno = couponno;
        mPresenter.reqArrearsOwn(paramPayModel);
    }

    /**
     * 停车 渠道收缴
     */
    private void reqBackOrder(MultiPayInfo multiPayInfo) {
        // The channel request identifies the debt by arrearId, and is passed through
        // reqBackChargeNum so that subclasses can override it.
        ParamPayModel paramPayModel = new ParamPayModel(multiPayInfo, String.valueOf(mRealPayMoney), arrearId, getissubstitute(intForFrom));
        paramPayModel.couponno = couponno;
        reqBackChargeNum(paramPayModel);
    }

    protected void reqBackChargeNum(ParamPayModel paramPayModel) {
        mPresenter.reqBackChargeNum(paramPayModel);
    }

    /**
     * 申请停车
     */
    private void reqPreApply() {
        // Duration is sent as whole minutes; the plate, type and pay type are cached after the
        // request is issued.
        mPresenter.reqPreApply(parkStr, String.valueOf((int) (timeNum * 60)), vehicletype,
                reComId, String.valueOf(mRealPayMoney), couponno, carInfo);
        setDefaultCacheType();
    }

    /**
     * 续租
     */
    private void reqPreRenew() {
        // A renewal paid from the balance sends only the slot, the duration and comid.
        mPresenter.reqApplyRenew(parkStr, String.valueOf((int) (timeNum * 60)), reComId);
    }

    /**
     * 申请停车 渠道收缴
     */
    private void reqPreChannelApply(String flag, MultiPayInfo mMultiPayInfo) {
        // Here the cache is written before the request, unlike reqPreApply.
        setDefaultCacheType();
        mPresenter.reqPreEscrowApply(parkStr, String.valueOf((int) (timeNum * 60)), vehicletype,
                String.valueOf(mRealPayMoney), flag, reComId, couponno, carInfo, mMultiPayInfo);
    }

    /**
     * 缓存申缴车牌/车类/支付路径
     */
    private void setDefaultCacheType() {
        // The plate is stored only when a car was passed; the vehicle type and pay type "1" are
        // always stored.
        if (carInfo != null)
            SettingPreferences.getInstance().setDefaultCarPlate(carInfo.getCarnumber());
        SettingPreferences.getInstance().setDefaultCarType(vehicletype);
        SettingPreferences.getInstance().setDefaultPayType("1");
    }

    /**
     * 在途订单支付
     */
    private void payOrderUnderway(MultiPayInfo multiPayInfo) {
        // "1" marks payment on behalf of another user, and the order fields come from orderInfo,
        // which must be set.
        String issubstitute = getissubstitute(intForFrom);
        mPresenter.payOrderUnderway(orderInfo.orderid, orderInfo.comid, orderInfo.berthcode, issubstitute, orderInfo.mebid,
                "3", orderInfo.cartype, orderInfo.carplate, orderInfo.applyduration, String.valueOf(mRealPayMoney), multiPayInfo);
    }


    /**
     * 确认用户身份并购买月卡
     */
    private void payMonthCardOrder(MultiPayInfo multiPayInfo) {
        // Without a card id no request is sent and the user sees nothing.
        if (monthCardId == null || mRealPayMoney == null) {
            return;
        }

        // A renewal also sends the previous order, type and section ids.
        if (monthCardRenew) {
            mPresenter.payMonthCardOrderRenew(monthCardId, monthOrderId,
                    monthTypeId, monthSectionId, String.valueOf(mRealPayMoney), multiPayInfo);
        } else {
            mPresenter.payMonthCardOrder(monthCardId, String.valueOf(mRealPayMoney), multiPayInfo);
        }
    }

    /**
     * 上送时 固定车 走结算 支付
     */
    public void reqParkFreePay(String paytype) {
        // Public so that callers outside the pay flow can trigger the fixed-car settlement with
        // their own pay type.
        mPresenter.parkFreePay(paytype, orderInfo);
    }

    /**
     * 固定车 预缴费
     */
    private void prepaymentparkFreePay(MultiPayInfo multiPayInfo) {
        // Sends the amount for the selected channel along with the running order.
        mPresenter.prepaymentparkFreePay(orderInfo, String.valueOf(mRealPayMoney), multiPayInfo);
    }

    @Override
    public void handleUserBalance(Double balance) {
        // Shows the new value at once; this label uses the "元" suffix rather than the string
        // resource used by initView.
        mBalanceMoneyTv.setText(MathsUtil.formatMoneyData(String.valueOf(balance)).concat("元"));
        // Only a changed value is cached, rounded to two places and reloaded, and initView is
        // re-run to rebuild the selection; compareTo treats 5.0 and 5.00 as equal.
        if (mBalanceMoney.compareTo(new BigDecimal(String.valueOf(balance))) != 0) {
            SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(balance));
            mBalanceMoney = new BigDecimal(SettingPreferences.getInstance().getUserBalance());
            initView();
        }
    }

    /**
     * Returns "1" only for the other-payer origin, e.g. 5 gives "1" and 4 gives "0".
     */
    public static String getissubstitute(int intForFrom) {
        return INTENT_FROM_FLAG_OTHER_BACK == intForFrom ? "1" : "0";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }
}
