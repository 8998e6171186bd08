/*
 * Runs the on-street parking screen. The user types a berth code into a segmented editor. Once the
 * code reaches PARK_NUM_TYPE characters, the fragment asks FastRoadPresenter for berth info, then
 * lets the user pick car type, pay mode, bound plate and, for prepay, a duration before
 * submitting. Presenter callbacks through the three view interfaces fill the option lists, plate
 * list, price, discount and coupon rows, and each change of selection runs reqPreAccount again to
 * request a fresh price. The checked flags on the shared mPayWayList and mCarTypeList entries hold
 * the current selection, which getSelectedPayType and getSelectedCarType read back. mChannel,
 * taken from the host intent's "type" extra, switches between the normal flow and the renewal
 * flow, which forces prepay and hides the selection lists.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.FastPlateAdapter;
import com.lanlatro.epark.activity.adapter.FastTypeAdpater;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.presenter.FastRoadPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListPayTypeView;
import com.lanlatro.epark.view.numberpicker.NumberPickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes the permissions library generate FastRoadFragmentPermissionsDispatcher,
 * through which the camera-guarded getPermission is reached. The three view interfaces are the
 * callback surfaces of the main, pay and coupon presenters wired in initPresenter.
 */
@RuntimePermissions
public class FastRoadFragment extends BasisFragment<FastRoadPresenter> implements AdapterView.OnItemClickListener,
        FastRoadContract.IViewSub, PayContract.IViewSub, CouponContract.IViewSub {
    /**
     * 预付费
     */
    public static final String FLAG_PRE_STR = "1";
    /**
     * 后付费
     */
    public static final String FLAG_POST_STR = "2";
    /**
     * Static and mutable: initBerthType overwrites it with the length of the stored berth-code
     * pattern. The value is therefore shared by every instance, and it is the exact length a berth
     * code must reach before berth info is requested.
     */
    public static int PARK_NUM_TYPE = 6;
    public static final int PARK_NUM_TYPE_DEFAULT = 6;

    /**
     * Kept non-null (initData replaces a missing extra with "") because setBerthByInput and
     * reqPreAccount call length() on it.
     */
    private String mBerthCode = "";
    /**
     * Prepay duration in hours taken from the picker. reqPreAccount treats values at or below 0.1
     * (six minutes) as no duration. The initial 0.5 is replaced by loadDefaultPicker during
     * initView.
     */
    private float mTimeHours = 0.5f;
    GroupEditTextViewNew mGroupEdit;
    /**
     * The adapters are built over these same list objects, so setPayMode clears and refills them
     * in place instead of assigning new lists. Replacing them would leave the adapters showing
     * stale data.
     */
    protected List<ResPark.SelectTypeInfo> mPayWayList = new ArrayList<>();
    protected List<ResPark.SelectTypeInfo> mCarTypeList = new ArrayList<>();
    protected FastTypeAdpater mPayWayAdapter;
    protected FastTypeAdpater mCarTypeAdapter;
    FastPlateAdapter mPlateAdapter;
    /**
     * Either FastRoadPresenter.FAST_PARK or another channel such as FAST_RENEW. getSelectedCarType
     * and getSelectedPayType re-read it from the intent each time.
     */
    protected int mChannel;
    ScrollView mScrollView;
    NumberPickerView mTimePicker;
    /**
     * The plate chosen through the plate adapter's change callback. It stays null until one is
     * picked, and it is passed to reqParkPrice and returned by getSelectedCarPlate.
     */
    BindCarInfo mBindCarInfo;
    public static final String DATA = "data";
    TextView mTextBerthTime;
    TextView mTextBerthTips;
    TextView mTextBerthEnergyTips;
    Button mBtnApply;
    CheckBox mCbLight;
    CheckBox mCbPayWay;
    CheckBox mCbCarType;
    CheckBox mCbCarPlate;

    ListPayTypeView mLvPayWay;
    ListPayTypeView mLvCarType;
    ListPayTypeView mLvCarPlate;
    View mLayoutPayWay;
    View mLayoutDivider;
    View mLayoutCarType;
    View mLayoutCarPlate;
    View mLayoutEvents;
    View mLayoutCoupon;
    View mLayoutActualPay;
    View mLayoutDiscount;
    View mLayoutPicker;
    View mLayoutShouldPay;
    TextView mTextCouponPrice;
    TextView mTextCouponCount;
    TextView mTextShouldPay;
    TextView mTextActualPay;
    TextView mTextDiscountPrice;
    TextView mTextDiscountRate;
    private String mCityId;// 记录上次城市版本id，type==0时，切换城市后直接实时更新界面

    public static FastRoadFragment newInstance() {
        return newInstance(null);
    }

    public static FastRoadFragment newInstance(Bundle bundle) {
        // An object supplied by Subclass.getObject takes precedence. A plain FastRoadFragment is
        // created only when that call yields null.
        FastRoadFragment fragment = Subclass.getObject(FastRoadFragment.class);
        if (fragment == null) {
            fragment = new FastRoadFragment();
        }
        // Arguments are attached only when a bundle is given, so newInstance() leaves any existing
        // arguments untouched.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    /**
     * Protected factory, so a subclass can supply its own FastRoadPresenter while initPresenter
     * keeps the wiring below.
     */
    protected FastRoadPresenter getFastRoadPresenter() {
        return new FastRoadPresenter(getContextV(), this, new FastParkModel());
    }

    @Override
    public void initPresenter() {
        // mPresenter must exist first because each secondary presenter is registered with
        // addOtherPs and then handed to the main presenter through its setter. initPromotion runs
        // last, after the promotion presenter is attached.
        mPresenter = getFastRoadPresenter();
        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);
        CouponPresenter couponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);
        PromotionPresenter mPromotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(mPromotionPresenter);
        mPresenter.setPromotionPresenter(mPromotionPresenter);
        mPromotionPresenter.initPromotion();
    }

    @Override
    public void initData() {
        // The flashlight toggle is hidden and the whole selection area is reset before any berth
        // is known. initBerthType must run before setBerthNum so that PARK_NUM_TYPE has the
        // configured length when the preset code is checked.
        mCbLight.setVisibility(View.GONE);
        hideAllViews(true);
        initBerthType();

        FastParkActivity context = getContextV();
        // Defaults to true when the extra is absent; the value is passed through as the editable
        // flag of setBerthNum.
        mBerthCode = context.getIntent().getStringExtra(DATA);
        // Defaults to true when the extra is absent; the value is passed through as the editable
        // flag of setBerthNum.
        boolean editable = context.getIntent().getBooleanExtra("enable", true);
        mBerthCode = TextUtils.isEmpty(mBerthCode) ? "" : mBerthCode;
        // Without a "type" extra the normal parking flow is assumed.
        mChannel = context.getIntent().getIntExtra("type", FastRoadPresenter.FAST_PARK);
        // Renewal shows the prepay label and marks the number valid up front. It fills the berth
        // as non-editable and loads no option lists, because getSelectedPayType returns "1" for
        // any channel other than FAST_PARK.
        if (mChannel == FastRoadPresenter.FAST_RENEW) {
            context.setTitle("续费");
            setPayWayText("预付费");
            mPresenter.setValidNumber(true);
            setBerthNum(mBerthCode, false);
            AppUiUtil.hideKeyBoard(getActivity());
        } else {
            // The city id is remembered so that onResume can detect a city switch and reload.
            mCityId = CitySelectHelper.getDefault().getCurrentCityId();
            context.setTitle(getContextV().getIntent().getBooleanExtra("isReserve", false) ? "次日预约" : "我要停车");
            // Only a nonzero color id is applied to the title.
            int color_id = ResourceManager.getColorId(getActivity(), "fast_park_text_color");
            if (color_id != 0) {
                context.setTitleColor(getResources().getColor(color_id));
            }
            // At this point both lists are still empty, so the car-type and pay-way sections hide
            // and the preview stays off until setPayMode delivers options. The button is disabled
            // until a price or berth result arrives.
            setTipsAllowTime(null);
            loadCarType();
            loadPayWay();
            checkEnergyType();
            setCommitBg(false);
            //初始化
            setBerthNum(mBerthCode, editable);
        }
    }


    @Override
    public void initView(View view) {
        UMAnalyzer.onEvent(mContext, "Park_page");
        // Each time the editor reports finished input, the typed text runs through the same path
        // as a preset code.
        mGroupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String text) {
                setBerthByInput(text);
            }
        });
        // loadDefaultPicker syncs mTimeHours with the picker's default before the listener is
        // attached, so the first price request uses the displayed value.
        mTimePicker = (NumberPickerView) view.findViewById(R.id.view_time_picker);
        loadDefaultPicker();
        mTimePicker.setPickerSelector(new NumberPickerView.NumberPickerListener() {
            @Override
            public void select(float number) {
                // Every picker change stores the new hours and requests a new price, which also
                // drops any chosen coupon.
                mTimeHours = number;
                reqPreAccount();
            }
        });
        // The listener ignores isChecked and uses the list's visibility instead: a GONE list means
        // open it. setChecked then sets the box and the list together, so the two stay in step.
        mCbCarType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbCarType, mLvCarType.getVisibility() == View.GONE);
            }
        });
        mCbPayWay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbPayWay, mLvPayWay.getVisibility() == View.GONE);
            }
        });
        mCbCarPlate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbCarPlate, mLvCarPlate.getVisibility() == View.GONE);
            }
        });
        mCbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Goes through the generated dispatcher, so getPermission runs only after the
                // camera permission check.
                FastRoadFragmentPermissionsDispatcher.getPermissionWithCheck(FastRoadFragment.this);
            }
        });
    }

    /**
     * Reads a stored pattern string. Its length becomes PARK_NUM_TYPE, and each index holding "1"
     * is collected and passed to setGroCharLoc. Example: pattern "110000" gives PARK_NUM_TYPE 6
     * and positions [0, 1]. An empty pattern gives the default 6 and no positions.
     */
    private void initBerthType() {
        String berthTypes = SettingPreferences.getInstance().getBerthCodeType();
        List<Integer> intNums = new ArrayList<>();
        if (!TextUtils.isEmpty(berthTypes)) {
            PARK_NUM_TYPE = berthTypes.length();
            for (int i = 0; i < PARK_NUM_TYPE; i++) {
                if ("1".equals(berthTypes.substring(i, i + 1))) {
                    intNums.add(i);
                }
            }
        } else {
            PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
        }
        // Converts to an Integer[] because setGroCharLoc takes an array; the presized array is
        // filled in place.
        Integer[] integers = new Integer[intNums.size()];
        integers = intNums.toArray(integers);
        mGroupEdit
                .setGroParkNumType(PARK_NUM_TYPE)
                .setGroCharLoc(integers);
    }

    /**
     * A null code is ignored entirely. setBerthByInput is called explicitly so the screen reacts
     * to the preset code the same way as to typed input.
     */
    private void setBerthNum(String berthCode, boolean editable) {
        if (berthCode != null) {
            mGroupEdit.setTextStr(berthCode, editable);
            if (editable) {
                mGroupEdit.clearFocus();
            }
            setBerthByInput(berthCode);
            // The keyboard is shown while the code is incomplete and hidden when it is full
            // length. Example: with PARK_NUM_TYPE 6, a code "" opens the keyboard and a
            // 6-character code hides it.
            getActivity().getWindow().setSoftInputMode(berthCode.length() != PARK_NUM_TYPE ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Both branches disable the submit button. An incomplete code clears the tips and collapses
     * the form, while a full-length code asks the presenter for berth info, and the button is
     * enabled again only after a price or berth result.
     */
    private void setBerthByInput(String number) {
        mBerthCode = number;
        if (number.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
            setTipsAllowTime(null);
            hideAllViews(true);
        } else {
            setCommitBg(false);
            reqBerthInfos();
        }
    }

    /**
     * Passing true hides every selection section, passing false shows them, and the car-type label
     * is cleared either way. Only when hiding are the amounts zeroed, the presenter's money state
     * reset and the discount and coupon rows hidden.
     */
    private void hideAllViews(boolean visibilitys) {
        int visibility = visibilitys ? View.GONE : View.VISIBLE;
        mLayoutCarType.setVisibility(visibility);
        mLvCarType.setVisibility(visibility);
        mLayoutCarPlate.setVisibility(visibility);
        mLvCarPlate.setVisibility(visibility);
        mLayoutPayWay.setVisibility(visibility);
        mLvPayWay.setVisibility(visibility);
        mLayoutPicker.setVisibility(visibility);
        mTextBerthTime.setVisibility(visibility);
        mTextBerthEnergyTips.setVisibility(visibility);
        mLayoutShouldPay.setVisibility(visibility);
        mLayoutActualPay.setVisibility(visibility);
        setCarTypeText(null);
        if (visibilitys) {
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            mPresenter.reSetMony();
            // Hiding both rows here also collapses the events row, the actual-pay row and the
            // divider, through the rule in showLayoutVisibility.
            showLayoutVisibility(visibility, visibility);
        }
    }

    /**
     * A null argument leaves that row as it is. The events row, the actual-pay row and the divider
     * are then derived from the resulting visibility of both rows. Example: discount VISIBLE and
     * coupon GONE gives events and actual pay visible but no divider. The divider appears only
     * when both rows are VISIBLE, since the both-hidden case is handled first.
     */
    private void showLayoutVisibility(Integer visibility_discount, Integer visibility_coupon) {
        if (visibility_discount != null) {
            mLayoutDiscount.setVisibility(visibility_discount);
        }
        if (visibility_coupon != null) {
            mLayoutCoupon.setVisibility(visibility_coupon);
        }
        Integer discount_visibility = mLayoutDiscount.getVisibility();
        Integer coupon_visibility = mLayoutCoupon.getVisibility();
        if (discount_visibility != View.VISIBLE && coupon_visibility != View.VISIBLE) {
            mLayoutEvents.setVisibility(View.GONE);
            mLayoutActualPay.setVisibility(View.GONE);
            mLayoutDivider.setVisibility(View.GONE);
        } else {
            // isHasCouponForTaizhouPost returns false, so here the actual-pay row is always shown
            // whenever either row is visible.
            if (isHasCouponForTaizhouPost()) {
                mLayoutActualPay.setVisibility(View.GONE);
            } else {
                mLayoutActualPay.setVisibility(View.VISIBLE);
            }
            if (discount_visibility.equals(coupon_visibility)) {
                mLayoutDivider.setVisibility(View.VISIBLE);
            } else {
                mLayoutDivider.setVisibility(View.GONE);
            }
            mLayoutEvents.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null text clears the tip line instead of leaving old text. setInvContent writes
     * to the same view, so whichever is called last wins.
     */
    @Override
    public void setTipsAllowTime(String texts) {
        mTextBerthTips.setText(TextUtils.isEmpty(texts) ? "" : texts);
    }

    @Override
    public void setInvContent(String content) {
        mTextBerthTips.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * 优惠券
     */
    @Override
    public void setCouponList(boolean enable, ResCouponList datas) {
        // Coupons are offered only in the normal parking flow. In renewal and other channels the
        // coupon row is hidden and the list is ignored.
        if (mChannel != FastRoadPresenter.FAST_PARK) {
            showLayoutVisibility(null, View.GONE);
            return;
        }

        if (isHasCouponForTaizhouPost()) {
            if (datas != null && datas.usablecount >= 0) {
                mTextCouponCount.setVisibility(View.GONE);
                mTextCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_14));
                mTextCouponPrice.setText(String.format("%s张可用", datas.usablecount));
                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
            return;
        }

        //支持优惠券停车并且为预缴费
        boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        // Any pay type other than "2", including null when several modes exist and none is
        // checked, counts as prepay here. A null datas, as passed by checkEnergyType and
        // onItemClick, hides the row.
        if (!FLAG_POST_STR.equals(getSelectedPayType()) && supportCoupon) {
            if (datas != null && datas.usablecount >= 0) {
                loadCouponMoneyState();
                setCouponCount(datas.usablecount);
                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
        } else {
            showLayoutVisibility(null, View.GONE);
        }
    }

    /**
     * Covers three states. When the presenter says coupons are unusable, the price label is
     * blanked. When they are usable but none is chosen, the not-used label is shown unselected.
     * When one is chosen, its price is shown selected. The actual-pay amount is refreshed in every
     * case because a coupon changes it.
     */
    private void loadCouponMoneyState() {
        String couponPrice = mPresenter.getCouponPrice();
        if (!mPresenter.isCouponUsable()) {
            setCouponPrice(null, false);
        } else if (TextUtils.isEmpty(couponPrice)) {
            setCouponPrice("未使用", false);
        } else {
            setCouponPrice(couponPrice, true);
        }

        String actualAmtYhq = mPresenter.getActualPrice();
        mTextActualPay.setText(MathsUtil.formatMoneyData(actualAmtYhq));
    }

    private void setCouponPrice(String price, boolean selected) {
        if (isHasCouponForTaizhouPost()) {
            return;
        }
        if (mTextCouponPrice != null) {
            mTextCouponPrice.setText(price == null ? "" : price);
            mTextCouponPrice.setSelected(selected);
        }
    }

    /**
     * A zero or negative count hides the label. Example: 3 shows "3张可用", 0 hides it.
     */
    private void setCouponCount(int usablecount) {
        if (mTextCouponCount != null) {
            mTextCouponCount.setText(String.format("%s张可用", usablecount));
            mTextCouponCount.setVisibility(usablecount <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showEnergyTips(String valueTips) {
        // The tip appears only under prepay. Otherwise its text is also cleared, so that
        // setPreView, which keeps empty rows hidden, cannot bring it back.
        if (!TextUtils.isEmpty(valueTips) && FLAG_PRE_STR.equals(getSelectedPayType())) {
            mTextBerthEnergyTips.setText(valueTips);
            mTextBerthEnergyTips.setVisibility(View.VISIBLE);
        } else {
            mTextBerthEnergyTips.setVisibility(View.GONE);
            mTextBerthEnergyTips.setText("");
        }
    }

    @Override
    public void showPayAccount(String valueAccount) {
        //预付金额
        mTextShouldPay.setText(valueAccount);
    }

    @Override
    public void showApplyTime(String valueTime, boolean closeAble) {
        // Shown for prepay, or for a non-FAST_PARK channel when closeAble is true. Each "/" in the
        // text is replaced with "-". The text is cleared when hidden for the same reason as in
        // showEnergyTips.
        if (!TextUtils.isEmpty(valueTime) && (FLAG_PRE_STR.equals(getSelectedPayType()) || (mChannel != FastRoadPresenter.FAST_PARK && closeAble))) {
            mTextBerthTime.setText(valueTime.replaceAll("/", "-"));
            mTextBerthTime.setVisibility(View.VISIBLE);
        } else {
            mTextBerthTime.setText("");
            mTextBerthTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDiscount(boolean showDiscount, String amt, String actualAmt, String disResult, String disrate, boolean isSetMony) {
        //用户使用优惠策略显示优惠监测规则:费率说明+金额
        if (showDiscount && isSetMony && (mTextBerthTime.getVisibility() == View.VISIBLE || mChannel != FastRoadPresenter.FAST_PARK)) {
            String result = TextUtils.isEmpty(disResult) ? getString(R.string.discount_rmb_zh, getDiscountPrice(amt, actualAmt)) : disResult;
            mTextDiscountPrice.setText(result);
            mTextShouldPay.setText(MathsUtil.formatMoneyData(amt));
            mTextActualPay.setText(MathsUtil.formatMoneyData(actualAmt));
            mTextDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(disrate)));
            showLayoutVisibility(View.VISIBLE, null);
            loadCouponMoneyState();
        } else {
            showLayoutVisibility(View.GONE, null);
        }
    }

    /**
     * Returns price minus actual only when it is positive, otherwise "0.00". Example: "10.00" and
     * "8.5" give "1.50", keeping the larger scale; "5" and "6" give "0.00". Non-numeric text makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    public String getDiscountPrice(String price, String actual) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(actual)) {//两者有其一为空，则优惠置零
            return "0.00";
        }
        BigDecimal amtYh = new BigDecimal(price).subtract(new BigDecimal(actual));
        if (amtYh.compareTo(new BigDecimal("0.00")) == 1) {
            return amtYh.toString();
        }
        return "0.00";
    }

    @Override
    public void setPayMode(List<ResPark.SelectTypeInfo> payModeList, List<ResPark.SelectTypeInfo> carTypeList) {
        // Null or empty lists leave the option list empty. The car-type label is cleared before
        // loadCarType so the new list's default selection replaces it. checkEnergyType runs last
        // so it can override the pay mode that loadPayWay chose.
        mCarTypeList.clear();
        if (carTypeList != null && !carTypeList.isEmpty()) {
            mCarTypeList.addAll(carTypeList);
        }
        mPayWayList.clear();
        if (payModeList != null && !payModeList.isEmpty()) {
            mPayWayList.addAll(payModeList);
        }
        setCarTypeText(null);
        loadCarType();
        loadPayWay();
        checkEnergyType();
    }

    @Override
    public void setCommitBg(boolean enabled) {
        // A request to enable is honored only if isCommitEnable agrees, while a request to disable
        // always applies.
        mBtnApply.setEnabled(enabled && isCommitEnable());
    }

    /**
     * Enabling needs three things: the presenter has a valid number, prepay has a positive
     * duration, and the plate condition holds. The plate condition is checked only when
     * road-parking plates are supported in the FAST_PARK flow. It then requires a plate adapter
     * and passes when the adapter reports isValidPlate false or a plate has been chosen.
     */
    public boolean isCommitEnable() {
        boolean number = mPresenter != null && mPresenter.isValidNumber();
        boolean time = !FLAG_PRE_STR.equals(getSelectedPayType()) || mTimeHours > 0;
        boolean plate;
        if (Configurator.support().isSupportRoadParkingPlate() && mChannel == FastRoadPresenter.FAST_PARK) {
            plate = mPlateAdapter != null && (!mPlateAdapter.isValidPlate() || mBindCarInfo != null);
        } else {
            plate = true;
        }
        return number && time && plate;
    }


    /**
     * 加载试算接口
     */
    protected void reqPreAccount() {
        // 0.1 hours is six minutes. A full-length code with a longer duration enables the button,
        // still gated by isCommitEnable, and requests a price. Otherwise post-pay may still be
        // submitted, but prepay is disabled and all price, time, tip, discount and coupon displays
        // are reset. Example: a 5-character code with PARK_NUM_TYPE 6 takes the reset branch.
        if (mBerthCode.length() == PARK_NUM_TYPE && mTimeHours > 0.1) {//大于6分钟则进行试算
            setCommitBg(true);
            reqParkPrice();
        } else {
            setCommitBg(!FLAG_PRE_STR.equals(getSelectedPayType()));
            mPresenter.reSetMony();
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            showApplyTime(null, false);
            showEnergyTips(null);
            showLayoutVisibility(View.GONE, View.GONE);
        }

        // Runs on every call, so any change of berth, duration, plate or option discards a
        // previously chosen coupon.
        mPresenter.setResCouponEntity(null);
    }

    protected void setPayWayText(String name) {
        mCbPayWay.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    protected void setCarTypeText(String name) {
        mCbCarType.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    /**
     * 加载缴费方式
     */
    private void loadPayWay() {
        boolean havePayWay = mPayWayList != null && mPayWayList.size() > 1;
        if (mChannel == FastRoadPresenter.FAST_PARK) {
            if (havePayWay) {
                mLayoutPayWay.setVisibility(View.VISIBLE);
                String defaultType = SettingPreferences.getInstance().getDefaultPayType();
                if (TextUtils.isEmpty(defaultType)) {
                    defaultType = "2";//默认后付费
                }
                int selected = -1;
                int size = mPayWayList.size();
                for (int i = 0; i < size; i++) {
                    ResPark.SelectTypeInfo info = mPayWayList.get(i);
                    if (defaultType.equals(info.type)) {
                        selected = i;
                    }
                    if ("1".equals(info.type)) {
                        String tips = mPresenter.getPromotionTips();
                        if (!TextUtils.isEmpty(tips)) {
                            info.couponTip = tips;
                        }
                    }
                }
                if (selected != -1) {
                    mPayWayList.get(selected).checked = true;
                    setChecked(mCbPayWay, false);
                    setPayWayText(mPayWayList.get(selected).name);
                } else {
                    setChecked(mCbPayWay, true);
                }
                // The preview follows the preferred type, not whether a matching entry was found.
                if (FLAG_PRE_STR.equals(defaultType)) {//判断是否是预支付
                    setPreView(true);
                } else {
                    setPreView(false);
                }
                ListView listView = mLvPayWay.getListView();
                // The adapter is created once over mPayWayList. Later loads only notify it, and
                // the list height is recomputed to fit all rows.
                if (mPayWayAdapter == null) {
                    mPayWayAdapter = new FastTypeAdpater(getActivity(), mPayWayList);
                    listView.setAdapter(mPayWayAdapter);
                    listView.setOnItemClickListener(this);
                } else {
                    mPayWayAdapter.notifyDataSetChanged();
                }
                AppUiUtil.setListViewHeight(listView, 0);
            } else {
                mLayoutPayWay.setVisibility(View.GONE);
                mLvPayWay.setVisibility(View.GONE);
                // With one mode, getSelectedPayType returns that mode's type, so the preview opens
                // only when the sole mode is prepay. With no modes it stays closed.
                if (FLAG_PRE_STR.equals(getSelectedPayType()) && !mPayWayList.isEmpty()) {
                    setPreView(true);
                } else {
                    setPreView(false);
                }
            }
        } else {
            // Outside FAST_PARK the section is hidden and the prepay preview is always shown.
            mLayoutPayWay.setVisibility(View.GONE);
            mLvPayWay.setVisibility(View.GONE);
            setPreView(true);
        }
    }

    /**
     * 加载车辆类型：大车小车
     */
    public void loadCarType() {
        // Mirrors loadPayWay. The list shows only with two or more types, the preferred type falls
        // back to "1", and the last matching entry is checked with the list collapsed. When
        // nothing matches, the list stays open.
        boolean haveCarType = mCarTypeList != null && mCarTypeList.size() > 1;
        if (mChannel == FastRoadPresenter.FAST_PARK) {
            if (haveCarType) {
                mLayoutCarType.setVisibility(View.VISIBLE);
                String type = SettingPreferences.getInstance().getDefaultCarType();
                if (TextUtils.isEmpty(type)) {
                    type = "1";
                }
                if (!TextUtils.isEmpty(type)) {
                    int selected = -1;
                    int size = mCarTypeList.size();
                    for (int i = 0; i < size; i++) {
                        if (type.equals(mCarTypeList.get(i).type)) {
                            selected = i;
                        }
                    }
                    if (selected != -1) {
                        mCarTypeList.get(selected).checked = true;
                        setChecked(mCbCarType, false);
                        setCarTypeText(mCarTypeList.get(selected).name);
                    } else {
                        setChecked(mCbCarType, true);
                    }
                } else {
                    setChecked(mCbCarType, true);
                }

                ListView listView = mLvCarType.getListView();
                // Created once over mCarTypeList; later calls only notify the existing adapter.
                if (mCarTypeAdapter == null) {
                    mCarTypeAdapter = new FastTypeAdpater(getActivity(), mCarTypeList);
                    listView.setAdapter(mCarTypeAdapter);
                    listView.setOnItemClickListener(this);
                } else {
                    mCarTypeAdapter.notifyDataSetChanged();
                }
                AppUiUtil.setListViewHeight(listView, 0);
            } else {
                mLayoutCarType.setVisibility(View.GONE);
                mLvCarType.setVisibility(View.GONE);
            }
        } else {
            mLayoutCarType.setVisibility(View.GONE);
            mLvCarType.setVisibility(View.GONE);
        }
    }

    /**
     * 选中车型为 4 时只保留后付费，其余车型恢复全部缴费方式
     */
    public void checkEnergyType() {
        // Finds the first checked car type and returns if none is checked. Type "4" unchecks and
        // hides every pay mode, then shows and checks the first "2" entry, closes the preview and
        // hides the coupon row. If no "2" entry exists, the whole pay-way section is hidden. Any
        // other type unhides all modes but keeps their checked flags. Example: modes ["1", "2"]
        // with car type "4" leave only "2" visible and checked.
        if (mCarTypeList != null && mPayWayList != null) {
            ResPark.SelectTypeInfo checkedCarType = null;
            for (ResPark.SelectTypeInfo car : mCarTypeList) {
                if (car.checked) {//遍历查找选中的车型
                    checkedCarType = car;
                    break;
                }
            }
            if (null == checkedCarType) {
                return;
            }

            if ("4".equals(checkedCarType.type)) {
                ResPark.SelectTypeInfo postPayMode = null;
                for (ResPark.SelectTypeInfo mode : mPayWayList) {
                    mode.checked = false;
                    mode.gone = true;
                    if (postPayMode == null && "2".equals(mode.type)) {//寻找后付费
                        postPayMode = mode;
                    }
                }
                if (postPayMode != null) {
                    postPayMode.checked = true;
                    postPayMode.gone = false;
                    setPayWayText(postPayMode.name);
                    setPreView(false);
                    setCouponList(true, null);

                } else {
                    mLayoutPayWay.setVisibility(View.GONE);
                    mLvPayWay.setVisibility(View.GONE);
                }
            } else {
                for (ResPark.SelectTypeInfo mode : mPayWayList) {
                    mode.gone = false;
                }
            }
            // The list height is recomputed from the adapter count because the number of visible
            // rows may have changed.
            if (mPayWayAdapter != null) {
                ListView listView = mLvPayWay.getListView();
                AppUiUtil.setListViewHeight(listView, mPayWayAdapter.getCount(), 0);
                mPayWayAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's parent decides the branch. In the pay-way branch, the options become
        // single-select: all flags are cleared and the clicked one set. Choosing post-pay closes
        // the preview and hides the coupon row.
        if (parent == mLvPayWay.getListView()) {//缴费方式（后付费和预付费）
            int count = mPayWayList.size();
            for (int i = 0; i < count; i++) {
                mPayWayList.get(i).checked = false;
            }
            ResPark.SelectTypeInfo info = mPayWayList.get(position);
            info.checked = true;
            onSelectTypeByUM(parent, info);
            setPayWayText(info.name);
            mPayWayAdapter.notifyDataSetChanged();
            setChecked(mCbPayWay, false);
            if (FLAG_PRE_STR.equals(info.type)) {//判断是否是预支付
                setPreView(true);
            } else {
                setPreView(false);
                setCouponList(true, null);
            }
        } else if (parent == mLvCarType.getListView()) {//车辆类型（大车小车）
            int count = mCarTypeList.size();
            for (int i = 0; i < count; i++) {
                mCarTypeList.get(i).checked = false;
            }
            ResPark.SelectTypeInfo info = mCarTypeList.get(position);
            info.checked = true;
            onSelectTypeByUM(parent, info);
            setCarTypeText(info.name);
            mCarTypeAdapter.notifyDataSetChanged();
            setChecked(mCbCarType, false);
            //根据能源类型做处理
            checkEnergyType();
        } else if (parent == mLvCarPlate.getListView()) {//车牌号码选择
            if (mPlateAdapter != null) {
                // Tapping the bind row opens BindPlatesActivity with INTENT_SELECT_PLATE and
                // returns early, skipping the price request. onActivityResult handles the result.
                if (mPlateAdapter.isBindItem(position)) {//去绑定车牌
                    BindPlatesActivity.to(FastRoadFragment.this, FastParkActivity.INTENT_SELECT_PLATE);
                    return;
                }
                mPlateAdapter.setIndex(position);
                loadBindPlateText();
                setChecked(mCbCarPlate, false);
            } else {//收起列表
                setChecked(mCbCarPlate, false);
            }
        }
        // Every other click ends with a new price request, which also clears any chosen coupon.
        reqPreAccount();
    }


    /**
     * Only types "1" and "2" of either list log an analytics event; other types log nothing.
     */
    protected void onSelectTypeByUM(View parent, ResPark.SelectTypeInfo info) {
        if (parent == mLvPayWay.getListView()) {//缴费方式（后付费和预付费）
            if (FLAG_PRE_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_prepay");
            } else if (FLAG_POST_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_postpay");
            }
        } else if (parent == mLvCarType.getListView()) {//车辆类型（大车小车）
            if ("1".equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_small");
            } else if ("2".equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_large");
            }
        }
    }

    /**
     * The picker and should-pay rows follow show directly. The time and tip rows stay hidden while
     * their text is empty, whatever show is, so the show methods clear text when they hide a row.
     */
    protected void setPreView(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mLayoutPicker.setVisibility(visibility);
        mLayoutShouldPay.setVisibility(visibility);
        if (TextUtils.isEmpty(mTextBerthTime.getText())) {
            mTextBerthTime.setVisibility(View.GONE);
        } else {
            mTextBerthTime.setVisibility(visibility);
        }
        if (TextUtils.isEmpty(mTextBerthEnergyTips.getText())) {
            mTextBerthEnergyTips.setVisibility(View.GONE);
        } else {
            mTextBerthEnergyTips.setVisibility(visibility);
        }
    }

    /**
     * The box's state and its list's visibility are always set together. Any box other than the
     * three option boxes is ignored.
     */
    protected void setChecked(CheckBox checkBox, boolean checked) {
        if (checkBox == mCbCarType) {
            mCbCarType.setChecked(checked);
            mLvCarType.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else if (checkBox == mCbPayWay) {
            mCbPayWay.setChecked(checked);
            mLvPayWay.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else if (checkBox == mCbCarPlate) {
            mCbCarPlate.setChecked(checked);
            mLvCarPlate.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.apply_btn:
                // In reserve mode, submission is blocked with a message; otherwise the pay type
                // decides which apply request is sent.
                if (getContextV().getIntent().getBooleanExtra("isReserve", false)) {
                    showMsg("暂未开放");
                } else {
                    UMAnalyzer.onEvent(mContext, "Park_submit");
                    reqApplyPark();
                }
                break;
            case R.id.layout_coupon:
                UMAnalyzer.onEvent(mContext, "Park_coupon ");
                if (isHasCouponForTaizhouPost()) {
                    mPresenter.toSelectCouponAct(this);
                } else {
                    // The current duration is passed along with the coupon selection request.
                    mPresenter.toSelectCouponAct(this, mTimeHours);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 7 carries the chosen coupon under "result_coupon"; it is
        // stored in the presenter and the coupon row is redrawn. Both branches read data directly,
        // so a RESULT_OK reply must include an intent.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            ResCouponEntity entity = (ResCouponEntity) data.getSerializableExtra("result_coupon");
            mPresenter.setResCouponEntity(entity);
            loadCouponMoneyState();
        } else if (requestCode == FastParkActivity.INTENT_SELECT_PLATE && resultCode == Activity.RESULT_OK) {
            // The bound car list is reloaded only when the binding screen reports a change.
            if (data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false) && mPresenter != null) {//绑定列表有变化进行刷新
                mPresenter.reqCarList();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the city has changed, the FAST_PARK flow resets the picker, reruns the berth flow
        // with the current code and closes the preview. The id is then stored on every resume, so
        // the reset happens once per switch.
        if (!CitySelectHelper.getDefault().getCurrentCityId().equals(mCityId) && mChannel == FastRoadPresenter.FAST_PARK) {//城市切换时，重新加载数据
            loadDefaultPicker();
            setBerthByInput(mBerthCode);
            setPreView(false);
        }
        mCityId = CitySelectHelper.getDefault().getCurrentCityId();
    }

    /**
     * Restores the picker's default and copies its time into mTimeHours so the two agree.
     */
    private void loadDefaultPicker() {
        mTimePicker.setDefaultValue();
        mTimeHours = mTimePicker.getTime();
    }

    @Override
    public String getSelectedCarType() {
        // The last checked entry wins, and it stays null when several types exist and none is
        // checked. A single entry is used whether or not it is checked. With no entries, the
        // setting or "1" is used. Outside FAST_PARK the list is ignored and the setting or "1" is
        // returned.
        int size = mCarTypeList.size();
        String selected = null;
        for (int i = 0; i < size; i++) {
            if (mCarTypeList.get(i).checked) {
                selected = mCarTypeList.get(i).type;
            }
        }
        if (size == 1) {
            selected = mCarTypeList.get(0).type;
        } else if (size == 0) {//无车型可选时使用配置
            selected = SettingPreferences.getInstance().getDefaultCarType();
            if (TextUtils.isEmpty(selected)) {
                selected = "1";
            }
        }
        mChannel = getContextV().getIntent().getIntExtra("type", FastRoadPresenter.FAST_PARK);
        if (mChannel != FastRoadPresenter.FAST_PARK) {
            String type = SettingPreferences.getInstance().getDefaultCarType();
            selected = TextUtils.isEmpty(type) ? "1" : type;
        }
        return selected;
    }

    @Override
    public void onBindPlates(List<BindCarInfo> carInfos, boolean hasMore) {
        // The adapter is created once with a callback that stores the chosen plate, refreshes the
        // label and requests a new price. adjustPlate runs before the adapter is attached. Later
        // calls only replace its data.
        ListView listView = mLvCarPlate.getListView();
        if (mPlateAdapter == null) {
            mPlateAdapter = getFastPlateAdapter(getActivity(), carInfos, new FastPlateAdapter.OnPlateChangedListener() {
                @Override
                public void onPlateChanged(BindCarInfo info) {
                    mBindCarInfo = info;
                    loadBindPlateText();
                    reqPreAccount();
                }
            });
            mPlateAdapter.adjustPlate();
            listView.setAdapter(mPlateAdapter);
            listView.setOnItemClickListener(this);
        } else {
            mPlateAdapter.setData(carInfos);
        }
        mPlateAdapter.setOver(hasMore);
        AppUiUtil.setListViewHeight(listView, 0);
        loadBindPlateText();//加载默认车牌
        mLayoutCarPlate.setVisibility(View.VISIBLE);
    }

    /**
     * Protected factory so a subclass can supply its own plate adapter with the same callback.
     */
    protected FastPlateAdapter getFastPlateAdapter(Context context, List<BindCarInfo> datas, FastPlateAdapter.OnPlateChangedListener onPlateChangedListener) {
        return new FastPlateAdapter(context, datas, onPlateChangedListener);
    }

    protected void loadBindPlateText() {
        // For an energy car, when the adapter shows the mark, the plate is followed by the suffix
        // "(新能源)". A color span and a 0.75 size span cover from the suffix's index to the end, so
        // only the suffix is styled.
        if (mBindCarInfo != null) {
            String text = mBindCarInfo.getCarnumber();
            if (mBindCarInfo.isEnergyCar() && mPlateAdapter != null && mPlateAdapter.hasEnergyMark()) {
                String newEnergy = "(新能源)";
                String newEnergyStr = text.concat(newEnergy);
                SpannableString spannableString = new SpannableString(newEnergyStr);
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_theme_03)), newEnergyStr.indexOf(newEnergy), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.75f), newEnergyStr.indexOf(newEnergy), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mCbCarPlate.setText(spannableString);
            } else {
                mCbCarPlate.setText(text);
            }
        } else {
            // With no plate chosen, the hint comes from the adapter, so mPlateAdapter must exist
            // by then. It does on the paths from onBindPlates and the plate callback.
            mCbCarPlate.setText("");
            mCbCarPlate.setHint(mPlateAdapter.getNoSelectedString());
        }

    }

    @Override
    public BindCarInfo getSelectedCarPlate() {
        return mBindCarInfo;
    }

    private String getSelectedPayType() {
        // Same rules as getSelectedCarType: the last checked entry wins, a single entry is used as
        // is, and no entries means "2". Outside FAST_PARK the result is always "1", which makes
        // renewal prepay.
        int size = mPayWayList.size();
        String selected = null;
        for (int i = 0; i < size; i++) {
            if (mPayWayList.get(i).checked) {
                selected = mPayWayList.get(i).type;
            }
        }
        if (size == 1) {
            selected = mPayWayList.get(0).type;
        } else if (size == 0) {//无法选择时默认为后付费
            selected = "2";
        }
        mChannel = getContextV().getIntent().getIntExtra("type", FastRoadPresenter.FAST_PARK);
        if (mChannel != FastRoadPresenter.FAST_PARK) {
            selected = "1";
        }
        return selected;
    }


    /**
     * The cast requires the host activity to be FastParkActivity; any other host throws
     * ClassCastException.
     */
    public FastParkActivity getContextV() {
        return (FastParkActivity) getActivity();
    }

    public void reqBerthInfos() {
        mPresenter.reqBerthInfos(mBerthCode, mTimeHours);
    }

    public void reqParkPrice() {
        mPresenter.reqParkPrice(mBerthCode, mTimeHours, mBindCarInfo, getSelectedCarType());
    }

    private void reqApplyPark() {
        // Prepay sends berth, duration and car type; post-pay sends only berth and car type.
        if (FLAG_PRE_STR.equals(getSelectedPayType())) {//预付费
            mPresenter.reqPreApply(mBerthCode, mTimeHours, true, getSelectedCarType());
        } else {//后付费
            mPresenter.reqPostApply(mBerthCode, getSelectedCarType());
        }
    }

    /**
     * Created lazily in getPermission, so it stays null unless the light was ever toggled.
     */
    private FlashlightHelper flashlightHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the light off on destroy if the helper was ever created.
        if (flashlightHelper != null) {
            flashlightHelper.lightSwitch(getContext(), false);
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        try {
            boolean flash = false;
            if (flashlightHelper == null) {
                flashlightHelper = new FlashlightHelper();
            }
            if (mCbLight.isChecked()) {
                flash = true;
            }
            if (flash) {
                flashlightHelper.lightSwitch(getContext(), true);
            } else {
                flashlightHelper.lightSwitch(getContext(), false);
            }
        } catch (Exception e) {
            mCbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Proceeds straight to the system prompt without showing any rationale.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the generated dispatcher, which then calls getPermission or the
        // denial handlers.
        FastRoadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private boolean isHasCouponForTaizhouPost() {
        // Returns false, so every branch guarded by it takes its other path.
        return false;
    }

    @Override
    public void handleUserBalance(Double val) {
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel info, ResCouponEntity entity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_road;
    }
}
