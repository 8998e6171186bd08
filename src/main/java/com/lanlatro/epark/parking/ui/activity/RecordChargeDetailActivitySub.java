/*
 * Shows one charging record's details read-only. initData takes the ChargeRecodeInfoNew passed in
 * the intent under "stopOneBean". initView then copies its fields into the bound text views,
 * formatting times, duration, power and money through the shared utility classes. The only
 * interaction is the title's back button, which onClick turns into finishing the screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class RecordChargeDetailActivitySub extends BasisActivity implements View.OnClickListener {

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        // Every @BindView id below must exist in this layout, because the binder looks each one up
        // as a required view.
        return R.layout.activity_record_charge_details;
    }

    @BindView(R.id.record_details_place)
    TextView txPlace;
    @BindView(R.id.record_details_status)
    TextView txStatus;
    @BindView(R.id.record_details_charge_code)
    TextView txChargeCode;
    @BindView(R.id.record_details_start_time)
    TextView txStartTime;
    @BindView(R.id.record_details_end_time)
    TextView txEndTime;
    @BindView(R.id.record_details_charge_duration)
    TextView txChargeTime;
    @BindView(R.id.record_details_charge_power)
    TextView txChargePower;
    @BindView(R.id.record_details_pay_amount)
    TextView txPayAmount;
    @BindView(R.id.record_details_discount)
    TextView txDiscount;
    @BindView(R.id.record_details_coupon)
    TextView txCoupon;
    @BindView(R.id.record_details_actually_amount)
    TextView txActuallyAmount;
    @BindView(R.id.record_details_discount_panel)
    View panelDiscount;
    @BindView(R.id.record_details_coupon_panel)
    View panelCoupon;
    @BindView(R.id.carno)
    TextView carno;
    @BindView(R.id.chargeamount)
    TextView chargeamount;
    @BindView(R.id.serviceamount)
    TextView serviceamount;
    /**
     * Set in initData and read by initView, which dereferences it without a check, so initData
     * must run first. A missing extra leaves it null and initView then throws.
     */
    private ChargeRecodeInfoNew chargeRecodeInfo;

    @Override
    public void initData() {
        // The key must match the one the launcher used. The cast assumes a ChargeRecodeInfoNew and
        // throws ClassCastException for any other serializable.
        chargeRecodeInfo = (ChargeRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        // Passing this as the listener routes the title's back button click to onClick below.
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        UMAnalyzer.onEvent(mContext, "Rec_chargedetail");
        // TextUtils.isEmpty is true for both null and "", so a missing address is shown as an
        // empty string rather than "null".
        txPlace.setText(TextUtils.isEmpty(chargeRecodeInfo.address) ? "" : chargeRecodeInfo.address);
        txChargeCode.setText(TextUtils.isEmpty(chargeRecodeInfo.chacode) ? "" : chargeRecodeInfo.chacode);
        txStartTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.starttime));
        txEndTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.endtime));
        txChargeTime.setText(StringsUtil.calcuAcTimeLength(chargeRecodeInfo.duration));
        txChargePower.setText(getString(R.string.power_zh, chargeRecodeInfo.power));
        // Each amount goes through the same chain: a null or empty field becomes "",
        // MathsUtil.formatMoneyData formats it, and the result is inserted into the rmb_zh format
        // string.
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(chargeRecodeInfo.orderamount) ? "" : chargeRecodeInfo.orderamount)));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(chargeRecodeInfo.payamount) ? "" : chargeRecodeInfo.payamount)));
        this.chargeamount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(chargeRecodeInfo.chargeamount) ? "" : chargeRecodeInfo.chargeamount)));
        this.serviceamount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(chargeRecodeInfo.serviceamount) ? "" : chargeRecodeInfo.serviceamount)));
        // The plate is passed to setText directly, without the empty check used for the other text
        // fields.
        this.carno.setText(chargeRecodeInfo.carno);
        // The coupon row is always hidden and the discount row always shown here, whatever the
        // record holds.
        panelCoupon.setVisibility(View.GONE);
        panelDiscount.setVisibility(View.VISIBLE);
        // A "-" is prepended to the whole formatted rmb_zh string, so the discount reads as a
        // deduction.
        txDiscount.setText("-" + getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(chargeRecodeInfo.discounts) ? "" : chargeRecodeInfo.discounts)));
    }

    @Override
    public void onClick(View v) {
        // Only back_btn is handled. Clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
