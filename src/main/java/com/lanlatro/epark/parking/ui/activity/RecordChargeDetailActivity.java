/*
 * Shows a charging order's details from the ChargeRecodeInfoNew passed as "stopOneBean": place,
 * charge code, start and end times, duration, power and amounts. initData must have stored the
 * record before initView reads it. The coupon and discount panels are always hidden.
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

public class RecordChargeDetailActivity extends BasisActivity implements View.OnClickListener {

    /**
     * Views bound by ButterKnife from activity_record_charge_details.
     */
    @BindView(R.id.tx_place)
    TextView txPlace;
    @BindView(R.id.tx_charge_code)
    TextView txChargeCode;
    @BindView(R.id.tx_charge_power)
    TextView txChargePower;
    @BindView(R.id.tx_charge_time)
    TextView txChargeTime;

    @BindView(R.id.tx_coupon)
    TextView txCoupon;

    @BindView(R.id.tx_discount)
    TextView txDiscount;

    @BindView(R.id.tx_pay_amount)
    TextView txPayAmount;
    @BindView(R.id.tx_actually_amount)
    TextView txActuallyAmount;
    @BindView(R.id.tx_start_time)
    TextView txStartTime;
    @BindView(R.id.tx_end_time)
    TextView txEndTime;
    @BindView(R.id.tx_status)
    TextView txStatus;

    @BindView(R.id.panel_coupon)
    View panelCoupon;
    @BindView(R.id.panel_discount)
    View panelDiscount;
    private ChargeRecodeInfoNew chargeRecodeInfo;

    @Override
    public void initPresenter() {
    }
    @Override
    public void initData() {
        // Null if the extra is absent; initView reads its fields without checking, so callers must
        // supply it.
        chargeRecodeInfo = (ChargeRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this,true, this);
        UMAnalyzer.onEvent(mContext, "Rec_chargedetail");

        // A null or empty address or charge code is shown as an empty string.
        txPlace.setText(!TextUtils.isEmpty(chargeRecodeInfo.address) ? chargeRecodeInfo.address : "");
        txChargeCode.setText(!TextUtils.isEmpty(chargeRecodeInfo.chacode) ? chargeRecodeInfo.chacode : "");
        txStartTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.starttime));
        txEndTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.endtime));
        // Duration goes through StringsUtil.calcuAcTimeLength before display.
        txChargeTime.setText(StringsUtil.calcuAcTimeLength(chargeRecodeInfo.duration));
        txChargePower.setText(getString(R.string.power_zh,chargeRecodeInfo.power));
        // Both the payable and the actually paid rows show orderamount; an empty amount is passed
        // to the formatter as "".
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(chargeRecodeInfo.orderamount) ? chargeRecodeInfo.orderamount : "")));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(chargeRecodeInfo.orderamount) ? chargeRecodeInfo.orderamount : "")));

        // Coupon and discount rows are hidden for every record.
        panelCoupon.setVisibility(View.GONE);
        panelDiscount.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_charge_details;
    }
}
